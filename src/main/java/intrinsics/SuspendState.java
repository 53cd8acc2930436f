package intrinsics;

/**
 * Returned in place of a result by a task that has suspended and will resume its caller later.
 */
public enum SuspendState {
    COROUTINE_SUSPENDED
}
