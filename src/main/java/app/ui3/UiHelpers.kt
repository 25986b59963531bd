package app.ui3

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.net.Uri
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EdgeEffect
import android.widget.TextView
/*
import androidx.core.view.V
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.L_2
import androidx.lifecycle.b0_2
import app.appevents.ParameterRule
import app.compat.ColorResolver
import app.compat.EdgeEffectApi21
import app.compat.EdgeEffectApi31
import app.crashshield.ErrorReporter
import app.credentials.ApiKeyCredentials
import app.dialog.AlertBuilder
import app.encoding.Base64Encoder
import app.graphics.AlphaColors
import app.navigation.RefreshTokenContinuation
import app.onboarding.config.BackgroundUiConfig
import app.onboarding.config.TextStyle
import app.recovery.DialogClickListener
import app.recovery.ObserverAdapter
import app.recovery.PrivacyPolicySpan
import app.state.StateRegistryOwner
import app.tasks.MultiLambda
import app.ui.base.BaseBindingFragment
import kotlin.ranges.coerceAtMost
import com.facebook.internal.I_2
*/
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AlertDialog.Builder
import app.graphics.AlphaColors
import app.onboarding.config.BackgroundUiConfig
import app.onboarding.config.TextStyle
import app.recovery.DialogClickListener
import app.recovery.PrivacyPolicySpan
import kotlin.ranges.coerceAtMost
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.text.DecimalFormat
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import kotlin.math.pow
import org.json.JSONObject

/*
/**
 * variant picks the toString behaviour. Only 7 is customised, and every other value uses the
 * default.
 */
abstract class UiHelpers(@JvmField val variant: Int) : V {

    override fun a() {}

    override fun onAnimationCancel() {}

    override fun toString(): String {
        when (variant) {
            7 -> {
                val builder = StringBuilder("(")
                // Variant 7 requires this to be an ApiKeyCredentials, or the cast throws. Null
                // fields print as "null".
                val credentials = this as ApiKeyCredentials
                builder.append("key")
                builder.append('=')
                val key = credentials.key
                if (key == null) {
                    builder.append("null")
                } else {
                    builder.append(Base64Encoder.encode(key))
                }
                builder.append(", ")
                builder.append("secret")
                builder.append('=')
                val secret = credentials.secret
                if (secret == null) {
                    builder.append("null")
                } else {
                    builder.append(Base64Encoder.encode(secret))
                }
                return builder.append(")").toString()
            }
            else -> return super.toString()
        }
    }
*/
abstract class UiHelpers(@JvmField val variant: Int) {

