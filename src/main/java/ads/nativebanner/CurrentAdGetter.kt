/*
 * Supplies the newest cached native banner as a no-argument function, or null when the manager's
 * cache is empty.
 */
package ads.nativebanner

internal class CurrentAdGetter(
    private val manager: NativeBannerManager,
    private val invokeType: Int
) : Function0<NativeBannerData?> {
    override fun invoke(): NativeBannerData? {
        return when(invokeType){
            0-> manager.cachedAds.lastOrNull()
            else-> manager.cachedAds.lastOrNull()
        }
    }

    constructor(manager: NativeBannerManager) : this(manager, 0)
}
