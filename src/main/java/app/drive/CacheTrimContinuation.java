package app.drive;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link FileScanner#loadFiles}.
 */
public final class CacheTrimContinuation extends ContinuationImpl {

    /**
     * Scanner whose suspend function this continuation resumes.
     */
    public final FileScanner owner;

    /**
     * Current coroutine label.
     */
    public int label;

    /**
     * Original result stored when resuming.
     */
    public Object result;

    /**
     * Timestamp saved across suspension points.
     */
    public long timestamp;

    /**
     * Scanner reference saved across suspension points.
     */
    public FileScanner cacheFile;

    /**
     * @param scanner    Scanner performing the work.
     * @param completion Continuation associated with the coroutine.
     */
    public CacheTrimContinuation(FileScanner scanner, ContinuationImpl completion) {
        super(completion);
        this.owner = scanner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks a resume; the lower bits keep the step index.
        this.label |= Integer.MIN_VALUE;
        // Returns loadFiles's value as is, including the suspension marker, with no Result boxing.
        return this.owner.loadFiles(this);
    }
}
