package app.adapters

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/* imports of the library copies below
import A1.D_2
import A1.J
import A1.K_2
import A1.g_2
import A1.j
import A1.x_2
import A1.y_2
import O.t_2
import Q1.i_2
*/
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.RemoteException
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.view.View
/* imports of the library copies below
import androidx.appcompat.view.menu.f_2
import androidx.appcompat.view.menu.h_2
import androidx.appcompat.view.menu.n_2
import androidx.appcompat.view.menu.p_2
import androidx.appcompat.widget.Q0_2
*/
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.ViewModelInitializer
import androidx.viewpager2.widget.ViewPager2
/* imports of the library copies below
import b1.w_2
*/
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
/* imports of the library copies below
import com.bumptech.glide.load.data.e_2
*/
import com.quaravex.file_recovery_manager.activities.MainActivity
import com.quaravex.file_recovery_manager.base.BaseAppActivity
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxFragment
import com.quaravex.file_recovery_manager.features.contacts.ContactsFragment
import com.quaravex.file_recovery_manager.features.contacts.ContactsViewModel
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.internal.play_billing.zzaf
import com.google.android.material.snackbar.Snackbar
import com.vungle.ads.InterstitialAdListener
import com.vungle.ads.VungleError
import com.vungle.ads.BaseAd
import com.vungle.mediation.VungleInterstitialAdapter
import databinding.ActivityMainBinding
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.zip.ZipInputStream
import kotlinx.coroutines.launch
import app.dialogs.ThemePickerCallback
import app.dialogs.d_2

/**
 * One holder serves many callback interfaces. `kind` picks the branch where a method depends on
 * it, and `target` holds the object each method casts to. A method called on a holder whose target
 * has another type throws ClassCastException.
 */
class DispatchHolder :
    InstallReferrerStateListener, InterstitialAdListener, ThemePickerCallback, d_2 {

    val kind: Int
    @JvmField
    var target: Any? = null

    constructor(kind: Int, target: Any?, extra: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

/* stands twice: copy of Glide's DirectResourceLoader drawable factory constructor, merged in by the shrinker; the library's own class serves it
    constructor(context: Context) {
        kind = 21
        target = g_2(context)
    }
*/

    constructor(kind: Int) {
        this.kind = kind
        // Kind 17 leaves the target unset
        if (kind != 17) {
            target = LinkedHashMap<Any?, Any?>()
        }
    }

    /**
     * Only the first `limit` bytes are readable, read big-endian, so bytes 0x01 0x02 read as 258.
     * The buffer is backed by `bytes`, so later writes to that array show through.
     */
    constructor(bytes: ByteArray, limit: Int) {
        kind = 4
        target = ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN).limit(limit) as ByteBuffer
    }

/* stands twice: copy of Glide's DirectResourceLoader.DrawableFactory (close), merged in by the shrinker; the library's own class serves it
    /**
     * A non-Drawable resource throws ClassCastException here.
     */
    override fun m(o: Any?) {
        // Only checks that the resource is a Drawable
        o as Drawable
    }
*/

    override fun onSaved() {
        val contactsViewModel: ContactsViewModel = (target as ContactsFragment).viewModel
        // viewModelScope cancels this load when the view model is cleared. h() passes true, k()
        // passes false.
        contactsViewModel.viewModelScope.launch {
            contactsViewModel.loadContactsAll(true)
        }
    }

/* stands twice: copy of Glide's model-loader factories (DirectResourceLoader / ResourceLoader / UriLoader.StreamFactory build), merged in by the shrinker; the library's own class serves it
    /**
     * Kind 1 wraps a Context. Kind 2 wraps Resources with the Uri-to-InputStream loader from the
     * factory. Any other kind gets K_2 around this holder.
     */
    override fun g(factory: D_2): x_2 = when (kind) {
        1 -> A1.c_2(target as Context, this)

        2 -> {
            val loader = factory.a(Uri::class.java, InputStream::class.java)
            A1.c_2(target as Resources, loader)
        }

        else -> K_2(this)
    }
*/

/* stands twice: copy of ViewPager2's page-left accessibility command, merged in by the shrinker; the library's own class serves it
    override fun perform(v: View, args: O.l_2?): Boolean {
        val vp = v as ViewPager2
        // Moves to the page before the current item of the view passed in, and only when `t` is
        // set. It returns true even when nothing moved.
        val p = vp.currentItem - 1

        val viewPager = (target as X0.i_2).g as ViewPager2
        if (viewPager.t) {
            viewPager.b(p, true)
        }

        return true
    }
*/

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // When CrashShieldHandler.isObjectCrashing(this) is true nothing runs. Any throwable from the body goes to CrashShieldHandler.handleThrowable
        // instead of propagating.
        if (CrashShieldHandler.isObjectCrashing(this)) return

        val referrerClient = target as InstallReferrerClient
        try {
            when (responseCode) {
                // Code 0 is OK. The referrer is stored only when it mentions "fb" or "facebook",
                // but the updated flag is set either way.
                0 -> {
                    val response: ReferrerDetails = try {
                        referrerClient.installReferrer
                    } catch (e: RemoteException) {
                        return
                    }
                    val referrerUrl = response.installReferrer

                    if (referrerUrl != null) {
                        if (referrerUrl.contains("fb") || referrerUrl.contains("facebook")) {
                            com.facebook.FacebookSdk.getApplicationContext()
                                .getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                                .edit()
                                .putString("install_referrer", referrerUrl)
                                .apply()
                        }
                    }

                    com.facebook.FacebookSdk.getApplicationContext()
                        .getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean("is_referrer_updated", true)
                        .apply()
                }

                // Code 2 is FEATURE_NOT_SUPPORTED. The flag is set without reading a referrer, and
                // other codes leave it untouched.
                2 -> com.facebook.FacebookSdk.getApplicationContext()
                    .getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("is_referrer_updated", true)
                    .apply()

                else -> {}
            }

            // Reached for every response code except a RemoteException above.
            try {
                referrerClient.endConnection()
            } catch (e: Exception) {
                // Failures while closing the connection are ignored
            }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, this)
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
        // Google Play Referrer service has disconnected
    }

