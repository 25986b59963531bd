package ads.nativebanner

/** The least time the full-screen native's loading view stays up (postLoadDelay). */
class LoadingDelay {
    suspend fun await() = postLoadDelay()
}
