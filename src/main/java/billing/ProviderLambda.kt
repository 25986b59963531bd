package billing

import app.contacts.ui.FragmentAccessor
/* imports of the library copies below
import androidx.lifecycle.a0_2
*/
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.NavHostFragment
/* imports of the library copies below
import collections.CollectionSort
*/
import kotlinx.serialization.descriptors.buildSerialDescriptor
import com.quaravex.file_recovery_manager.features.contacts.recovering.DallaVelFragment
import com.quaravex.file_recovery_manager.features.contacts.recovery.ContactRecoveryFragment
import com.quaravex.file_recovery_manager.features.melbenex.detail.ImageViewerFragment
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.hk.draberex.ads.provider.splash.BaseSplashActivity
import app.manager.ConfigManager as ConfigStore
import androidx.lifecycle.viewmodel.CreationExtras
/* imports of the library copies below
import descriptors.ContextualDescriptor
*/
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
/* imports of the library copies below
import descriptors.SerialDescriptorImpl
*/
import elements.ListElement
import factories.ProducerLambda
import holders.ValueHolder
/* imports of the library copies below
import internals.DescriptorHashing
import internals.ObjectSerializer
*/
import kotlin.jvm.internal.Lambda
import app.callbacks.DispatchLambda
/* imports of the library copies below
import navigation.NavBackStackEntryState
*/
import androidx.navigation.NavController
/* imports of the library copies below
import navigation.NavControllerViewModel
*/
import androidx.navigation.NavDeepLink
import androidx.navigation.NavInflater
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import owners.OwnerProducer
/* imports of the library copies below
import paging.EventBuffer
import paging.PageStore
import paging.PagingItem
import app.core.math.PagingRepository
import paging.RefreshItem
import paging.RefreshType
*/
import producers.OwnerLambda
import app.filedetail.FragmentLazyProvider
import kotlinx.serialization.PolymorphicSerializer
import app.melbenex.ui.FragmentStateSupplier
/* imports of the library copies below
import viewmodels.ViewModelProviderImpl
*/
import app.core.LibraryLambdas

/**
 * One Function0 whose kind selects what invoke builds; receiver must match that kind, or the cast
 * throws ClassCastException.
 */