    companion object {
        @JvmField
        var lastUpdateMillis = 0L

        @JvmField
        var disclosureShown = false

        @JvmStatic
        fun formatFileSize(bytes: Long): String {
            // Zero and negative sizes return here, so log10 below only ever sees positive values.
            if (bytes <= 0) return "0 B"
            val units = arrayOf("B", "KB", "MB", "GB", "TB")
            // Index of the largest 1024 power not above the size. For 1536,
            // log10(1536)/log10(1024) is about 1.06, so the index is 1 and the result is "1.5 KB".
            val digitGroups = (Math.log10(bytes.toDouble()) / Math.log10(1024.0)).toInt()
            val df = DecimalFormat("#,##0.#")
            return "${df.format(bytes / 1024.0.pow(digitGroups.toDouble()))} ${units[digitGroups]}"
        }

        @JvmStatic
        fun formatIsoDate(isoDate: String?): String? {
            // Null, empty and unparsable input all give null. Parsed times are shown in the
            // device's zone.
            if (isoDate.isNullOrEmpty()) return null

            return try {
                val zoneId = ZoneId.systemDefault()
                val utcTime = ZonedDateTime.parse(
                    isoDate,
                    DateTimeFormatter.ISO_DATE_TIME
                )
                val localTime = utcTime.withZoneSameInstant(zoneId)
                val formatter = DateTimeFormatter.ofPattern(
                    "dd/MM/yyyy HH:mm:ss",
                    Locale.getDefault()
                )
                localTime.format(formatter)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

/*
        /**
         * Reads rules of the form {"name": {"k": "a,b,c", "v": "value"}} into the shared rule set.
         */
        @JvmStatic
        fun registerParameterRules(json: JSONObject) {
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val entry = json.optJSONObject(key) ?: continue
                val k = entry.optString("k")
                val v = entry.optString("v")
                // Entries whose value is not an object, or whose "k" is empty, are skipped. Each
                // call appends, so registering the same JSON twice adds duplicate rules.
                if (k.isEmpty()) continue
                val rules = ParameterRule.rules()
                rules.add(ParameterRule(key, k.split(","), v))
            }
        }

        @JvmStatic
        fun currentAccessToken(): com.facebook.AccessToken? {
            return com.facebook.AccessTokenManager.getInstance().currentAccessToken
        }

        @JvmStatic
        fun isAccessTokenValid(): Boolean {
            val token = currentAccessToken()
            // Null when there is no current token. Otherwise true until the current time passes
            // token.b.
            return token != null && !Date().after(token.expires)
        }

        @JvmStatic
        fun invokeMethod(
            clazz: Class<*>,
            method: Method?,
            instance: Any?,
            vararg args: Any?
        ): Any? {
            // While ErrorReporter marks this class as crashing, no reflection is attempted and
            // null is returned.
            if (ErrorReporter.isObjectCrashing(UiHelpers::class.java)) return null
            try {
                // A null instance stays null, which suits static methods. An instance that is not
                // a clazz ends in the Throwable branch.
                val targetInstance = instance?.let { clazz.cast(instance) }
                // Access and invocation failures return null silently. A null method or any other
                // throwable is reported first.
                return method!!.invoke(targetInstance, *args)
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
            } catch (th: Throwable) {
                ErrorReporter.handleThrowable(UiHelpers::class.java, th)
            }
            return null
        }

        @JvmStatic
        fun loadClassOrNull(className: String?): Class<*>? {
            if (ErrorReporter.isObjectCrashing(UiHelpers::class.java)) return null
            return try {
                // A missing class returns null quietly. A null name raises NullPointerException,
                // which is reported.
                Class.forName(className!!)
            } catch (ignored: ClassNotFoundException) {
                null
            } catch (th: Throwable) {
                ErrorReporter.handleThrowable(UiHelpers::class.java, th)
                null
            }
        }

        @JvmStatic
        fun findPublicMethod(
            clazz: Class<*>?,
            methodName: String?,
            vararg types: Class<*>?
        ): Method? {
            if (ErrorReporter.isObjectCrashing(UiHelpers::class.java)) return null
            return try {
                // getMethod finds public methods, including inherited ones.
                clazz!!.getMethod(methodName!!, *types)
            } catch (ignored: NoSuchMethodException) {
                null
            } catch (th: Throwable) {
                ErrorReporter.handleThrowable(UiHelpers::class.java, th)
                null
            }
        }

        @JvmStatic
        fun findDeclaredMethod(
            clazz: Class<*>?,
            methodName: String?,
            vararg types: Class<*>?
        ): Method? {
            if (ErrorReporter.isObjectCrashing(UiHelpers::class.java)) return null
            return try {
                // getDeclaredMethod finds methods of any visibility, but only those declared on
                // clazz itself.
                clazz!!.getDeclaredMethod(methodName!!, *types)
            } catch (ignored: NoSuchMethodException) {
                null
            } catch (th: Throwable) {
                ErrorReporter.handleThrowable(UiHelpers::class.java, th)
                null
            }
        }
*/

        @JvmStatic
        fun darkenColor(color: Int): Int {
            // Masking with 0xFF after the shift drops the sign extension of Int, so alpha reads as
            // 0..255 even when the top bit is set.
            val alpha = (color shr 24) and 0xFF
            var red = (color shr 16) and 0xFF
            var green = (color shr 8) and 0xFF
            var blue = color and 0xFF

            // Each channel is scaled and truncated while alpha is kept. 0xFF808080 becomes
            // 0xFF595959, because 128 * 0.7 = 89.6 truncates to 89.
            val factor = 0.7f // 30% darker
            red = (red * factor).toInt().coerceAtMost(255)
            green = (green * factor).toInt().coerceAtMost(255)
            blue = (blue * factor).toInt().coerceAtMost(255)

            return (alpha shl 24) or (red shl 16) or (green shl 8) or blue
        }

        @JvmStatic
        fun applyBackgroundStyle(
            view: View,
            uiConfig: BackgroundUiConfig?,
            cornerRadiusPx: Float
        ) {
            // A null config leaves the view's background untouched.
            if (uiConfig == null) return

            val backgroundColor = view.context.getColor(uiConfig.backgroundColorRes)
            // No stroke color resource means color 0, which is fully transparent.
            val strokeColor = uiConfig.strokeColorRes?.let { view.context.getColor(it.toInt()) } ?: 0
            val strokeWidth = uiConfig.strokeWidth

            if (uiConfig.hasRipple) {
                val currentBg = view.background
                if (currentBg is RippleDrawable) {
                    currentBg.setColor(
                        ColorStateList.valueOf(if (Color.alpha(backgroundColor) == 0) {
                            AlphaColors.setAlpha(Color.GRAY, 80)
                        } else {
                            val darkTint = darkenColor(backgroundColor)
                            darkTint
                        })
                    )

                    // The existing ripple is reused only when layer id 0 is a GradientDrawable.
                    // Otherwise control falls through and the whole background is replaced.
                    var contentDrawabe = currentBg.findDrawableByLayerId(0)
                    if (contentDrawabe is GradientDrawable) {
                        contentDrawabe = contentDrawabe as GradientDrawable
                        contentDrawabe.run {
                            setColor(backgroundColor)
                            if (strokeWidth > 0) {
                                setStroke(strokeWidth, strokeColor)
                            } else {
                                // A width of zero or less clears any stroke left on the reused
                                // drawable by an earlier style.
                                setStroke(strokeWidth, 0)
                            }
                            if (cornerRadius != cornerRadiusPx) cornerRadius = cornerRadiusPx
                        }

                        val maskDrawable = currentBg.findDrawableByLayerId(android.R.id.mask)
                        (maskDrawable as? GradientDrawable)?.apply {
                            if (cornerRadius != cornerRadiusPx) cornerRadius = cornerRadiusPx
                        }
                        return
                    }
                }
                val newRippleColor = if (Color.alpha(backgroundColor) == 0) {
                    ColorStateList.valueOf(
                        AlphaColors.setAlpha(Color.GRAY, 80)
                    )
                } else {
                    val darkTint = darkenColor(backgroundColor)
                    ColorStateList.valueOf(darkTint)
                }

                val contentDrawable = GradientDrawable().apply {
                    setColor(backgroundColor)
                    cornerRadius = cornerRadiusPx
                    if (strokeWidth > 0) {
                        setStroke(strokeWidth, strokeColor)
                    }
                }

                val maskDrawable = GradientDrawable().apply {
                    // A ripple mask only uses the alpha of its pixels, so an opaque fill with the
                    // same corner radius clips the ripple to the rounded shape.
                    setColor(0xFFFFFFFF.toInt())
                    cornerRadius = cornerRadiusPx
                }

                view.background = RippleDrawable(
                    newRippleColor,
                    contentDrawable,
                    maskDrawable
                )
            } else {
                (view.background as? GradientDrawable)?.apply {
                    setColor(backgroundColor)
                    cornerRadius = cornerRadiusPx
                    setStroke(strokeWidth, strokeColor)
                } ?: run {
                    view.background = GradientDrawable().apply {
                        setColor(backgroundColor)
                        cornerRadius = cornerRadiusPx
                        setStroke(strokeWidth, strokeColor)
                    }
                }
            }
        }

        @JvmStatic
        fun applyTextStyle(textView: TextView, uiConfig: TextStyle) {
            textView.apply {
                setTextColor(context.getColor(uiConfig.colorRes))
                // The size is applied in raw pixels, not sp, so it does not follow the user's font
                // scale.
                uiConfig.textSize?.let { setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat()) }
                uiConfig.typeface?.let { typeface = it }
                uiConfig.gravity?.let { gravity = it.toInt() }
            }
        }

/*
        @JvmStatic
        fun getEdgeEffectDistance(edge: EdgeEffect): Float {
            // Before Android 12 there is no stretch distance to read, so 0 is reported.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                EdgeEffectApi31.getDistance(edge)
            } else {
                0f
            }
        }

        @JvmStatic
        fun pullEdgeEffect(edge: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return EdgeEffectApi31.onPullDistance(edge, deltaDistance, displacement)
            } else {
                // Before Android 12 the pull reports no consumed distance, so the full delta is
                // returned as consumed.
                EdgeEffectApi21.onPull(edge, deltaDistance, displacement)
                return deltaDistance
            }
        }

        @JvmStatic
        fun parseAccessToken(jsonObject: JSONObject): com.facebook.AccessToken {
            val version = jsonObject.getInt("version")
            // Only formats 0 and 1 are accepted. Missing required keys make the getX calls throw
            // JSONException.
            if (version > 1) throw com.facebook.FacebookException("Unknown AccessToken serialization format.")
            val token = jsonObject.getString("token")
            val expires = Date(jsonObject.getLong("expires_at"))
            val permissions = jsonObject.getJSONArray("permissions")
            val declinedPermissions = jsonObject.getJSONArray("declined_permissions")
            // expired_permissions is optional and becomes an empty list when absent.
            val expiredPermissions = jsonObject.optJSONArray("expired_permissions")
            val lastRefresh = Date(jsonObject.getLong("last_refresh"))
            val source = com.facebook.AccessTokenSource.valueOf(jsonObject.getString("source"))
            val applicationId = jsonObject.getString("application_id")
            val userId = jsonObject.getString("user_id")
            // A missing data-access expiry becomes Date(0), the epoch, not null.
            val dataAccessExpirationTime = Date(jsonObject.optLong("data_access_expiration_time", 0L))
            val graphDomain = jsonObject.optString("graph_domain", null)
            return com.facebook.AccessToken(token, applicationId, userId, I_2.E(permissions), I_2.E(declinedPermissions), if (expiredPermissions == null) ArrayList<String>() else I_2.E(expiredPermissions), source, expires, lastRefresh, dataAccessExpirationTime, graphDomain)
        }
*/

        @JvmStatic
        fun showDisclosureDialog(activity: FragmentActivity, onAccept: () -> Unit, onCancel: () -> Unit) {
            if (disclosureShown) return // already shown in this session

            val message = SpannableString(activity.getString(R.string.file_manager_disclosure_message))

            val clickableSpan = PrivacyPolicySpan(activity)
            // The policy text must occur inside the message. Otherwise indexOf returns -1 and
            // setSpan is given a negative start.
            val start = message.indexOf(activity.getString(R.string.goole_policy))
            val end = start + activity.getString(R.string.goole_policy).length

            message.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            message.setSpan(ForegroundColorSpan(
                ContextCompat.getColor(activity, R.color.action_color)), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            val dialogBuilder = Builder(activity)
            dialogBuilder.setTitle(activity.getString(R.string.file_manager_disclosure_title))
            dialogBuilder.setMessage(message)

            dialogBuilder.setPositiveButton(activity.getString(R.string.yes), DialogClickListener(onAccept, 0))

            dialogBuilder.setNegativeButton(activity.getString(R.string.no), DialogClickListener(onCancel, 1))

            // With cancel disabled, the dialog closes only through Yes or No, so one of the two
            // callbacks runs.
            dialogBuilder.setCancelable(false)
            val dialog = dialogBuilder.show()

            // Make link clickable
            val tv = dialog.findViewById<TextView>(android.R.id.message)
            tv?.movementMethod = LinkMovementMethod.getInstance()

            // The flag is set only after show(). It lives in the companion object, so it lasts for
            // the process, not per activity.
            disclosureShown = true
        }

        @JvmStatic
        fun openUrl(activity: FragmentActivity, url: String) {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // With no activity to handle the URI, nothing happens and no exception is raised.
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            }
        }

        @JvmStatic
        fun dpToPx(dp: Int, context: Context): Int {
            // The product is truncated, not rounded. 3 dp at density 2.625 gives 7.875, which
            // becomes 7 px.
            return (dp * context.resources.displayMetrics.density).toInt()
        }

        /** Whether [color] is dark (the start screens pick light or dark bar icons by it). */
        @JvmStatic
        @JvmName("isDarkColorOf")
        fun isDarkColor(color: Int): Boolean = color.isDarkColor()

        @JvmStatic
        fun Int.isDarkColor(): Boolean {
            val red = (this shr 16) and 0xFF
            val green = (this shr 8) and 0xFF
            val blue = this and 0xFF

            // Weighted sum of the channels in 0..255, with alpha ignored. Pure blue gives about 29
            // and counts as dark. Pure green gives about 150 and does not.
            val luminance = 0.299 * red + 0.587 * green + 0.114 * blue
            return luminance < 128
        }

        @JvmStatic
        fun Fragment.pauseGlideRequests() {
            androidx.navigation.fragment.NavHostFragment.findNavController(this).popBackStack()
        }

        @JvmStatic
        fun View.hideKeyboard() {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(windowToken, 0)
        }

/*
        @JvmStatic
        fun setViewTreeSavedStateOwner(
            view: View, owner: StateRegistryOwner?
        ) {
            view.setTag(R.id.view_tree_saved_state_registry_owner, owner)
        }
*/

        @JvmStatic
        fun Int.getResourceNameOrId(context: Context): String {
            return try {
                // Values up to 0x00FFFFFF skip the lookup and print as decimal. An app id such as
                // 0x7F0A0012 is looked up by name.
                if (this > 0x00FFFFFF) { // Check if it's likely a valid resource ID
                    context.resources.getResourceName(this)
                } else {
                    this.toString()
                }
            } catch (e: Resources.NotFoundException) {
                (this).toString() // Fall back to the plain id if the resource is not found
            }
        }

/*
        @JvmStatic
        fun BaseBindingFragment<*>.setupEntitlementObserver(observer: (Any?) -> Unit
        ) {
            (androidx.navigation.fragment.NavHostFragment.findNavController(this).currentBackStackEntry as RefreshTokenContinuation?)?.savedStateHandle()?.let { session ->
                val key = "refresh_key"

                // When session.c has no entry for the key, a new b0_2 is created. It is seeded
                // from session.a when that holds the key, then stored back in session.c so later
                // calls share it.
                var eventLiveData = session.c[key] as? L_2
                if (eventLiveData == null) {
                    val created = if (session.a.containsKey(key)) b0_2(session.a[key]) else b0_2()
                    created.l = key
                    created.m = session
                    eventLiveData = created
                    session.c[key] = eventLiveData
                }

                eventLiveData.e(viewLifecycleOwner, ObserverAdapter(
                        MultiLambda(observer, session)
                    )
                )
            }
        }
*/
    }
}
