package app.dropbox.actions;

import app.sync.ThumbnailSuccess;
import app.core.di.AdsHelper;
import kotlinx.coroutines.CoroutineScope;

/**
 * Hands the thumbnail bytes of one ThumbnailSuccess to a callback, once per run.
 */
public final class FileBytesCallbackJob extends O5.j implements V5.p_2 {
   public final V5.l_2 callback;
   public final ThumbnailSuccess source;

   public FileBytesCallbackJob(V5.l_2 callback, ThumbnailSuccess source, M5.g_2 continuation) {
      super(2, continuation);
      this.callback = callback;
      this.source = source;
   }

   @Override
   public final M5.g_2 create(Object value, M5.g_2 continuation) {
      // The scope value is dropped; only the callback and source carry over to the new job.
      return new FileBytesCallbackJob(this.callback, this.source, continuation);
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      FileBytesCallbackJob job = (FileBytesCallbackJob)this.create((CoroutineScope)value, (M5.g_2)continuation);
      H5.A_2 unit = H5.A_2.a;
      job.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      N5.a_2 suspended = N5.a_2.COROUTINE_SUSPENDED;
      AdsHelper.rethrowFailure(value);
      // Read when the job runs, not when it is built, so later changes to source are seen.
      byte[] thumbnailBytes = this.source.thumbnailBytes;
      this.callback.invoke(thumbnailBytes);
      return H5.A_2.a;
   }
}