/* stands twice: copy of Glide's DirectResourceLoader.DrawableFactory (getDataClass), merged in by the shrinker; the library's own class serves it
    override fun a(): Class<*> {
        return Drawable::class.java
    }
*/

    fun c() {
        (target as DropBoxFragment).viewModel.onConfirmClicked()
    }

    override fun onPreview() {
        androidx.navigation.fragment.NavHostFragment.findNavController(target as ContactsFragment)
            .navigate(R.id.action_contactsFragment_to_upgradeProFragment, null, null)
    }

    override fun onReset() {
        val contactsViewModel: ContactsViewModel = (target as ContactsFragment).viewModel
        contactsViewModel.viewModelScope.launch {
            contactsViewModel.loadContactsAll(false)
        }
    }

    override fun j() {
        val activity: BaseAppActivity<*> = target as MainActivity

        // Show a snackbar to inform the user
        val binding = (activity.binding as ActivityMainBinding)
        Snackbar.make(
            binding.mainLayout,
            "Notifications are disabled. Some features may not work properly.",
            Snackbar.LENGTH_LONG
        ).setAction("Settings") {
            // Open app notification settings
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            }
            activity.startActivity(intent)
        }.show()
    }


    override fun b() {
        val activity = target as MainActivity

        // Open this app's details screen in the system settings
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The "package" scheme with this app's name opens its own details page.
            data = Uri.fromParts("package", activity.packageName, null)
        }
        activity.startActivity(intent)
    }

/* stands twice: copy of Glide's DirectResourceLoader.DrawableFactory (open), merged in by the shrinker; the library's own class serves it
    override fun i(resId: Int, theme: Resources.Theme?, resources: Resources?): Any? {
        val context = target as Context
        return com.bumptech.glide.load.resource.drawable.DrawableDecoderCompat.getDrawable(context, resId, theme)
    }
*/

