package app.callbacks

/** Told when a splash ad (banner or native) is in place, loaded or failed, so the splash goes on. */
interface ResumeCallback {
    fun onResume()
}
