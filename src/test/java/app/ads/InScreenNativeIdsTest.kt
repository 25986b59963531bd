package app.ads

import app.manager.AdManager
import app.manager.ConfigManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Ads inside screens: the in-screen natives (AdManager.adBinding) take their ad unit ids from remote config. */
@RunWith(RobolectricTestRunner::class)
class InScreenNativeIdsTest {
    @Test
    fun aRemoteIdOrListElseTheDefault() {
        val loader = AdManager.getInstance().getNativeAdLoader() as AdBinding
        val config = ConfigManager.getInstance()
        val defaults = config.defaults
        val default = listOf("ca-app-pub-0000000000000000/0000000007")
        fun idsFor(value: String): List<String> {
            config.defaults = defaults + ("in_app_native_id" to value)
            return loader.getAdUnitIds()
        }
        try {
            assertEquals(default, idsFor(""))
            assertEquals(listOf("ca-app-pub-1/2"), idsFor("ca-app-pub-1/2"))
            assertEquals(listOf("ca-app-pub-1/3", "ca-app-pub-1/4"), idsFor("""["ca-app-pub-1/3","ca-app-pub-1/4"]"""))
            // Neither an id nor a list: the default serves.
            assertEquals(default, idsFor("not a list"))
        } finally {
            config.defaults = defaults
        }
    }
}
