package result;

/**
 * A result is a failure when it is the Throwable that the task failed with.
 */
public final class ResultChecks {
    private ResultChecks() {
    }

    public static void throwOnFailure(Object result) {
        if (result instanceof RuntimeException) throw (RuntimeException) result;
        if (result instanceof Throwable) throw new IllegalStateException((Throwable) result);
    }
}
