package app.callbacks

/*
import adconfig.AdChoicesPosition
import adconfig.NativeAdConfig
import adconfig.AdType as NativeAdSize
import app.ads.config.NativeAdType
import app.manager.AdManager
import app.manager.ConfigManager
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.l_2
import androidx.lifecycle.lifecycleScope
import app.adapters.DispatchHolder
import app.contacts.ActionHomeToContacts
import app.core.di.SharedStateHolder
import app.dialogs.ThemeModeDialogFragment
import app.feedback.SendFeedbackTask
import app.home.HomeFeatureItem
import app.home.HomeItem
import app.home.HomeScanItem
import app.ads4.LanguageItem
import app.rating.RateAppDialog
import app.recovery.AppPreferences
import app.scanpreview.ActionToMelbeNex
import app.scanpreview.model.FileTypeStats
import app.scanpreview.model.ScanPreviewCategory
import billing.BillingProduct
import androidx.navigation.fragment.NavHostFragment
import com.quaravex.file_recovery_manager.activities.MainActivity
import com.quaravex.file_recovery_manager.activities.SettingLanguageActivity
import com.quaravex.file_recovery_manager.data.repository.FileType
import com.quaravex.file_recovery_manager.features.home.HomeFragment
import com.quaravex.file_recovery_manager.features.language.LanguageFragment
import com.quaravex.file_recovery_manager.features.notifications.NotificationsClearDataFragment
import com.quaravex.file_recovery_manager.features.scan_preview.ScanPreviewAllFragment
import com.quaravex.file_recovery_manager.features.scan_preview.ScanPreviewDocumentFragment
import com.quaravex.file_recovery_manager.features.scan_preview.ScanPreviewFragment
import com.quaravex.file_recovery_manager.features.settings.SettingsFragment
import com.quaravex.file_recovery_manager.features.upgrade.UpgradeProFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.analytics.FirebaseAnalytics
import com.base.ads.admob.nativead.NativeAdViewAction
import com.base.ads.admob.nativead.NativeAdViewModel
import com.base.ads.admob.nativead.NativeHelper
import com.hk.draberex.startpage.language.BaseLanguageActivity
import datastore.FileDataStore
import datastore.FinalState
import jobs.JobTracker
import jsontree.JsonNode
import jsonwriter.JsonTreeWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import languages.LanguageOption
import nativeads.util.NativeAdUtils
import ads.nativebanner.NativeFullScreenAd
import nav.ads.BaseAdsNavigationFragment
import navfragment.FragmentDestinationNavigator
import navigation.BackStackEntry
import sdk.SdkGlobals
import serialdesc.ContextualKind
import serialdesc.DescriptorBuilder
import serialdesc.DescriptorImpl
import serialdesc.TypeDescriptor
import serialinternal.GeneratedDescriptor
import serialinternal.StringTypeSerializer
import serialinternal.TripleTypeSerializer
import serializers.PolymorphicTypeSerializer
import app.ui3.UiHelpers
import java.util.Locale
import java.util.Optional
import kotlin.jvm.internal.F_2
import kotlin.jvm.internal.Ref
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
*/
import adconfig.NativeAdConfig
import adconfig.AdType as NativeAdSize
import app.manager.AdManager
import app.manager.ConfigManager
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import app.contacts.ActionHomeToContacts
import app.rating.RateResultCallback as SharedStateHolder
import app.dialogs.ThemeModeDialogFragment
import app.feedback.SendFeedbackTask
import app.ads4.LanguageItem
import app.rating.RateAppDialog
import app.recovery.AppPreferences
import app.scanpreview.ActionToMelbeNex
import app.scanpreview.model.ScanPreviewCategory
import androidx.navigation.fragment.NavHostFragment
import com.quaravex.file_recovery_manager.activities.MainActivity
import com.quaravex.file_recovery_manager.activities.SettingLanguageActivity
import com.quaravex.file_recovery_manager.data.repository.FileType
import com.quaravex.file_recovery_manager.features.home.HomeFragment
import com.quaravex.file_recovery_manager.features.language.LanguageFragment
import com.quaravex.file_recovery_manager.features.notifications.NotificationsClearDataFragment
import com.quaravex.file_recovery_manager.features.scan_preview.ScanPreviewAllFragment
import com.quaravex.file_recovery_manager.features.scan_preview.ScanPreviewDocumentFragment
import com.quaravex.file_recovery_manager.features.scan_preview.ScanPreviewFragment
import com.quaravex.file_recovery_manager.features.settings.SettingsFragment
import com.quaravex.file_recovery_manager.features.upgrade.UpgradeProFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.analytics.FirebaseAnalytics
import com.base.ads.admob.nativead.NativeAdViewAction
import com.base.ads.admob.nativead.NativeAdViewModel
import com.base.ads.admob.nativead.NativeHelper
import com.hk.draberex.startpage.language.BaseLanguageActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nativeads.util.NativeAdUtils
import ads.nativebanner.NativeFullScreenAd
import nav.ads.BaseAdsNavigationFragment
import app.ui3.UiHelpers
import java.util.Locale
import java.util.Optional
import adconfig.AdPosition as AdChoicesPosition
import adconfig.AdOrientation as NativeAdType
import app.adapters.DispatchHolder
import app.model.ListItemModel as HomeItem
import app.model.FeatureItem as HomeScanItem
import app.model.ActionItem as HomeFeatureItem
import billing.HKProductDetails as BillingProduct
import adconfig.AdsConfig as SdkGlobals
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import state.LoadingState as FileTypeStats

