package app.dropbox.actions;

import app.core.di.AdsHelper;
import com.melbenex.restorephotosvideos.recoverdeleteddata.R;

import kotlinx.coroutines.CoroutineScope;

/**
 * Loads the given bytes into a row's thumbnail view through Glide.
 */
public final class GlideThumbnailJob extends O5.j implements V5.p_2 {
   public final byte[] bytes;
   public final FileItemViewHolder holder;

   public GlideThumbnailJob(FileItemViewHolder holder, byte[] bytes, M5.g_2 continuation) {
      super(2, continuation);
      this.holder = holder;
      this.bytes = bytes;
   }

   @Override
   public final M5.g_2 create(Object value, M5.g_2 continuation) {
      // The scope value is ignored; holder and bytes are carried over unchanged.
      return new GlideThumbnailJob(this.holder, this.bytes, continuation);
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      GlideThumbnailJob job = (GlideThumbnailJob)this.create((CoroutineScope)value, (M5.g_2)continuation);
      H5.A_2 unit = H5.A_2.a;
      job.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      FileItemViewHolder holder = this.holder;
      N5.a_2 suspended = N5.a_2.COROUTINE_SUSPENDED;
      AdsHelper.rethrowFailure(value);

      // Any exception while building or starting the load is dropped and the view keeps whatever
      // it already showed.
      try {
         // ic_folder_2 is used for both the placeholder and the error image, so a failed load
         // looks like a folder.
         com.bumptech.glide.b_2.d(holder.binding.thumbnail.getContext()).m(this.bytes).k(R.drawable.ic_folder_2).e(R.drawable.ic_folder_2).d(w1.l_2.b).q(false).B(holder.binding.thumbnail);
      } catch (Exception e) {
      }

      return H5.A_2.a;
   }
}
