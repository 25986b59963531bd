/*
 * Waits for any running manager load job, then runs the callback.
 */
package ads.nativebanner

internal suspend fun awaitLoadThenRun(
    manager: NativeBannerManager,
    callback: NotifyDoneRunnable
) {
    manager.loadJob?.join()
    callback.run()

}
