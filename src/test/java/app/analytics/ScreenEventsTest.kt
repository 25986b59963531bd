package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import nav.ads.MainScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Analytics through the program: a screen's click event reaches analytics with its screen and button. */
@RunWith(RobolectricTestRunner::class)
class ScreenEventsTest {
    @After
    fun tearDown() = FirebaseAnalytics.setListenerForTest(null)

    @Test
    fun aScreensClickReachesAnalytics() {
        val screen = MainScreen()
        // Without the contacts permission the contacts tile opens the permission screen.
        assertEquals(R.id.permissionContactsFragment, screen.tapTile(6))
        val events = mutableListOf<Pair<String, android.os.Bundle>>()
        FirebaseAnalytics.setListenerForTest { name, params -> events += name to params }
        screen.click(R.id.btn_allow)
        val params = events.single { it.first == "user_action_event" }.second
        assertEquals("btn_allow", params.getString("action_name"))
        assertEquals("click", params.getString("action_type"))
        assertEquals("contact_permission_scr", params.getString("action_screen"))
    }
}
