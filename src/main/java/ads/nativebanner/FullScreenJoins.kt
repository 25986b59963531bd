package ads.nativebanner

// The full-screen native's parts under the names FullScreenAdBinder / NativeFullScreenAd use.

/** The closed full-screen native reports back: setAdVisible(true) is the listener's result. */
fun ads2.AdEventListener.setAdVisible(visible: Boolean) = onResult(visible)

/** The loading view follows the app's language: its layout direction is the container's. */
fun android.view.ViewGroup.applyLanguageLoading(view: android.view.View) {
    view.layoutDirection = layoutDirection
}

/** The show job's end handler is DispatchLambda kind 17 (a one-argument callback whose result is dropped). */
fun kotlinx.coroutines.Job.invokeOnCompletion(handler: app.callbacks.DispatchLambda): kotlinx.coroutines.DisposableHandle =
    invokeOnCompletion { handler(it) }
