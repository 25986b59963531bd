package com.quaravex.file_recovery_manager.features.settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.rating.RateAppDialog
import com.melbenex.restorephotosvideos.recoverdeleteddata.R

// The settings rows' actions (SettingsFragment's callback ids 3-5).

/** Share: the text with the store link, through the system chooser. */
fun shareText(context: Context, link: String) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, "Hey! Check out this amazing app:\n$link")
    }
    try {
        context.startActivity(Intent.createChooser(intent, "Share via").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}

/** Rate: Play's in-app review is not available here, so the app's own rating dialog asks (RateAppDialog). */
fun FragmentActivity.showInAppReview() {
    if (supportFragmentManager.isStateSaved) return
    RateAppDialog().show(supportFragmentManager, "RateAppDialog")
}

/** Feedback: an e-mail to the support address, subject the app's name. */
fun sendRateEmail(context: Context, email: String) {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")).apply {
        putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(context, email, Toast.LENGTH_SHORT).show()
    }
}

/** Rate on the store: the app's Play page (market: first, then the web). */
fun openStorePage(context: Context) {
    val pkg = context.packageName
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$pkg")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
