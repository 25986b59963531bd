package app.detail;

import H5.A_2;

import V5.p_2;

import java.io.File;

import kotlinx.coroutines.CoroutineScope;

/**
 * Deletes one file inside a coroutine and returns whether File.delete succeeded. A missing file or
 * a non-empty directory yields false, not an exception.
 */
public final class FileDeleteTask extends O5.j implements p_2 {
    public final File file;

    public FileDeleteTask(File file, M5.g_2 continuation2) {
        super(2, continuation2);
        this.file = file;
    }

    @Override
    public final M5.g_2 create(Object obj, M5.g_2 continuation2) {
        // Each run gets a fresh instance that shares the same File.
        return new FileDeleteTask(this.file, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FileDeleteTask) create((CoroutineScope) obj, (M5.g_2) obj2)).invokeSuspend(A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N5.a_2 coroutineSingletons = N5.a_2.COROUTINE_SUSPENDED;
        X0.f_2.r(obj);
        return Boolean.valueOf(this.file.delete());
    }
}
