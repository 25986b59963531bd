/*
 * Loads an image from a byte array into a file row's icon view with Glide. invoke ignores the
 * scope, copies the holder and bytes into a new job through create and runs it at once. The Glide
 * request itself loads asynchronously, so this job returns Unit before the image appears.
 */
package app.dropbox.actions;

import com.melbenex.restorephotosvideos.recoverdeleteddata.R;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class GlideThumbnailJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final byte[] bytes;
   public final FileItemViewHolder holder;

   public GlideThumbnailJob(FileItemViewHolder holder, byte[] bytes, Continuation continuation) {
      super(2, continuation);
      this.holder = holder;
      this.bytes = bytes;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new GlideThumbnailJob(this.holder, this.bytes, continuation);
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      GlideThumbnailJob job = (GlideThumbnailJob)this.create((CoroutineScope)value, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      job.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      FileItemViewHolder holder = this.holder;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(value);

      try {
         // The folder drawable is shown while loading and also when decoding fails. Caching uses
         // Glide's automatic disk strategy with the memory cache kept on. Loading into the view
         // replaces any earlier request on that same view, which matters when rows are recycled.
         com.bumptech.glide.Glide.with(holder.getBinding().icon.getContext()).load(this.bytes).placeholder(R.drawable.ic_folder_2).error(R.drawable.ic_folder_2).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).skipMemoryCache(false).into(holder.getBinding().icon);
      } catch (Exception e) {
      }

      // An exception thrown while setting up the request is swallowed, so the icon keeps whatever
      // it showed before.
      return Unit.INSTANCE;
   }
}
