package ads.nativebanner

/** The app's receiver for full-screen native events (BaseApplication gives a plain one). */
open class NativeAdCallback
