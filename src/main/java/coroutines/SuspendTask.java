package coroutines;

import continuation.ResumeCallback;

/**
 * A task that takes arity arguments and resumes completion with its result. create binds a fresh
 * task to its argument; invokeSuspend runs it.
 */
public abstract class SuspendTask implements ResumeCallback {
    public final int arity;
    public final ResumeCallback completion;

    protected SuspendTask(int arity, ResumeCallback completion) {
        this.arity = arity;
        this.completion = completion;
    }

    public abstract ResumeCallback create(Object value, ResumeCallback completion);

    public abstract Object invokeSuspend(Object result);
}
