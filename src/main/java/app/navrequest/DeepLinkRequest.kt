package app.navrequest

import android.content.Intent
import androidx.navigation.NavDeepLinkRequest

/** The deep-link request of an intent: its data URI, action and MIME type. */
fun DeepLinkRequest(intent: Intent): NavDeepLinkRequest = NavDeepLinkRequest(intent.data, intent.action, intent.type)
