package ui

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.recovery.NetworkAvailabilityCallback
import app.tasks.MultiLambda
import app.ui.YourFilesTabFragment
import ads2.BaseAdsFragment
import ads2.ConsentDismissCallback
import billing.PurchaseViewModel
/* imports of kind 20 below
import requests.Request
*/
import com.quaravex.file_recovery_manager.features.backup.dropbox.DropBoxFragment
import com.quaravex.file_recovery_manager.features.backup.google.GoogleDriveFragment
import com.quaravex.file_recovery_manager.features.contacts.ContactsFragment
import com.quaravex.file_recovery_manager.features.contacts.recovering.DallaVelFragment
import com.quaravex.file_recovery_manager.features.contacts.recovery.ContactRecoveryFragment
import com.quaravex.file_recovery_manager.features.melbenex.MelbeNexFragment
import com.quaravex.file_recovery_manager.features.melbenex.detail.FileDetailFragment
import com.quaravex.file_recovery_manager.features.language.LanguageFragment
import com.quaravex.file_recovery_manager.features.loading_file_recovery.LoadingMelbeNexFragment
import com.quaravex.file_recovery_manager.features.notifications.NotificationsClearDataFragment
import com.quaravex.file_recovery_manager.features.notifications.NotificationsFragment
import com.quaravex.file_recovery_manager.features.scan_preview.FilesEmptyFragment
import com.quaravex.file_recovery_manager.features.scan_preview.ScanPreviewAllFragment
import com.quaravex.file_recovery_manager.features.scan_preview.ScanPreviewDocumentFragment
import com.quaravex.file_recovery_manager.features.scan_preview.ScanPreviewFragment
import com.quaravex.file_recovery_manager.features.settings.SettingsFragment
import com.quaravex.file_recovery_manager.features.upgrade.UpgradeProFragment
import com.quaravex.file_recovery_manager.features.yourfiles.your_detail.YourFileDetailFragment
/* imports of the library internals below
import serialization.DuplicateNameException
*/
import java.io.File
import java.util.UUID
import kotlin.jvm.internal.Lambda
/* imports of kinds 19-22 below
import callbacks.Callback
import callbacks.CallbackRegistry
import descriptors.EnumDescriptorImpl
import descriptors.EnumValues
import descriptors.ResultHolder
import annotations.AnnotationContext
import annotations.AlternativeNames
import validation.AnnotationUtils
*/
import app.work.CancelWorkRunnable
import androidx.work.Logger
import app.manager.AdManager
import app.ads4.AdsUtils as InterstitialAds
import nav.ads.getAdUnitId
import app.core.LibraryLambdas

/**
 * Zero-argument action whose behaviour is selected by [index]; [target] and [argument]
 * are the values the selected action works on.
 */