/**
 * One-argument callback shared by several unrelated features; [kind] selects
 * which handler runs and [receiver] is the object that handler works on.
 */
class DispatchLambda(
    val receiver: Any,
    val kind: Int,
) : Function1<Any?, Any?>, kotlin.jvm.internal.Lambda<Any?>(1) {
    /**
     * Every branch casts p1 and receiver to the types it expects, so a kind paired with the wrong
     * receiver or argument throws ClassCastException. Kinds 4, 16, 22, 23, 25 and 27 return a
     * value; the rest return Unit.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // kinds 0/1 (a language screen with config.theme, showSecondNative, LanguageOption, LanguageSelectionHandler), 14 (JobTracker): their classes are not in the first commit and nothing builds these kinds: out of the build
/*
            0 -> {
                // p1 is the clicked position. getOrNull gives null for an out-of-range index, and
                // the click is then logged as "btn_null" instead of throwing.
                val i = p1 as Int

                val context = receiver as BaseLanguageActivity
                // COLOR APPLY
                context.config.theme.buttonStyle?.let { bgStyle ->
                    UiHelpers.applyBackgroundStyle(
                        context.binding.tvNext,
                        bgStyle.background,
                        context.config.cornerRadius(context),
                    )

                    UiHelpers.applyTextStyle(context.binding.tvNext, bgStyle.textColor)
                }
                val adManager = AdManager.getInstance()
                val nativeAdHelper = adManager.getNativeAd("start-language-second")
                val secondConfig = context.config.showSecondNative
                // The second native ad is shown only when the config flag is on, the screen index
                // is 2 and the ad is ready. secondLanguageSelected is set only in that case.
                if (secondConfig && context.getLanguageScreenIndex() == 2 && nativeAdHelper.isReady()) {
                    context.secondLanguageSelected = true
                    nativeAdHelper.show(
                        context.binding.nativeAdContainer,
                        SdkGlobals.defaultNativeConfig ?: NativeAdConfig(
                            NativeAdSize.LARGE, null, null, null, null, null, false, -1, 1, null, false, 0, null, null,
                            AdChoicesPosition.LEFT, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null,
                        ),
                    )
                }
                val rv = context.config.languages
                val item1 = rv.getOrNull(i)

                if (ConfigManager.getInstance()
                        .getBoolean("native_start_language_change_when_click")
                ) {
                    // Readiness is read again here, after the possible show() above, so the logged
                    // value is the state at this point.
                    val isLoaded = nativeAdHelper.isReady()
                    if (ConfigManager.getInstance()
                            .getBoolean("track_refresh_native_language")
                    ) {
                        // A failure in this analytics call is only logged as a warning. The click
                        // event below still runs.
                        try {
                            val availableCode =
                                if (isLoaded) "available" else "unavailable"
                            val bundle = bundleOf(
                                Pair("action_name", availableCode),
                            )
                            // Ghi log
                            FirebaseAnalytics.getInstance(context)
                                .logEvent("track_refresh_native_language", bundle);
                        } catch (e: Exception) {
                            Log.w("BaseLanguageActivity", "logRefreshNativeLanguage: ", e);
                        }
                    }
                }
                context.logEvent(
                    "click",
                    "btn_${(item1 as LanguageOption?)?.code}",
                )
                Unit
            }

            1 -> {
                (receiver as LanguageSelectionHandler).onLanguageSelected(p1 as LanguageOption)
                Unit
            }
*/

            2 -> {
                val option = p1 as HomeItem
                val homeFragment = receiver as HomeFragment

                when (option) {
                    is HomeScanItem -> {
                        // Ids 1 to 6 are handled; any other id does nothing.
                        when (option.id) {
                            1 -> {
                                homeFragment.openScanner(FileType.IMAGE)
                                homeFragment.logEvent(
                                    "click",
                                    "btn_scan_photos",
                                )
                            }

                            2 -> {
                                homeFragment.openScanner(FileType.VIDEO)
                                homeFragment.logEvent(
                                    "click",
                                    "btn_scan_videos",
                                )
                            }

                            3 -> {
                                homeFragment.openScanner(FileType.AUDIO)
                                homeFragment.logEvent(
                                    "click",
                                    "btn_scan_audios",
                                )
                            }

                            4 -> {
                                homeFragment.openScanner(FileType.DOCUMENT)
                                homeFragment.logEvent(
                                    "click",
                                    "btn_scan_documents",
                                )
                            }

                            5 -> {
                                homeFragment.logEvent(
                                    "click",
                                    "btn_scan_messages",
                                )
                                // Messages scan. Nothing beyond the click event happens unless the
                                // host activity is MainActivity. Completed setup goes to
                                // notificationsFragment. Battery optimization still on goes to the
                                // tutorial. Otherwise an enabled notification listener goes to
                                // message selection, and a disabled one goes to the tutorial.
                                val activity = homeFragment.activity as? MainActivity
                                if (activity != null) {
                                    if (!AppPreferences.Companion.getDefaultLoader().isSetupCompleted()) {
                                        if (!activity.isBatteryOptimizationEnabled()) {
                                            if (activity.isNotificationListenerEnabled()) {
                                                BaseAdsNavigationFragment.safeNavigateIdWithAds(
                                                    homeFragment,
                                                    NavHostFragment.findNavController(
                                                        homeFragment,
                                                    ),
                                                    R.id.notificationMessageSelectFragment,
                                                    null,
                                                    30,
                                                )
                                            } else {
                                                BaseAdsNavigationFragment.safeNavigateIdWithAds(
                                                    homeFragment,
                                                    NavHostFragment.findNavController(
                                                        homeFragment,
                                                    ),
                                                    R.id.notificationTutorialFragment,
                                                    null,
                                                    30,
                                                )
                                            }
                                        } else {
                                            BaseAdsNavigationFragment.safeNavigateIdWithAds(
                                                homeFragment,
                                                NavHostFragment.findNavController(
                                                    homeFragment,
                                                ),
                                                R.id.notificationTutorialFragment,
                                                null,
                                                30,
                                            )
                                        }
                                    } else {
                                        BaseAdsNavigationFragment.safeNavigateIdWithAds(
                                            homeFragment,
                                            NavHostFragment.findNavController(
                                                homeFragment,
                                            ),
                                            R.id.notificationsFragment,
                                            null,
                                            30,
                                        )
                                    }
                                }
                            }

                            6 -> {
                                // checkSelfPermission returns 0 (PERMISSION_GRANTED) only when
                                // contacts access is granted. Only that path logs the click; the
                                // other path opens the permission screen without logging.
                                if (ContextCompat.checkSelfPermission(
                                        homeFragment.requireContext(),
                                        "android.permission.READ_CONTACTS",
                                    ) == 0
                                ) {
                                    homeFragment.logEvent(
                                        "click",
                                        "btn_scan_contact",
                                    )
                                    BaseAdsNavigationFragment.safeNavigateWithAds(
                                        homeFragment,
                                        NavHostFragment.findNavController(
                                            homeFragment,
                                        ),
                                        ActionHomeToContacts(),
                                    )
                                } else {
                                    NavHostFragment.findNavController(homeFragment)
                                        .navigate(R.id.action_home_to_permissionContacts, null, null)
                                }
                            }

                            else -> {
                            }
                        }
                    }

                    is app.model.HeaderItem -> Unit
                    is HomeFeatureItem -> {
                        // Non-shortcut items open the scanner for all types. A shortcut with the
                        // backup icon opens backup, and every other shortcut opens cloud storage.
                        if (!option.isShortcut) {
                            homeFragment.openScanner(FileType.ALL)
                            homeFragment.logEvent(
                                "click",
                                "btn_scan_all",
                            )
                        } else if (option.iconRes == R.drawable.ic_backup) {
                            NavHostFragment.findNavController(homeFragment)
                                .navigate(R.id.action_homeFragment_to_backupFragment, null, null)
                            homeFragment.logEvent(
                                "click",
                                "btn_backup",
                            )
                        } else {
                            NavHostFragment.findNavController(homeFragment)
                                .navigate(R.id.action_homeFragment_to_cloudStorageFragment, null, null)
                            homeFragment.logEvent(
                                "click",
                                "btn_cloud_storage",
                            )
                        }
                    }
                }
                Unit
            }

            3 -> {
                val selectedLanguage = p1 as LanguageItem
                val languageFragment = receiver as LanguageFragment
                val languageViewModel = languageFragment.viewModel
                val languageCode1 = selectedLanguage.languageCode
                val countryCode = selectedLanguage.countryCode
                val locale = Locale(languageCode1, countryCode)
                // Locale.setDefault changes the process-wide default locale, not just this
                // screen's.
                Locale.setDefault(locale)
                val appContext = languageViewModel.context
                val configuration = appContext.resources.configuration
                configuration.setLocale(locale)
                appContext.createConfigurationContext(configuration)
                val editor = languageViewModel.preferences.edit()
                editor.putString("language_code", languageCode1)
                editor.putString("country_code", countryCode)
                // apply() writes to disk asynchronously. The new values are visible at once to
                // readers of the same preferences object.
                editor.apply()

                val intent = Intent(
                    languageFragment.requireContext(),
                    MainActivity::class.java
                )
                // NEW_TASK with CLEAR_TASK drops every activity in the task, so MainActivity
                // starts alone. finish() also closes the current activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                languageFragment.startActivity(intent)
                languageFragment.requireActivity().finish()
                Unit
            }

            // Kind 4 formats one element for a collection's string form. An element that is the
            // collection itself prints as "(this Collection)" instead of recursing into its own
            // toString, which would never end.
            4 -> if (p1 === (receiver as AbstractCollection<*>)) "(this Collection)" else p1.toString()

            // Only true reloads the data, with an empty string argument; false does nothing.
            5 -> {
                val value = p1 as Boolean
                if (value) {
                    val notificationsClearDataFragment = receiver as NotificationsClearDataFragment
                    notificationsClearDataFragment.viewModel.loadData("")
                    println("Refreshing data...")
                }
                Unit
            }

            // Kind 6 builds one preview category per concrete file type, with ALL left out. Any
            // type other than IMAGE, VIDEO or AUDIO takes the document icon and name. A type
            // missing from the map shows size 0 and 0 files. For example, a map holding only IMAGE
            // gives zero totals for every other category.
            6 -> {
                val count = p1 as Map<FileType, FileTypeStats>
                val fileTypes = FileType.entries.filter { it != FileType.ALL }

                val categories = fileTypes.map { fileType ->
                    val iconRes = when (fileType) {
                        FileType.IMAGE -> R.drawable.ic_image
                        FileType.VIDEO -> R.drawable.ic_video
                        FileType.AUDIO -> R.drawable.ic_audio
                        else -> R.drawable.ic_document
                    }

                    val totalSize = count[fileType]?.totalSize ?: 0
                    val totalFile = count[fileType]?.totalFiles ?: 0

                    val context = receiver as ScanPreviewAllFragment
                    val name = when (fileType) {
                        // A fragment without a context gets an empty category name rather than a
                        // failure.
                        FileType.IMAGE -> context.context?.getString(R.string.photos) ?: ""
                        FileType.VIDEO -> context.context?.getString(R.string.videos) ?: ""
                        FileType.AUDIO -> context.context?.getString(R.string.audios) ?: ""
                        else -> context.context?.getString(R.string.documents) ?: ""
                    }

                    ScanPreviewCategory(
                        type = fileType,
                        iconRes = iconRes,
                        totalSize = totalSize,
                        totalFiles = totalFile,
                        name = name,
                    )
                }

                val scanAllPreviewFragment = receiver as ScanPreviewAllFragment
                scanAllPreviewFragment.scanAllPreviewAdapter.submitList(categories)
                Unit
            }

            7 -> {
                val folderPath = p1 as String
                ScanPreviewDocumentFragment.navigateToFileDetail(
                    receiver as ScanPreviewDocumentFragment,
                    folderPath
                )
                Unit
            }

            8 -> {
                val selectedButtonText = p1 as String
                val scanPreviewFragment = receiver as ScanPreviewFragment
                // The match against the localized "all" string is exact and case-sensitive. A
                // match navigates with a null filter; any other text is passed on as the filter.
                if (selectedButtonText.equals(scanPreviewFragment.getString(R.string.all))) {
                    NavHostFragment.findNavController(scanPreviewFragment).navigate(
                        ActionToMelbeNex(
                            scanPreviewFragment.previewStateDelegate.value.fileType,
                            null
                        )
                    )
                } else {
                    NavHostFragment.findNavController(scanPreviewFragment).navigate(
                        ActionToMelbeNex(
                            scanPreviewFragment.previewStateDelegate.value.fileType,
                            selectedButtonText
                        )
                    )
                }
                Unit
            }

            9 -> {
                when ((p1 as unnamed.SettingItem).id) {
                    1 -> {
                        val settingsFragment = receiver as SettingsFragment
                        settingsFragment.logEvent(
                            "click",
                            "btn_language",
                        )
                        val intent = Intent(
                            settingsFragment.requireActivity(),
                            SettingLanguageActivity::class.java
                        )
                        settingsFragment.startActivity(intent)
                    }

                    2 -> {
                        val settingsFragment2 = receiver as SettingsFragment
                        settingsFragment2.logEvent(
                            "click",
                            "btn_theme_mode",
                        )
                        val dialogFragment = ThemeModeDialogFragment()
                        dialogFragment.show(
                            settingsFragment2.childFragmentManager,
                            "AppearanceDialogFragment"
                        )
                    }

                    3 -> {
                        // Failures while building or starting the share chooser, such as no
                        // activity able to handle it, are caught and printed, so the settings
                        // screen stays up.
                        try {
                            val shareIntent = Intent("android.intent.action.SEND")
                            shareIntent.type = "text/plain"

                            val appPackageName =
                                (receiver as SettingsFragment).requireContext().packageName

                            val appLink =
                                "https://play.google.com/store/apps/details?id=$appPackageName"

                            val shareMessage = """
                    Hey! Check out this amazing app:
                    $appLink
                    """.trimIndent()

                            shareIntent.putExtra("android.intent.extra.TEXT", shareMessage)

                            val settingsFragment3 = receiver as SettingsFragment
                            settingsFragment3.logEvent(
                                "click",
                                "btn_share_our_app",
                            )
                            settingsFragment3.startActivity(
                                Intent.createChooser(
                                    shareIntent,
                                    "Share via"
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    4 -> {
                        val rateAppDialogFragment = RateAppDialog()
                        val settingsFragment4 = receiver as SettingsFragment
                        settingsFragment4.logEvent(
                            "click",
                            "btn_rate_us",
                        )
                        rateAppDialogFragment.callback = SharedStateHolder(4, settingsFragment4, rateAppDialogFragment)
                        rateAppDialogFragment.show(
                            settingsFragment4.parentFragmentManager,
                            "RateAppDialog"
                        )
                    }

                    5 -> {
                        (receiver as SettingsFragment).logEvent(
                            "click",
                            "btn_feedback",
                        )
                        val thisContext = (receiver as SettingsFragment).context
                        val subject = thisContext?.getString(R.string.app_name)
                        (receiver as SettingsFragment).lifecycleScope.launch(
                            block = SendFeedbackTask(
                                subject,
                                receiver as SettingsFragment,
                                null,
                            ) as suspend CoroutineScope.() -> Unit,
                        )
                    }

                    6 -> {
                        (receiver as SettingsFragment).logEvent(
                            "click",
                            "btn_term_of_use",
                        )
                        // The next resume ad is skipped before the external URL is opened. With no
                        // activity attached, the URL is not opened, but the skip is still set.
                        AdManager.getInstance().getAppOpenManager().skipNextResumeAd()
                        val fragmentActivity = (receiver as SettingsFragment).activity
                        if (fragmentActivity != null) {
                            UiHelpers.openUrl(
                                fragmentActivity,
                                "https://policies.example/file_recovery/terms-of-user.html",
                            )
                        }
                    }

                    7 -> {
                        (receiver as SettingsFragment).logEvent(
                            "click",
                            "btn_privacy_policies",
                        )
                        AdManager.getInstance().getAppOpenManager().skipNextResumeAd()
                        val fragmentActivity2 = (receiver as SettingsFragment).activity
                        if (fragmentActivity2 != null) {
                            UiHelpers.openUrl(
                                fragmentActivity2,
                                "https://policies.example/file_recovery/privacy-policy.html",
                            )
                        }
                    }
                }
                Unit
            }

            // The purchase follows the adapter's selected row, not p1; p1 is only cast as a type
            // check. Checks run in order: a detached fragment does nothing, an empty list shows
            // cannot_retrieve, a null product id shows payment_error, and an id missing from
            // viewModel.products shows a purchase error toast.
            10 -> {
                p1 as BillingProduct
                val filedRef = receiver as UpgradeProFragment
                val activity = filedRef.activity
                if (activity != null) {
                    val listSku = filedRef.purchaseAdapter.currentList
                    if (listSku.isNotEmpty()) {
                        // selectedPosition must be a valid index into currentList, or this lookup
                        // throws.
                        val id =
                            listSku[filedRef.purchaseAdapter.selectedPosition].productId
                        if (id != null) {
                            val viewModel = filedRef.viewModel
                            val productId =
                                listSku[filedRef.purchaseAdapter.selectedPosition].productId

                            val product =
                                (viewModel.products.value as Iterable<BillingProduct>)
                                    .find { e -> e.productId == productId }

                            if (product == null) {
                                SdkGlobals.logDebug(
                                    "PurchaseViewModel",
                                    "buildProduct: failed to find id " + productId,
                                )
                                // Toast duration 0 is Toast.LENGTH_SHORT.
                                Toast.makeText(
                                    viewModel.context,
                                    R.string.purchase_is_error_please_try_later,
                                    0
                                ).show()
                            } else {
                                SdkGlobals.logDebug(
                                    "PurchaseViewModel",
                                    "buildProduct: product $product",
                                )
                                viewModel.isLoading.value = true
                                var result = 0
                                // A product type of 1 starts the in-app flow; every other type
                                // starts the subscription flow.
                                if (product.type == 1) {
                                    result = viewModel.billingManager.launchInAppBilling(
                                        activity,
                                        id
                                    )
                                } else {
                                    result = viewModel.billingManager.launchSubsBilling(
                                        activity,
                                        id
                                    )
                                }
                                // Only a nonzero launch result clears isLoading here, together
                                // with an error toast. After a zero result the flag stays true.
                                if (result != 0) {
                                    Toast.makeText(
                                        activity,
                                        R.string.purchase_is_error_please_try_later,
                                        0
                                    ).show()
                                    viewModel.isLoading.value = false
                                }
                            }
                        } else {
                            Toast.makeText(
                                filedRef.context,
                                filedRef.getString(R.string.payment_error),
                                0
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            filedRef.context,
                            filedRef.getString(R.string.cannot_retrieve),
                            0
                        ).show()
                    }
                }

                Unit
            }

            11 -> {
                val recyclerView = p1 as String
                val arrayList = receiver as ArrayList<String>
                arrayList.add(recyclerView)
                Unit
            }

            // Kind 12 runs when a FileDataStore finishes. A null throwable leaves state untouched,
            // and a non-null one is published as FinalState. The file's path is removed from
            // activeFiles on both paths.
            // library lambdas: kinds 20 and 24 (kotlinx.serialization descriptor builders) call the served library; 12 (DataStore, not served), 21/22/25/26/28 (kotlinx-internal StringSerializer, a raw PolymorphicSerializer cast, SerialDescriptorImpl, PluginGenerated descriptor names, TripleSerializer, the JSON tree writer; json not served), 23 (TypeReference's private asString), 27 (the fragment navigator's obfuscated lambda) and the else kind's JSON node stay out
/*
            12 -> {
                val condition = p1 as Throwable?
                if (condition != null) {
                    val dataStore = receiver as FileDataStore
                    dataStore.state.value = FinalState(condition)
                }
                val lock = FileDataStore.activeFilesLock
                val dataStore = receiver as FileDataStore
                // activeFiles is shared across stores, so the removal holds activeFilesLock like
                // any other access to it.
                synchronized(lock) {
                    FileDataStore.activeFiles.remove(dataStore.file.absolutePath)
                }
                Unit
            }
*/

            13 -> {
                val cause = p1 as Throwable?
                val dispatchHolder = receiver as DispatchHolder
                // The completion cause is not used; the target is cleared on success and failure
                // alike.
                dispatchHolder.target = null
                Unit
            }

/*
            14 -> {
                val e1 = p1 as Throwable?
                (receiver as JobTracker).isRunning = false
                Unit
            }
*/

            15 -> {
                p1 as Throwable?
                (receiver as ListenableFuture<*>).cancel(false)
                Unit
            }

            // Kind 16 returns whether the entry's view has a transition name that is in the
            // receiver collection. A view with no transition name matches only if the collection
            // holds null.
            16 -> {
                val entry = p1 as Map.Entry<*, *>
                val forms = receiver as Collection<Any?>
                val imageView = entry.value as View
                forms.contains(ViewCompat.getTransitionName(imageView))
            }

            17 -> {
                val throwable = p1 as Throwable?
                (receiver as NativeFullScreenAd).showRequested = false
                Unit
            }

            // A null config is ignored. The same instance, compared by identity, is also a no-op,
            // so passing the current config again does not re-render.
            18 -> {
                val config = p1 as NativeAdConfig?
                if (config != null) {
                    val nativeHelper = receiver as NativeHelper
                    if (nativeHelper.config !== config) {
                        nativeHelper.config = config
                        val currentAd = nativeHelper.currentAd
                        // With no ad loaded, the ad type falls back to NativeAdType.ALL.
                        val adType = if (currentAd != null) {
                            NativeAdUtils.getNativeAdType(
                                currentAd.nativeAd
                            )
                        } else {
                            NativeAdType.ALL
                        }
                        // The new config is applied to a view only when the placeholder's first
                        // child is a NativeAdView. Otherwise the config is only stored.
                        Optional.ofNullable(
                            if (nativeHelper.adPlaceholder!!.childCount > 0 &&
                                nativeHelper.adPlaceholder!!.getChildAt(0) is NativeAdView
                            ) (nativeHelper.adPlaceholder!!.getChildAt(0) as NativeAdView) else null
                        )
                            .ifPresent(
                                NativeAdViewAction(
                                    nativeHelper,
                                    3,
                                    config, adType
                                )
                            )
                    }
                }
                Unit
            }

            19 -> {
                p1 as Throwable?
                (receiver as NativeAdViewModel).refreshing = false
                Unit
            }

            20 -> {
                val buildScope = p1 as ClassSerialDescriptorBuilder
                buildScope.annotations = emptyList()
                Unit
            }

/*
            // Kind 21 describes a two-element polymorphic form: a string "type" and a contextual
            // "value". For a base class named Shape, the value's serial name is
            // "kotlinx.serialization.Polymorphic<Shape>".
            21 -> {
                val buildScope = p1 as ClassSerialDescriptorBuilder
                buildScope.element(
                    "type",
                    StringTypeSerializer.descriptor
                )
                val classDescriptor = (receiver as PolymorphicTypeSerializer).baseClass
                val serialName = "kotlinx.serialization.Polymorphic<" + classDescriptor.simpleName + ">"
                buildScope.element(
                    "value", kotlinx.serialization.descriptors.buildSerialDescriptor(
                        serialName,
                        ContextualKind,
                        *arrayOf<TypeDescriptor>(),
                    ) {}
                )
                buildScope.annotations = emptyList()
                Unit
            }

            // Kinds 22 and 25 render one element as "name: serialName", for example "id:
            // kotlin.Int". The index must be within the element count.
            22 -> {
                val index = p1 as Int
                val descriptor = receiver as DescriptorImpl
                descriptor.elementNames[index] + ": " + descriptor.elementDescriptors[index].serialName
            }

            23 -> {
                val typeParameter =
                    p1 as KTypeProjection
                val variance = typeParameter.variance
                // A null variance means a star projection, rendered as "*". Otherwise the type
                // text gets a prefix from the variance: OUT over "kotlin.String" gives "out
                // kotlin.String", and INVARIANT gives the bare type.
                if (variance == null) {
                    "*"
                } else {
                    val type = typeParameter.type
                    val typeSuffix = (type as? F_2)?.a(true) ?: type.toString()
                    when (variance) {
                        KVariance.INVARIANT -> typeSuffix
                        KVariance.IN -> "in $typeSuffix"
                        KVariance.OUT -> "out $typeSuffix"
                    }
                }
            }
*/

            24 -> {
                val scope = p1 as ClassSerialDescriptorBuilder
                scope.annotations = emptyList()
                Unit
            }

/*
            25 -> {
                val i = p1 as Int
                val descriptor = receiver as GeneratedDescriptor
                descriptor.elementNames[i] + ": " + descriptor.getElementDescriptor(i).serialName
            }

            26 -> {
                val block = p1 as ClassSerialDescriptorBuilder
                // The declaration order fixes element indices 0, 1 and 2 for first, second and
                // third.
                block.element(
                    "first",
                    (receiver as TripleTypeSerializer).firstSerializer.descriptor
                )
                block.element(
                    "second",
                    (receiver as TripleTypeSerializer).secondSerializer.descriptor
                )
                block.element(
                    "third",
                    (receiver as TripleTypeSerializer).thirdSerializer.descriptor
                )
                Unit
            }

            27 -> {
                val entry = p1 as BackStackEntry
                l_2(
                    2,
                    receiver as FragmentDestinationNavigator, entry
                )
            }

            28 -> {
                val node = p1 as JsonNode
                val writer = receiver as JsonTreeWriter
                // The node is stored under the innermost open tag. tagStack must not be empty,
                // because last() throws NoSuchElementException on an empty list.
                writer.putElement(writer.tagStack.last() as String, node)
                Unit
            }
*/

            else -> {
                // Every kind not listed above, including negative ones, lands here and stores the
                // node in the shared ObjectRef.
/*
                val node = p1 as JsonNode
                (receiver as Ref.ObjectRef<Any?>).element = node
*/
                Unit
            }
        }
    }
}
