/*
 * Passes the thumbnail bytes of a ThumbnailSuccess to a one-argument callback. As a coroutine
 * block, invoke makes a copy through create and runs it at once. The extra constructor and execute
 * let a caller run the same step directly, without a coroutine. Either way the callback runs on
 * the calling thread, once per run, and the result is Unit.
 */
package app.dropbox.actions;

import app.sync.ThumbnailSuccess;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class FileBytesCallbackJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Function1 callback;
   public final ThumbnailSuccess source;

   public FileBytesCallbackJob(Function1 callback, ThumbnailSuccess source, Continuation continuation) {
      super(2, continuation);
      this.callback = callback;
      this.source = source;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // The scope argument is ignored; the copy keeps the same callback and source.
      return new FileBytesCallbackJob(this.callback, this.source, continuation);
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      FileBytesCallbackJob job = (FileBytesCallbackJob)this.create((CoroutineScope)value, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      job.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(value);
      // The array is passed as it is, with no copy. If thumbnailBytes is null, the callback
      // receives null.
      byte[] thumbnailBytes = this.source.thumbnailBytes;
      this.callback.invoke(thumbnailBytes);
      return Unit.INSTANCE;
   }

   /** Runs the job at once (on the caller's thread). */
   public FileBytesCallbackJob(Function1 callback, ThumbnailSuccess source) {
      // No continuation is set, so nothing is resumed when this instance finishes.
      this(callback, source, null);
   }

   public final Object execute() {
      // Unit is not a failure result, so throwOnFailure passes and the callback runs. Any
      // exception it throws reaches the caller of execute.
      return invokeSuspend(Unit.INSTANCE);
   }
}
