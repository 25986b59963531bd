package com.quaravex.file_recovery_manager.features.settings

import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.rating.RateAppDialog
import com.google.android.material.button.MaterialButton
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.quaravex.file_recovery_manager.utilities.custom.CustomRatingBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J19 rate and share: the rating dialog sends few stars to the feedback e-mail, many to the store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RateAppTest {
    private fun dialogIn(activity: AppCompatActivity): RateAppDialog {
        activity.showInAppReview()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag("RateAppDialog") as RateAppDialog
    }

    private val controllers = ArrayList<org.robolectric.android.controller.ActivityController<AppCompatActivity>>()

    /** Closed after each test: a later night-mode change would otherwise recreate them. */
    @org.junit.After
    fun closeActivities() = controllers.forEach { it.pause().stop().destroy() }

    private fun activity(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controllers.add(controller)
        controller.get().setTheme(R.style.Theme_FileRecovery)
        return controller.setup().get().also { it.setContentView(FrameLayout(it)) }
    }

    @Test
    fun fewStarsSendFeedbackMail() {
        val activity = activity()
        val view = dialogIn(activity).requireView()
        val stars = view.findViewById<CustomRatingBar>(R.id.ratingBar)
        (stars.getChildAt(1)).performClick()
        val button = view.findViewById<MaterialButton>(R.id.btnRate)
        assertEquals(activity.getString(R.string.settings_feedback), button.text.toString())
        button.performClick()
        val sent = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sent.action)
        assertEquals("mailto:" + activity.getString(R.string.support_email), sent.dataString)
    }

    @Test
    fun manyStarsOpenTheStore() {
        val activity = activity()
        val view = dialogIn(activity).requireView()
        view.findViewById<CustomRatingBar>(R.id.ratingBar).getChildAt(4).performClick()
        val button = view.findViewById<MaterialButton>(R.id.btnRate)
        assertEquals(activity.getString(R.string.rate_us_on_play_store), button.text.toString())
        button.performClick()
        val sent = shadowOf(activity.application).nextStartedActivity
        assertNotNull(sent.data)
        assertEquals("market", sent.data!!.scheme)
    }

    @Test
    fun shareSendsTheStoreLink() {
        val activity = activity()
        shareText(activity, "https://play.google.com/store/apps/details?id=${activity.packageName}")
        val chooser = shadowOf(activity.application).nextStartedActivity
        val inner = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, inner.action)
        assert(inner.getStringExtra(Intent.EXTRA_TEXT)!!.contains(activity.packageName))
    }
}
