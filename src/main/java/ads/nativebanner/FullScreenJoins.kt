package ads.nativebanner

// The full-screen native's parts under the names FullScreenAdBinder / NativeFullScreenAd use.

/** Back press while the full-screen native shows (the 7-argument close handler). */
typealias AdDismissCallback = BackPressCallback

/** The blurred background of the full-screen native. */
internal typealias BlurBackgroundLoader = NativeFullScreenBlurBinder

/** Load / impression / click events of the full-screen native. */
typealias NativeFullScreenAdListener = ads.nativebanner.AdEventListener

/** What the app gives a full-screen native to be told of (NativeFullScreenAd.callback). */
typealias DriveProgressState = NativeAdCallback

/** The closed full-screen native reports back: setAdVisible(true) is the listener's result. */
fun ads2.AdEventListener.setAdVisible(visible: Boolean) = onResult(visible)

/** The loading view follows the app's language: its layout direction is the container's. */
fun android.view.ViewGroup.applyLanguageLoading(view: android.view.View) {
    view.layoutDirection = layoutDirection
}
