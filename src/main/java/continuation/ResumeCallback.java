package continuation;

/**
 * Stands for the caller that a suspended task resumes when it is done.
 */
public interface ResumeCallback {
}