/* stands twice: copy of a library factory's create() (F.d_2 / w1.j, unidentified internals), merged in by the shrinker; the library's own class serves it
    override fun create(): Any {
        val holder = target as F.d_2
        return w1.j(holder.c as i_2, holder.d as g2.g_2)
    }
*/

    override fun onAdLoaded(placement: BaseAd) {
        // Each ad callback is forwarded only when the listener from VungleInterstitialAdapter.k is
        // non-null.
        if (VungleInterstitialAdapter.k(target as VungleInterstitialAdapter) != null)
            VungleInterstitialAdapter.k(target as VungleInterstitialAdapter)
                .onAdLoaded(target as VungleInterstitialAdapter)
    }

    override fun onAdStart(placement: BaseAd) {
        if (VungleInterstitialAdapter.k(target as VungleInterstitialAdapter) != null)
            VungleInterstitialAdapter.k(target as VungleInterstitialAdapter)
                .onAdOpened(target as VungleInterstitialAdapter)
    }

    override fun onAdImpression(placement: BaseAd) {
        // no-op
    }

    override fun onAdEnd(placement: BaseAd) {
        if (VungleInterstitialAdapter.k(target as VungleInterstitialAdapter) != null)
            VungleInterstitialAdapter.k(target as VungleInterstitialAdapter)
                .onAdClosed(target as VungleInterstitialAdapter)
    }

    override fun onAdLeftApplication(placement: BaseAd) {
        if (VungleInterstitialAdapter.k(target as VungleInterstitialAdapter) != null)
            VungleInterstitialAdapter.k(target as VungleInterstitialAdapter)
                .onAdLeftApplication(target as VungleInterstitialAdapter)
    }

    override fun onAdClicked(placement: BaseAd) {
        if (VungleInterstitialAdapter.k(target as VungleInterstitialAdapter) != null)
            VungleInterstitialAdapter.k(target as VungleInterstitialAdapter)
                .onAdClicked(target as VungleInterstitialAdapter)
    }

    override fun onAdFailedToLoad(placement: BaseAd, adError: VungleError) {
        val error: AdError = VungleMediationAdapter.getAdError(adError)
        Log.w(VungleMediationAdapter.TAG, error.toString())
        if (VungleInterstitialAdapter.k(target as VungleInterstitialAdapter) != null)
            VungleInterstitialAdapter.k(target as VungleInterstitialAdapter)
                .onAdFailedToLoad(target as VungleInterstitialAdapter, error)
    }

    /**
     * Play failures are only logged and never reach the listener.
     */
    override fun onAdFailedToPlay(placement: BaseAd, adPlayError: VungleError) {
        val error: AdError = VungleMediationAdapter.getAdError(adPlayError)
        Log.w(VungleMediationAdapter.TAG, error.toString())
    }

/* stands twice: copy of appcompat's CascadingMenuPopup MenuItemHoverListener, merged in by the shrinker; the library's own class serves it
    override fun d(menu: n_2?, item: p_2?) {
        val popup = target as h_2
        // Clears every pending callback on the handler, whatever its token, before the next one is
        // scheduled.
        popup.h.removeCallbacksAndMessages(null)

        var parent: androidx.appcompat.view.menu.g_2? = null
        var oldIndex = -1
        for (index in popup.j.indices) {
            if (menu === (popup.j[index] as androidx.appcompat.view.menu.g_2).b) {
                oldIndex = index
                break
            }
        }

        if (oldIndex == -1) {
            return
        }

        // The entry after the matching one is handed to the runnable. When the match is the last
        // entry, null is passed instead.
        val location = oldIndex + 1
        val nextInfo =
            if (location < popup.j.size) popup.j[location] as androidx.appcompat.view.menu.g_2 else parent
        val runnable = f_2(this, nextInfo, item, menu)
        val enterTime = SystemClock.uptimeMillis()
        // Posted with `menu` as the token so that l() can cancel just this callback. At uptime
        // 10000 it runs at 10200.
        val delayTime = enterTime + 200

        popup.h.postAtTime(runnable, menu, delayTime)
    }

    override fun l(menu: n_2?, item: p_2?) {
        val popup = target as h_2
        // Removes only the callbacks posted with this menu as the token.
        popup.h.removeCallbacksAndMessages(menu)
    }
*/