class ControllerLambda(val index: Int, val target: Any?, val argument: Any?) : Lambda<Any>(0), () -> Any {

/* the constructor of kind 19, see below
    /**
     * Always selects branch 19. The flag is not used.
     */
    constructor(callbackRegistry: CallbackRegistry, callback: Callback, x: Boolean) : this(19, callbackRegistry, callback)

*/
    /**
     * Each index casts target and argument to the types its branch expects. A mismatch throws
     * ClassCastException. Any index outside 0 to 28 falls to the last branch.
     */
    override fun invoke(): Any {
        when (index) {
            0 -> {
                // The lazy owner is resolved only when this runs, not when the lambda is built.
                // Its own default factory is preferred, and the fragment's factory is used when
                // the owner has none.
                val owner = (argument as Lazy<ViewModelStoreOwner>).value
                return (owner as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
                    ?: (target as LanguageFragment).getDefaultViewModelProviderFactory()
            }

            1 -> {
                val owner = (argument as Lazy<ViewModelStoreOwner>).value
                return (owner as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
                    ?: (target as LoadingMelbeNexFragment).getDefaultViewModelProviderFactory()
            }

            2 -> {
                val owner = (argument as Lazy<ViewModelStoreOwner>).value
                return (owner as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
                    ?: (target as NotificationsClearDataFragment).getDefaultViewModelProviderFactory()
            }

            3 -> {
                val owner = (argument as Lazy<ViewModelStoreOwner>).value
                return (owner as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
                    ?: (target as NotificationsFragment).getDefaultViewModelProviderFactory()
            }

            4 -> {
                val owner = (argument as Lazy<ViewModelStoreOwner>).value
                return (owner as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
                    ?: (target as FilesEmptyFragment).getDefaultViewModelProviderFactory()
            }

            5 -> {
                val owner = (argument as Lazy<ViewModelStoreOwner>).value
                return (owner as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
                    ?: (target as ScanPreviewAllFragment).getDefaultViewModelProviderFactory()
            }

            6 -> {
                val owner = (argument as Lazy<ViewModelStoreOwner>).value
                return (owner as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
                    ?: (target as ScanPreviewDocumentFragment).getDefaultViewModelProviderFactory()
            }

            7 -> {
                val owner = (argument as Lazy<ViewModelStoreOwner>).value
                return (owner as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
                    ?: (target as ScanPreviewFragment).getDefaultViewModelProviderFactory()
            }

            8 -> {
                val owner = (argument as Lazy<ViewModelStoreOwner>).value
                return (owner as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
                    ?: (target as SettingsFragment).getDefaultViewModelProviderFactory()
            }

            9 -> {
                val owner = (argument as Lazy<ViewModelStoreOwner>).value
                return (owner as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
                    ?: (target as YourFilesTabFragment).getDefaultViewModelProviderFactory()
            }

            10 -> {
                // WorkManager's NetworkRequestConstraintController unregister lambda: target is the
                // controller, argument its network callback.
                return (LibraryLambdas.build("androidx.work.impl.constraints.NetworkRequestConstraintController\$track\$1\$1", target, argument) as () -> Any?)() ?: Unit
            }

            11 -> {
                // WorkManager's BaseConstraintController stop-tracking lambda: target is the
                // controller, argument its tracker listener.
                return (LibraryLambdas.build("androidx.work.impl.constraints.controllers.BaseConstraintController\$track\$1\$1", target, argument) as () -> Any?)() ?: Unit
            }

            12 -> {
                val owner = (argument as Lazy<ViewModelStoreOwner>).value
                return (owner as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
                    ?: (target as YourFileDetailFragment).getDefaultViewModelProviderFactory()
            }

            13 -> {
                val context = target as Context
                // The relative path is resolved against the application's filesDir, which is the
                // same for every Context of the app. For a name "a", the file is
                // "datastore/a.preferences_pb" under filesDir.
                val builder = StringBuilder()
                builder.append("datastore/")
                // The delegate's name (DataStore is not served here, so the delegate is read by its getter).
                builder.append(argument!!.javaClass.getMethod("getName").invoke(argument))
                builder.append(".preferences_pb")
                return File(context.applicationContext.filesDir, builder.toString())
            }

            14 -> {
                (target as ConnectivityManager).unregisterNetworkCallback(argument as NetworkAvailabilityCallback)
                return Unit
            }

            15 -> {
                // WorkManager's cancel-by-id lambda (CancelWorkRunnable.forId): target is the
                // WorkManagerImpl, argument the work id.
                return (LibraryLambdas.build("androidx.work.impl.utils.CancelWorkRunnable\$forId\$1", target, argument as UUID) as () -> Any?)() ?: Unit
            }

            16 -> {
                // WorkManager's cancel-by-name lambda (CancelWorkRunnable.forName): argument is the
                // unique work name.
                return (LibraryLambdas.build("androidx.work.impl.utils.CancelWorkRunnable\$forName\$1", argument as String, target) as () -> Any?)() ?: Unit
            }

            17 -> {
                // The resulting factory knows only PurchaseViewModel, which is built from the
                // fragment and the list.
                val holder = InitializerViewModelFactoryBuilder()
                val fragment =
                    MultiLambda(5, target as UpgradeProFragment, argument as List<*>)
                holder.addInitializer(PurchaseViewModel::class, fragment)
                return holder.build()
            }

            18 -> {
                val adManager = AdManager.getInstance().interstitialLoadManager
                val baseAdsFragment = target as BaseAdsFragment
                val activity = baseAdsFragment.activity
                val adUnitId = baseAdsFragment.getAdUnitId()
                // The empty string and the consent callback are passed through unchanged. The ad
                // unit comes from the fragment, and the loader comes from the shared AdManager
                // instance.
                InterstitialAds.showInterThen(
                    adManager, activity, adUnitId, "",
                    argument as ConsentDismissCallback
                )
                return Unit
            }

/* kinds 19-20 (a callback registry, a request -> result holder): library lambdas by their shape; nothing in the tree builds them
            19 -> {
                (target as CallbackRegistry).register(argument as Callback)
                return Unit
            }

            20 -> {
                // The request's result is wrapped rather than returned directly, so callers always
                // receive a ResultHolder.
                return ResultHolder(
                    (target as AdBinding).first.invoke(argument as Request)
                )
            }

*/
            21 -> {
                // kotlinx.serialization's EnumSerializer descriptor lambda: target is the
                // EnumSerializer, argument its serial name.
                return LibraryLambdas.callStatic("kotlinx.serialization.internal.EnumSerializer", "descriptor_delegate\$lambda\$0", target, argument)!!
            }

/* kind 22 is kotlinx-serialization-json's alternative-names map lambda (JsonNamesMap), merged in by the shrinker: that library is not served here, and nothing in the tree builds this kind
            22 -> {
                val models = LinkedHashMap<String, Int>()
                val context = argument as AnnotationContext
                val descriptor = context.target
                val table = target as DescriptorTable
                AnnotationUtils.validate(table, context)
                var i = 0
                val count = table.count()
                while (i < count) {
                    val serialNames = ArrayList<Any?>()
                    val annotationsAt = table.annotationsAt(i)
                    for (item in annotationsAt) {
                        if (item is AlternativeNames) {
                            serialNames.add(item)
                        }
                    }
                    // An element's names are used only when it carries exactly one
                    // AlternativeNames annotation. With zero or with two or more, that element
                    // adds nothing to the map.
                    val serialName = (if (serialNames.size == 1) serialNames[0] else null) as AlternativeNames?

                    val names = serialName?.names
                    if (names != null) {
                        for (name in names) {
                            val valueLabel = if (table.kind == EnumKind.ENUM) "enum value" else "property"
                            // This also fires when one element lists the same name twice, because
                            // the first copy is already stored under index i. The exception names
                            // both elements, and the map built so far is discarded.
                            if (models.containsKey(name)) {
                                val elementName = table.nameAt(models.getValue(name))
                                throw DuplicateNameException(
                                    "The suggested name '${name}' for ${valueLabel} ${
                                        table.nameAt(
                                            i
                                        )
                                    } is already one of the names for ${valueLabel} ${elementName} in ${table}"
                                )
                            }
                            // Entries keep insertion order, so the names of element 0 come first,
                            // then those of element 1, and so on.
                            models.put(name, i)
                        }
                    }
                    i += 1
                }
                // When no element has alternative names, the shared empty map is returned instead
                // of the unused LinkedHashMap.
                return if (models.isEmpty()) emptyMap<String, Int>() else models
            }

*/
            23 -> {
                val owner = (argument as Lazy<ViewModelStoreOwner>).value
                return (owner as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
                    ?: (target as DropBoxFragment).getDefaultViewModelProviderFactory()
            }

            24 -> {
                val owner = (argument as Lazy<ViewModelStoreOwner>).value
                return (owner as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
                    ?: (target as GoogleDriveFragment).getDefaultViewModelProviderFactory()
            }

            25 -> {
                val owner = (argument as Lazy<ViewModelStoreOwner>).value
                return (owner as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
                    ?: (target as ContactsFragment).getDefaultViewModelProviderFactory()
            }

            26 -> {
                val owner = (argument as Lazy<ViewModelStoreOwner>).value
                return (owner as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
                    ?: (target as DallaVelFragment).getDefaultViewModelProviderFactory()
            }

            27 -> {
                val owner = (argument as Lazy<ViewModelStoreOwner>).value
                return (owner as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
                    ?: (target as ContactRecoveryFragment).getDefaultViewModelProviderFactory()
            }

            28 -> {
                val owner = (argument as Lazy<ViewModelStoreOwner>).value
                return (owner as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
                    ?: (target as MelbeNexFragment).getDefaultViewModelProviderFactory()
            }

            else -> {
                val owner = (argument as Lazy<ViewModelStoreOwner>).value
                return (owner as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
                    ?: (target as FileDetailFragment).getDefaultViewModelProviderFactory()
            }
        }
    }
}
