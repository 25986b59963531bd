package app.adsource

/** Where an in-screen native ad comes from: the native loader, or the native banner queue. */
enum class AdSource { NATIVE, NATIVE_BANNER }