class ProviderLambda(
    val receiver: Any,
    val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        // Kinds 0, 10, 11, 12, 14, 17, 18 and 20 call the receiver and cast its result.
        0 -> (receiver as ProducerLambda).invoke() as ViewModelStoreOwner
        1 -> LibraryLambdas.callStatic("kotlinx.serialization.PolymorphicSerializer", "descriptor_delegate\$lambda\$1", receiver)
/* stands twice: copy of kotlinx.serialization's PolymorphicSerializer descriptor lambda, merged in by the shrinker; the library's own runs above
        1 -> {
            val serializer = receiver as PolymorphicSerializer
            val descriptor = buildSerialDescriptor(
                "kotlinx.serialization.Polymorphic",
                PolymorphicKind.OPEN,
                *emptyArray<SerialDescriptor>(),
                builderAction = DispatchLambda(serializer, 21)
            )
            ContextualDescriptor(descriptor, serializer.baseClass)
        }
*/
        // An empty list throws IndexOutOfBoundsException here.
        2 -> ((receiver as ArrayList<*>)[0] as ListElement).value()
        3 -> LibraryLambdas.callStatic("kotlinx.serialization.descriptors.SerialDescriptorImpl", "_hashCode_delegate\$lambda\$1", receiver)
/* stands twice: copy of kotlinx.serialization's SerialDescriptorImpl hashCode lambda, merged in by the shrinker; the library's own runs above
        3 -> {
            val descriptor = receiver as SerialDescriptorImpl
            DescriptorHashing.hash(descriptor, descriptor.typeParameterDescriptors)
        }
*/
        4 -> LibraryLambdas.callStatic("androidx.navigation.NavController", "navInflater_delegate\$lambda\$10", receiver)
/* stands twice: copy of navigation's NavController navInflater lambda, merged in by the shrinker; the library's own runs above
        4 -> {
            val navController = receiver as NavController
            NavInflater(navController.context, navController.navigatorProvider)
        }
*/
        5 -> LibraryLambdas.callStatic("androidx.navigation.internal.NavDestinationImpl", "_set_route_\$lambda\$3", receiver)
/* stands twice: copy of navigation's NavDestination route deep-link lambda, merged in by the shrinker; the library's own runs above
        5 -> {
            (receiver as String)
            NavDeepLink(receiver, null, null)
        }
*/
        6 -> LibraryLambdas.callStatic("kotlinx.serialization.internal.ObjectSerializer", "descriptor_delegate\$lambda\$1", "kotlin.Unit", receiver)
/* stands twice: copy of kotlinx.serialization's ObjectSerializer descriptor lambda, merged in by the shrinker; the library's own runs above
        6 -> {
            val serializer = receiver as ObjectSerializer
            buildSerialDescriptor(
                "kotlin.Unit",
                StructureKind.OBJECT,
                *emptyArray<SerialDescriptor>(),
                builderAction = DispatchLambda(serializer, 24)
            )
        }
*/
        7 -> LibraryLambdas.callStatic("androidx.navigation.fragment.NavHostFragment", "navHostController_delegate\$lambda\$6", receiver)
/* stands twice: copy of navigation-fragment's NavHostFragment navHostController lambda, merged in by the shrinker; the library's own runs above
        7 -> {
            val fragment = receiver as NavHostFragment
            // Throws before the fragment is attached, because there is no context yet.
            val context = fragment.context
                ?: error("NavController cannot be created before the fragment is attached")
            val navController = NavController(context)
            // Skipped when the fragment is already the controller's lifecycle owner.
            if (fragment != navController.lifecycleOwner) {
                val observer = navController.lifecycleObserver
                navController.lifecycleOwner?.lifecycle?.b(observer)
                navController.lifecycleOwner = fragment
                fragment.lifecycle.a(observer)
            }

            // The controller's view model must come from the fragment's store
            val viewModelStore = fragment.viewModelStore
            val currentViewModel = navController.viewModel
            val factory = NavControllerViewModel.FACTORY
            val extras = CreationExtras.Empty
            val provider = ViewModelProviderImpl(viewModelStore, factory, extras)
            val modelClass = NavControllerViewModel::class
            val modelName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The key matches the default ViewModelProvider key, so the controller shares the same
            // NavControllerViewModel instance stored for this fragment.
            if (currentViewModel != provider.getViewModel(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:" + modelName,
                    modelClass
                ) as NavControllerViewModel
            ) {
                // The view model may only change while the back stack is empty.
                if (!navController.backQueue.isEmpty()) {
                    throw IllegalStateException("ViewModelStore should be set before setGraph call")
                }
                val newProvider = ViewModelProviderImpl(viewModelStore, factory, extras)
                val newModelClass = NavControllerViewModel::class
                val newModelName = newModelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                navController.viewModel = newProvider.getViewModel(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:" + newModelName,
                    newModelClass
                ) as NavControllerViewModel
            }

            navController.navigatorProvider.addNavigator(
                DialogFragmentNavigator(
                    fragment.requireContext(),
                    fragment.childFragmentManager
                )
            )
            // Id 0 or -1 (View.NO_ID) means the fragment has no usable id, so the default
            // container id is used instead.
            val fragmentId = fragment.id
            navController.navigatorProvider.addNavigator(
                FragmentNavigator(
                    fragment.requireContext(),
                    fragment.childFragmentManager,
                    if (fragmentId == 0 || fragmentId == -1) R.id.nav_host_fragment_container else fragmentId
                )
            )

            // Restore the controller state saved by a previous instance
            val savedState = fragment.savedStateRegistry.a("android-support-nav:fragment:navControllerState")
            if (savedState != null) {
                // Lets parcelable classes from the app's class loader be read back from the
                // bundle.
                savedState.classLoader = context.classLoader
                navController.navigatorStateToRestore =
                    savedState.getBundle("android-support-nav:controller:navigatorState")
                navController.backStackToRestore =
                    savedState.getParcelableArray("android-support-nav:controller:backStack")
                val backStackStates = navController.backStackStates
                // Cleared before refilling, so entries from earlier state never mix with restored
                // ones.
                backStackStates.clear()
                val destIds = savedState.getIntArray("android-support-nav:controller:backStackDestIds")
                val backStackIds = savedState.getStringArrayList("android-support-nav:controller:backStackIds")
                if (destIds != null && backStackIds != null) {
                    var index = 0
                    // Both arrays are paired by position: destIds[1] maps to backStackIds[1].
                    for (destId in destIds) {
                        navController.backStackMap.put(destId, backStackIds[index])
                        index++
                    }
                }
                val stateIds = savedState.getStringArrayList("android-support-nav:controller:backStackStates")
                if (stateIds != null) {
                    // Each id's entries sit under the key with that id appended; a missing array
                    // skips the id.
                    for (stateId in stateIds) {
                        val parcelables = savedState.getParcelableArray(
                            "android-support-nav:controller:backStackStates:" + stateId
                        )
                        if (parcelables != null) {
                            val states = ArrayDeque<NavBackStackEntryState>(parcelables.size)
                            for (parcelable in parcelables) {
                                // addLast keeps the saved order of the entries.
                                states.addLast(parcelable as NavBackStackEntryState)
                            }
                            backStackStates.put(stateId, states)
                        }
                    }
                }
                navController.deepLinkHandled =
                    savedState.getBoolean("android-support-nav:controller:deepLinkHandled")
            }
            fragment.savedStateRegistry.c(
                "android-support-nav:fragment:navControllerState",
                a0_2(navController, 2)
            )

            val navState = fragment.savedStateRegistry.a("android-support-nav:fragment:graphId")
            if (navState != null) {
                fragment.d = navState.getInt("android-support-nav:fragment:graphId")
            }

            fragment.savedStateRegistry.c(
                "android-support-nav:fragment:graphId",
                a0_2(fragment, 3)
            )
            // A restored graph id takes precedence over the arguments; 0 means none, and if the
            // arguments also hold none, no graph is set.
            if (fragment.d != 0) {
                navController.setGraph(
                    (navController.navInflater.value as NavInflater).inflate(fragment.d),
                    null
                )
            } else {
                val startId = fragment.arguments?.getInt("android-support-nav:fragment:graphId")
                    ?: 0
                val startArgs =
                    fragment.arguments?.getBundle("android-support-nav:fragment:startDestinationArgs")
                if (startId != 0) {
                    navController.setGraph(
                        (navController.navInflater.value as NavInflater).inflate(startId),
                        startArgs
                    )
                }
            }
            navController
        }
*/
        8 -> (LibraryLambdas.build("androidx.paging.MulticastedPagingData\$asPagingData\$3", receiver) as () -> Any?)()
/* stands twice: copy of paging's MulticastedPagingData cached-event lambda, merged in by the shrinker; the library's own runs above
        8 -> {
            val store = receiver as PageStore
            // Returns null unless the selected item is a RefreshItem of type REFRESH.
            val item = CollectionSort.elementOrNull(
                (store.holder.state.buffer as EventBuffer).items()
            ) as PagingItem?
            if (item is RefreshItem && item.refreshType == RefreshType.REFRESH) item else null
        }
*/
        9 -> (LibraryLambdas.build("androidx.paging.PagingDataPresenter\$1", receiver) as () -> Any?)()
/* stands twice: copy of paging's PagingDataPresenter pages-updated lambda, merged in by the shrinker; the library's own runs above
        9 -> {
            (receiver as PagingRepository).refreshFlow.tryEmit(Unit)
            Unit
        }
*/
        10 -> (receiver as OwnerProducer).invoke() as ViewModelStoreOwner
        11 -> (receiver as OwnerLambda).invoke() as ViewModelStoreOwner
        12 -> (receiver as FragmentAccessor).invoke() as ViewModelStoreOwner
        // Kinds 13 and 16 only check the receiver's type and return it unchanged.
        13 -> {
            (receiver as DallaVelFragment)
        }
        14 -> (receiver as ProviderLambda).invoke() as ViewModelStoreOwner
        15 -> (receiver as ValueHolder).current()
        16 -> {
            (receiver as ContactRecoveryFragment)
        }
        17 -> (receiver as ProviderLambda).invoke() as ViewModelStoreOwner
        18 -> (receiver as FragmentStateSupplier).invoke() as ViewModelStoreOwner
        19 -> {
            receiver as BaseSplashActivity
            // Defaults to 2 when the key is absent; the receiver is only cast, never used.
            ConfigStore.getInstance().getLong("splash_ads_type", 2).toInt()
        }
        20 -> (receiver as FragmentLazyProvider).invoke() as ViewModelStoreOwner

        else -> {
            // Null arguments throw, and the message names the fragment.
            val fragment = receiver as ImageViewerFragment
            fragment.arguments
                ?: throw IllegalStateException("Fragment $fragment has null arguments")
        }
    }
}
