package ads.nativebanner

/** When a full-screen native's show job ends (shown, failed or cancelled) a new show may start. */
class ShowDoneHandler(private val owner: NativeFullScreenAd, @Suppress("UNUSED_PARAMETER") kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        owner.showRequested = false
    }
}