/* stands twice: copy of Lottie's NetworkFetcher cache step (k1/n1/b1 internals), merged in by the shrinker; the library's own class serves it
    @Throws(IOException::class)
    fun loadAnimation(
        url: String,
        inputStream: InputStream,
        animationContentType: String?,
        fileExtension: String?
    ): w_2 {
        val contentType = animationContentType ?: "application/json"
        // A URL counts as zip when the part before the first '?' ends in ".lottie". For example,
        // "a/b.lottie?v=1" is checked as "a/b.lottie".
        val isZip = contentType.contains("application/zip") ||
                url.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()[0].endsWith(".lottie")
        val result: w_2

        val cache = target as k1.b_2
        val fileType = if (isZip) {
            n1.b_2.a()
            k1.a_2.ZIP
        } else {
            n1.b_2.a()
            k1.a_2.JSON
        }

        if (isZip) {
            // With no extension the stream is parsed directly with a null key and nothing is
            // cached. Otherwise it is written to the cache first and parsed from that file, keyed
            // by the URL.
            result = if (fileExtension == null) {
                b1.j.f(ZipInputStream(inputStream), null)
            } else {
                val file = cache.n(url, inputStream, fileType)
                b1.j.f(ZipInputStream(FileInputStream(file)), url)
            }
        } else {
            result = if (fileExtension == null) {
                b1.j.c(inputStream, null)
            } else {
                val file = cache.n(url, inputStream, fileType)
                b1.j.c(FileInputStream(File(file.absolutePath)), url)
            }
        }

        // The temp cache file is renamed only after a parse that produced a result. The rename
        // drops every ".temp" from the path, and a failed rename is only logged.
        if (fileExtension != null && result.a != null) {
            val filenamePrefix = k1.b_2.l(url, fileType, true)
            val tempFile = File(cache.m(), filenamePrefix)

            val unlockedTempFile = File(tempFile.absolutePath.replace(".temp", ""))
            val renamed = tempFile.renameTo(unlockedTempFile)

            n1.b_2.a()
            if (!renamed) {
                n1.b_2.b("Unable to rename cache file " + tempFile.absolutePath + " to " + unlockedTempFile.absolutePath + ".")
            }
        }

        return result
    }
*/

/* stands twice: copy of Glide's UriLoader.StreamFactory (build fetcher), merged in by the shrinker; the library's own class serves it
    override fun e(image: Uri): e_2 {
        return com.bumptech.glide.load.data.a_2(target as ContentResolver, image, 1)
    }
*/

    fun build(): ViewModelProvider.Factory {
        // LinkedHashMap keeps insertion order, so initializers reach the factory in the order they were
        // added.
        val initializers = (target as LinkedHashMap<*, *>).values as Collection<ViewModelInitializer<*>>

        return ViewModelProvider.Factory.from(
            *initializers.toTypedArray()
        )
    }

    fun addInitializer(clazz: kotlin.reflect.KClass<*>, initializer: Function1<*, *>) {
        val value = target as LinkedHashMap<Any?, Any?>

        // A duplicate class throws, and the first initializer stays registered.
        if (value.containsKey(clazz)) {
            throw IllegalArgumentException("A `initializer` with the same `clazz` has already been added: ${clazz.qualifiedName}.")
        }
        value[clazz] = ViewModelInitializer(clazz as kotlin.reflect.KClass<ViewModel>, initializer as Function1<CreationExtras, ViewModel>)
    }

    fun setProductList(productList: ArrayList<com.android.billingclient.api.QueryProductDetailsParams.Product>) {
        // Entries of type "play_pass_subs" are left out of the type check. ["subs",
        // "play_pass_subs"] passes, while ["subs", "inapp"] fails.
        require(productList.isNotEmpty()) { "Product list cannot be empty." }
        val productTypes = HashSet<String>()
        for (product in productList) {
            if ("play_pass_subs" != product.b) {
                productTypes.add(product.b)
            }
        }
        require(productTypes.size <= 1) { "All products should be of the same product type." }
        target = zzaf.zzj(productList)
    }

    fun readShort(offset: Int): Short {
        val value = target as ByteBuffer

        // The position stays 0, so remaining() equals the limit. With limit 4, offset 2 reads
        // bytes 2 and 3, and offset 3 returns -1. The absolute getShort never moves the position.
        return if (value.remaining() - offset >= 2) {
            value.getShort(offset)
        } else -1
    }
}
