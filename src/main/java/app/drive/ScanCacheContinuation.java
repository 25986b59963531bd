package app.drive;

import java.io.File;
import java.util.List;
import java.util.Set;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link FileScanner#scanStorage}.
 */
public final class ScanCacheContinuation extends ContinuationImpl {

    /**
     * Instance responsible for enumerating files.
     */
    public final FileScanner owner;

    /**
     * Coroutine label tracking the current suspension point.
     */
    public int label;

    /**
     * Result provided by the most recent suspension event.
     */
    public Object result;

    /**
     * Intermediate value retained between suspension checkpoints.
     */
    public Object previousResult;

    /**
     * Loop counter saved across suspension points.
     */
    public int size;

    /**
     * Loop index saved across suspension points.
     */
    public int index;

    /**
     * Loop counter saved across suspension points.
     */
    public int step;

    /**
     * List of files saved across suspension points.
     */
    public List files;

    /**
     * File array saved across suspension points.
     */
    public File[] fileArray;

    /**
     * Current element saved across suspension points.
     */
    public Object current;

    /**
     * Set saved across suspension points.
     */
    public Set seen;

    /**
     * @param scanner    Scanner performing the disk operations.
     * @param completion Continuation handling the coroutine lifecycle.
     */
    public ScanCacheContinuation(FileScanner scanner, ContinuationImpl completion) {
        super(completion);
        this.owner = scanner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks a resume; the lower bits keep the step index.
        this.label |= Integer.MIN_VALUE;
        // scanStorage takes only this continuation; the saved list, array, indices and set let it
        // continue mid-scan after a suspension.
        return this.owner.scanStorage(this);
    }
}
