/*
 * Keeps one process-wide billing client and uses it to load product details, start purchase flows
 * and handle purchase results, exposing the results through observable holders that view models
 * and screens watch. Setup goes through initBillingClient and connectBillingService, which bind to
 * the Play Store billing service. queryAllProductDetails then fills the detail maps, and
 * launchInAppBilling or launchSubsBilling look a product up there and pass it to
 * launchBillingFlow, which checks the request, builds the buy bundle and starts
 * ProxyBillingActivity. Results come back to onPurchasesUpdated, which verifies each purchase,
 * stores it, notifies the registered BillingViewModel instances, and then consumes or acknowledges
 * it. Most methods dereference billingClient and purchaseConfig with !!, so both must be set
 * before they run; ON_DESTROY closes the client and clears billingClient again.
 */
package com.hk.draberex.ads.billing

import android.app.Activity
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LifecycleEventObserver as A_2
import androidx.lifecycle.MutableLiveData as L_2
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.Lifecycle.Event as t_2
import listeners.PurchaseAction as BillingSetupCallback
import callback.OnInitBillingListener
import callback.OnProductDetailsListener
import callback.OnPurchasesListener
import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.gms.common.util.CollectionUtils
import com.google.android.gms.internal.play_billing.zzaf
import com.google.android.gms.internal.play_billing.zzak
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzx
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import config.PurchaseConfig
import handler.ProductDetailsResponseHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mapper.PurchaseMapper
import model.AppProduct
import model.PurchaseEvent
import model.PurchaseInfo
import app.recovery.AppPreferences
import query.ProductDetailsTask
import utils.BillingUtils
import viewmodel.BillingViewModel
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Observes a lifecycle: ON_RESUME re-queries purchases and ON_DESTROY ends the connection. Callers
 * reach the single instance through getInstance in the companion.
 */
class BillingManager : A_2 {
    /**
     * Must be assigned before any query or launch method runs, because they dereference it with
     * !!. ON_DESTROY sets it back to null, and calls made after that throw until it is assigned
     * again.
     */
    var billingClient: BillingClientImpl? = null

    /**
     * Supplies productMap (looked up by product id in launchBillingFlow and onPurchasesUpdated),
     * the product list for queryAllProductDetails, and securityConfig for signature checks. Every
     * use dereferences it with !!.
     */
    var purchaseConfig: PurchaseConfig? = null

    /**
     * Holds the last list passed to onPurchasesUpdated, which compares against it by identity
     * only.
     */
    var lastPurchases: List<Purchase>? = null

    /**
     * View models told about billing errors, successful, pending and canceled purchases.
     * onPurchasesUpdated only notifies those whose handledProductIds match a purchased id, except
     * on cancel and on errors, where all of them are told.
     */
    val listeners = ArrayList<BillingViewModel>()
    val pendingListeners = ArrayList<OnInitBillingListener>()

    /**
     * Delay in milliseconds before the next reconnect attempt. scheduleReconnect doubles it after
     * each use, so it runs 1000, 2000, 4000 and so on until it reaches the 15-minute cap.
     */
    var retryDelayMs = 1000L

    /**
     * Registration is posted to the main-thread handler as an InitListenerTask with flag 1
     * (removeInitListener uses 0), so adds and removes run in the order they were posted, whatever
     * thread calls them.
     */
    fun addInitListener(listener: OnInitBillingListener) {
        if (BillingUtils.isDebug()) Log.d(
            TAG,
            "addOnInitBillingListener: $reconnectPending ${Thread.currentThread().name}"
        )
        mainHandler.post(InitListenerTask(this, listener, 1))
    }

    /**
     * Read by ON_RESUME to decide whether to re-query purchases, and reset to false on ON_DESTROY.
     */
    var reconnectPending = false

    /**
     * Starts as false and is set to false again when ON_DESTROY closes the client.
     */
    val connectedState = L_2<Boolean>(false)

    /**
     * In-app ProductDetails keyed by product id. launchInAppBilling looks products up here and
     * fails with -1 when the id is missing or its value is null.
     */
    val productDetailsMap = L_2<Map<String, ProductDetails>>()

    /**
     * Subscription ProductDetails keyed by product id, read by launchSubsBilling in the same way.
     */
    val subsDetailsMap = L_2<Map<String, ProductDetails>>()

    /**
     * Verified in-app purchases. onPurchasesUpdated replaces the whole list on each change rather
     * than changing it in place, so observers see a new list object.
     */
    val inAppPurchasesData = L_2<MutableList<PurchaseInfo>>(ArrayList())
    val inAppPurchases: L_2<MutableList<PurchaseInfo>>
        get() = inAppPurchasesData

    /**
     * Verified subscription purchases, updated the same way as the in-app list.
     */
    val subsPurchasesData = L_2<MutableList<PurchaseInfo>>(ArrayList())
    val subscriptionPurchases: L_2<MutableList<PurchaseInfo>>
        get() = subsPurchasesData

    /**
     * Purchase progress for observers. The launch methods set a PurchaseEvent with state 1 before
     * starting, successes use 2, pending purchases 4, and every failure or cancel path uses 3.
     * ON_RESUME checks for state 1.
     */
    val purchaseEvents = L_2<PurchaseEvent>()

    // Listener handed to the service connection; also receives the setup result.
    val stateListener = BillingStateListener(this)
    /**
     * Created with this manager so that purchase updates can be routed back into it.
     */
    val purchasesUpdatedListener = PurchasesUpdatedHandler(this)

    /**
     * Reads a JSON string array stored in AppPreferences under the key held in lifetimeProductId.
     * For example, a stored ["pro_a","pro_b"] gives those two ids. An empty stored value, or one
     * that Gson cannot parse, falls back to cachedPurchases.
     */
    fun loadCachedPurchases(): List<String> {
        val cachedJson = AppPreferences.getInstance().getString(lifetimeProductId, "")
        if (cachedJson.isEmpty()) return cachedPurchases
        return try {
            Gson().fromJson(cachedJson, object : TypeToken<List<String>>() {})
        } catch (e: Exception) {
            cachedPurchases
        }
    }

    /**
     * Fallback list of product ids, used when nothing usable is stored in preferences. It is empty
     * until lifetimeProductIds is set.
     */
    var cachedPurchases: List<String> = ArrayList()
    /**
     * Used as the preference key that loadCachedPurchases reads, not as a product id in the
     * purchase logic.
     */
    var lifetimeProductId = "pro_life_time_id"

    // MyApplication sets the pro product ids and their preference key under these names.
    var lifetimeProductIds: List<String>
        get() = cachedPurchases
        set(value) { cachedPurchases = value }
    /**
     * Assigning this changes which preference entry loadCachedPurchases reads, because it writes
     * straight through to lifetimeProductId.
     */
    var lifetimeProductKey: String
        get() = lifetimeProductId
        set(value) { lifetimeProductId = value }

    /**
     * Shared failure path: sets a state-3 event once, then gives each view model the result's
     * debug message.
     */
    fun notifyListenersError(billingResult: BillingResult) {
        purchaseEvents.i(PurchaseEvent(3, null))
        listeners.forEach { it.onBillingError(billingResult.debugMessage) }
    }

    /**
     * Returns true only if some stored in-app or subscription purchase lists an id found in
     * loadCachedPurchases and is in the PURCHASED state. For example, ids ["pro"] and a PURCHASED
     * purchase of ["pro"] give true; the same purchase still pending, or both lists empty, give
     * false.
     */
    fun hasOwnedProducts(): Boolean {
        val cachedPurchases = loadCachedPurchases()
        val allPurchases: MutableList<PurchaseInfo> = ArrayList()
        // Either holder may hold null or an empty list; in that case the holder adds nothing and
        // the check continues with the other one.
        if (inAppPurchasesData.d() != null && inAppPurchasesData.d()!!.isNotEmpty()) {
            allPurchases.addAll(inAppPurchasesData.d()!!)
        }
        if (subsPurchasesData.d() != null && subsPurchasesData.d()!!.isNotEmpty()) {
            allPurchases.addAll(subsPurchasesData.d()!!)
        }
        if (!allPurchases.isEmpty()) {
            for (purchase in allPurchases) {
                // anyMatch stops at the first product id of this purchase that appears in the
                // cached list, and the loop returns at the first purchase that also has the
                // PURCHASED state.
                if (purchase.productIds.stream().anyMatch { cachedPurchases.contains(it) } &&
                    purchase.purchaseState == Purchase.PurchaseState.PURCHASED) return true
            }
        }
        return false
    }

    /**
     * Builds the purchase request for one product and starts the buy screen. It returns the
     * resulting BillingResult, with code 0 only when ProxyBillingActivity was started. The
     * purchase outcome itself does not arrive through this return value. Any non-zero code is
     * turned into a readable message for every view model, and a state-3 event is set.
     */
    fun launchBillingFlow(activity: Activity, productDetails: ProductDetails, offerId: String?): BillingResult {
        // Not being ready is only logged here. The run block below returns its own not-ready
        // result before it contacts the service.
        if (!billingClient!!.isReady()) Log.e(TAG, "BillingClient is not ready")
        val productId = productDetails.productId
        val productMap = purchaseConfig!!.productMap
        // The product has to be listed in purchaseConfig.productMap. If it is not, the method
        // returns code -1 straight away, sets a state-3 event, and skips the listener message at
        // the end.
        val product = if (productMap.containsKey(productId)) productMap[productId] else null
        if (product == null) {
            Log.e(
                TAG, "launchBilling: Found null or empty config AppProduct on PurchaseConfig. " +
                        "Please setup PurchaseConfig with init AppBillingClient. "
            )
            purchaseEvents.i(PurchaseEvent(3, null))
            return BillingResult.newBuilder().apply {
                setResponseCode(-1)
                setDebugMessage("launchBilling: Found null or empty config AppProduct on PurchaseConfig. " +
                        "Please setup PurchaseConfig with init AppBillingClient. ")
            }.build()
        }
        val paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
        // The one-time offer token is set first, and a non-empty offerId then replaces it. A
        // subscription with no one-time offer and offerId "tok" ends up with "tok"; an in-app
        // product with offerId null keeps its one-time token.
        paramsBuilder.c = productDetails
        if (productDetails.oneTimePurchaseOfferDetails != null) {
            paramsBuilder.d = productDetails.oneTimePurchaseOfferDetails.offerToken
        }
        if (!TextUtils.isEmpty(offerId)) paramsBuilder.d = offerId
        var billingFlowParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
        billingFlowParams.b = 0
        billingFlowParams.a = true
        zzx.zzc(
            paramsBuilder.c as ProductDetails?,
            "ProductDetails is required for constructing ProductDetailsParams."
        )
        zzx.zzc(
            paramsBuilder.d as String?,
            "offerToken is required for constructing ProductDetailsParams."
        )
        val productDetailsParamsList = ImmutableList.of(paramsBuilder.build())
        // Copied into a mutable list of nullable entries so that the loops below can check for
        // null entries. Here it holds exactly one entry.
        val productDetailsParamsList2 = ArrayList<BillingFlowParams.ProductDetailsParams?>(productDetailsParamsList)
        val obfuscatedAccountId: String? = null

        if (!TextUtils.isEmpty(obfuscatedAccountId)) {
            val skuDetailsToken: String? = null
            val purchaseToken: String? = null
            val hasToken = !(TextUtils.isEmpty(skuDetailsToken) && TextUtils.isEmpty(purchaseToken))
            val oldSkuPurchaseId: String? = null
            val notBothProvided = !TextUtils.isEmpty(oldSkuPurchaseId)
            if (hasToken && notBothProvided) {
                throw IllegalArgumentException(
                    "Please provide Old SKU purchase information(token/id) or original external " +
                            "transaction id, not both."
                )
            }
            if (!hasToken && !notBothProvided) {
                throw IllegalArgumentException(
                    "Old SKU purchase information(token/id) or original external transaction " +
                            "id must be provided."
                )
            }
            val updateParams = BillingFlowParams.SubscriptionUpdateParams()
            updateParams.a = 5
            billingFlowParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
            billingFlowParams.b = updateParams.a
        }
        val billingClient = billingClient
        // Rejects an empty list before element 0 is read.
        val isEmptyList = productDetailsParamsList2.isEmpty()
        if (isEmptyList) {
            throw IllegalArgumentException("Details of the products must be provided.")
        }
        val firstParams = productDetailsParamsList2[0]!!
        // Every entry after the first must have the first entry's product type, unless its own
        // type is "play_pass_subs". With the single entry built above, the loop checks only that
        // the entry is not null.
        for (i in productDetailsParamsList2.indices) {
            val productDetailsParams = productDetailsParamsList2[i]
                ?: throw IllegalArgumentException("ProductDetailsParams cannot be null.")
            if (i != 0) {
                val details = productDetailsParams.a
                if (details.productType != firstParams.a.productType && details.productType != "play_pass_subs") {
                    throw IllegalArgumentException("All products should have same ProductType.")
                }
            }
        }
        // The package name comes from each product's JSON. The check is skipped when either the
        // first product or the compared product is "play_pass_subs".
        val packageNameParam = firstParams.a.b.optString("packageName")
        for (productDetailsParams in productDetailsParamsList2) {
            if (firstParams.a.productType != "play_pass_subs" &&
                productDetailsParams!!.a.productType != "play_pass_subs" &&
                packageNameParam != productDetailsParams.a.b.optString("packageName")
            ) {
                throw IllegalArgumentException("All products must have the same package name.")
            }
        }
        val extraParams = BillingFlowParams()
        extraParams.a = !isEmptyList &&
                !productDetailsParamsList2[0]!!.a.b.optString("packageName").isEmpty()
        val accountIdParam: String? = null
        val obfuscatedProfileIdParam: String? = null
        // All four inputs are null, so hasOldToken is false and noOriginalTransactionId is true.
        // The first check cannot fire, and the second fires only when billingFlowParams.a is
        // false.
        val hasOldToken = !(TextUtils.isEmpty(accountIdParam) && TextUtils.isEmpty(obfuscatedProfileIdParam))
        val oldSkuIdParam: String? = null
        val noOriginalTransactionId = TextUtils.isEmpty(oldSkuIdParam)
        if (hasOldToken && !noOriginalTransactionId) {
            throw IllegalArgumentException(
                "Please provide Old SKU purchase information(token/id) or original external " +
                        "transaction id, not both."
            )
        }
        if (!billingFlowParams.a && !hasOldToken && noOriginalTransactionId) {
            throw IllegalArgumentException(
                "Old SKU purchase information(token/id) or original external transaction " +
                        "id must be provided."
            )
        }
        val subscriptionUpdateParams = BillingFlowParams.SubscriptionUpdateParams()
        subscriptionUpdateParams.a = billingFlowParams.b
        extraParams.b = subscriptionUpdateParams
        // d gets an empty list, and c gets zzaf.zzj applied to the product params; the run block
        // reads them back as skuList and productParamsList.
        extraParams.d = ArrayList<Any?>()
        extraParams.c = zzaf.zzj(productDetailsParamsList2)

        // The run block is the launch sequence. Each failed check returns its result object right
        // away, together with a distinct numeric code passed to billingClient.f.R, and most also
        // pass it to billingClient.e. Only a started buy intent falls through to the final
        // p1.q_2.i.
        val result: BillingResult = run {
            // This check runs before the readiness check, so it returns its own result with code
            // 12 even when the client is not ready.
            if (billingClient!!.d == null || (billingClient.d.d as p1.s_2).a == null) {
                val billingResult = p1.q_2.r
                billingClient.f.R(com.facebook.appevents.i_2.z(12, 2, billingResult))
                return@run billingResult
            }
            if (!billingClient.isReady()) {
                val billingResult = p1.q_2.j
                billingClient.f.R(com.facebook.appevents.i_2.z(2, 2, billingResult))
                billingClient.e(billingResult)
                return@run billingResult
            }
            val skuList = ArrayList<Any?>()
            skuList.addAll(extraParams.d as ArrayList<*>)
            val productParamsList = extraParams.c as List<*>
            if (zzak.zza(skuList, null) != null) {
                throw ClassCastException()
            }
            val firstProductParams = zzak.zza(productParamsList, null) as BillingFlowParams.ProductDetailsParams
            val firstDetails = firstProductParams.a
            val firstProductId = firstDetails.productId
            val firstProductType = firstDetails.productType
            // A subscription purchase needs billingClient.i to be true, or the launch stops with
            // code 9.
            if (firstProductType == "subs" && !billingClient.i) {
                zzb.zzk("BillingClient", "Current client doesn't support subscriptions.")
                val billingResult = p1.q_2.l
                billingClient.f.R(com.facebook.appevents.i_2.z(9, 2, billingResult))
                billingClient.e(billingResult)
                return@run billingResult
            }
            val updateParams = extraParams.b as BillingFlowParams.SubscriptionUpdateParams
            // The launch goes on when the update value is 0 and extraParams.a is false, or when
            // billingClient.k is true. For example, a product with a packageName makes
            // extraParams.a true, so billingClient.k must be true.
            if (!(updateParams.a == 0 && !extraParams.a || billingClient.k)) {
                zzb.zzk("BillingClient", "Current client doesn't support extra params for buy intent.")
                val billingResult = p1.q_2.f
                billingClient.f.R(com.facebook.appevents.i_2.z(18, 2, billingResult))
                billingClient.e(billingResult)
                return@run billingResult
            }
            // Several sku entries need billingClient.o, and any ProductDetails-based entry needs
            // billingClient.p. Without them the launch stops with code 19 or code 20.
            if (skuList.size > 1 && !billingClient.o) {
                zzb.zzk("BillingClient", "Current client doesn't support multi-item purchases.")
                val billingResult = p1.q_2.n
                billingClient.f.R(com.facebook.appevents.i_2.z(19, 2, billingResult))
                billingClient.e(billingResult)
                return@run billingResult
            }
            if (!productParamsList.isEmpty() && !billingClient.p) {
                zzb.zzk("BillingClient", "Current client doesn't support purchases with ProductDetails.")
                val billingResult = p1.q_2.p
                billingClient.f.R(com.facebook.appevents.i_2.z(20, 2, billingResult))
                billingClient.e(billingResult)
                return@run billingResult
            }
            val prepareLaunchBillingFlowTask: Future<*>?
            val failureCode: Int
            // Only when billingClient.k is true does the request carry a bundle. It starts with
            // the library version and adds optional keys only when they have values.
            if (billingClient.k) {
                val pendingPurchasesEnabled = billingClient.l
                val alternativeBillingEnabled = billingClient.s
                val bundle = androidx.core.os.bundleOf("playBillingLibraryVersion" to billingClient.b)
                val prorationMode = (extraParams.b as BillingFlowParams.SubscriptionUpdateParams).a
                if (prorationMode != 0) {
                    bundle.putInt("prorationMode", prorationMode)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("accountId", null)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("obfuscatedProfileId", null)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putStringArrayList("skusToReplace", arrayListOf<String?>(null))
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("oldSkuPurchaseToken", null)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("oldSkuPurchaseId", null)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("originalExternalTransactionId", null)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("paymentsPurchaseParams", null)
                }
                // Both flags are copied from the client and added only when true.
                if (pendingPurchasesEnabled) {
                    bundle.putBoolean("enablePendingPurchases", true)
                }
                if (alternativeBillingEnabled) {
                    bundle.putBoolean("enableAlternativeBilling", true)
                }
                if (!skuList.isEmpty()) {
                    val skuDetailsTokens = ArrayList<String>()
                    val iterator = skuList.iterator()
                    if (iterator.hasNext()) {
                        iterator.next()
                        throw ClassCastException()
                    }
                    if (!skuDetailsTokens.isEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                    }
                    if (skuList.size > 1) {
                        val additionalSkus = ArrayList<String>(skuList.size - 1)
                        val additionalSkuTypes = ArrayList<String>(skuList.size - 1)
                        if (1 < skuList.size) {
                            skuList[1]
                            throw ClassCastException()
                        }
                        bundle.putStringArrayList("additionalSkus", additionalSkus)
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                    }
                } else {
                    // For each product, a non-empty h goes into skuDetailsTokens, the offer token
                    // is always added, and a non-empty i goes into the doc id list. Only products
                    // after the first feed additionalSkus and additionalSkuTypes. With one product
                    // this gives offerTokens [token] and no additional lists, and the lists start
                    // with capacity 0.
                    val additionalSkus = ArrayList<String>(productParamsList.size - 1)
                    val additionalSkuTypes = ArrayList<String>(productParamsList.size - 1)
                    val skuDetailsTokens = ArrayList<String>()
                    val offerTokens = ArrayList<String>()
                    val serializedDocIds = ArrayList<String>()
                    for (index in productParamsList.indices) {
                        val params = productParamsList[index] as BillingFlowParams.ProductDetailsParams
                        val details = params.a
                        if (!details.h.isEmpty()) {
                            skuDetailsTokens.add(details.h)
                        }
                        offerTokens.add(params.b)
                        if (!TextUtils.isEmpty(details.i)) {
                            serializedDocIds.add(details.i)
                        }
                        if (index > 0) {
                            additionalSkus.add((productParamsList[index] as BillingFlowParams.ProductDetailsParams).a.productId)
                            additionalSkuTypes.add((productParamsList[index] as BillingFlowParams.ProductDetailsParams).a.productType)
                        }
                    }
                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens)
                    if (!skuDetailsTokens.isEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                    }
                    if (!serializedDocIds.isEmpty()) {
                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds)
                    }
                    if (!additionalSkus.isEmpty()) {
                        bundle.putStringArrayList("additionalSkus", additionalSkus)
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                    }
                }
                // An offer-token request needs billingClient.m to be true, or the launch stops
                // with code 21.
                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.m) {
                    val billingResult = p1.q_2.o
                    billingClient.f.R(com.facebook.appevents.i_2.z(21, 2, billingResult))
                    billingClient.e(billingResult)
                    return@run billingResult
                }
                // Recorded as 1 or 0 so that the API version choice below can require a package
                // name for version 15.
                val hasPackageName: Int
                if (!TextUtils.isEmpty(firstProductParams.a.b.optString("packageName"))) {
                    bundle.putString("skuPackageName", firstProductParams.a.b.optString("packageName"))
                    hasPackageName = 1
                } else {
                    hasPackageName = 0
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("accountName", null)
                }
                // When the calling activity was started with a PROXY_PACKAGE extra, that package
                // name and its versionName go into the bundle. If the package is not installed,
                // the version is recorded as "package not found".
                val intent = activity.intent
                if (intent == null) {
                    zzb.zzk("BillingClient", "Activity's intent is null.")
                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                    val proxyPackage = intent.getStringExtra("PROXY_PACKAGE")
                    bundle.putString("proxyPackage", proxyPackage)
                    try {
                        bundle.putString(
                            "proxyPackageVersion",
                            billingClient.e.packageManager.getPackageInfo(proxyPackage!!, 0).versionName
                        )
                    } catch (e: PackageManager.NameNotFoundException) {
                        bundle.putString("proxyPackageVersion", "package not found")
                    }
                }
                // The first matching rule wins: 17 when billingClient.p is true and there are
                // ProductDetails entries, 15 when billingClient.n is true and a package name was
                // added, 9 when billingClient.l is true, and 6 otherwise. For example, p false, n
                // true and a package name give 15.
                val apiVersion = if (billingClient.p && !productParamsList.isEmpty()) 17
                else if (billingClient.n && hasPackageName != 0) 15
                else if (billingClient.l) 9
                else 6
                // The task is submitted with a 5000 ms limit. failureCode 78, or 80 in the branch
                // without extra parameters, is reported later if the call returns no bundle at
                // all.
                prepareLaunchBillingFlowTask = billingClient.g(
                    p1.m_2(billingClient, apiVersion, firstProductId, firstProductType, extraParams, bundle),
                    5000L,
                    null,
                    billingClient.c
                )
                failureCode = 78
            } else {
                prepareLaunchBillingFlowTask = billingClient.g(
                    p1.n_2(billingClient, firstProductId, firstProductType, 0),
                    5000L,
                    null,
                    billingClient.c
                )
                failureCode = 80
            }
            // Blocks the calling thread for up to 5000 ms while it waits for the buy bundle. A
            // task that could not be submitted returns a not-ready result with code 25.
            try {
                if (prepareLaunchBillingFlowTask == null) {
                    val billingResult = p1.q_2.j
                    billingClient.f.R(com.facebook.appevents.i_2.z(25, 2, billingResult))
                    billingClient.e(billingResult)
                    return@run billingResult
                }
                val response = prepareLaunchBillingFlowTask.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                val responseCode = zzb.zzb(response, "BillingClient")
                val debugMessage = zzb.zzg(response, "BillingClient")
                // A non-zero service code becomes the returned result. It is reported with code 23
                // when a bundle came back, or with failureCode when none did.
                if (responseCode != 0) {
                    zzb.zzk("BillingClient", "Unable to buy item, Error response code: $responseCode")
                    val billingResult = p1.q_2.a(responseCode, debugMessage)
                    billingClient.f.R(
                        com.facebook.appevents.i_2.z(if (response != null) 23 else failureCode, 2, billingResult)
                    )
                    billingClient.e(billingResult)
                    return@run billingResult
                }
                // The BUY_INTENT PendingIntent from the response is handed to
                // ProxyBillingActivity, which is started from the caller's activity. Reaching this
                // point is the only way the run block gets to its final success value.
                val proxyIntent = Intent(activity, ProxyBillingActivity::class.java)
                proxyIntent.putExtra("BUY_INTENT", response!!.getParcelable<PendingIntent>("BUY_INTENT"))
                activity.startActivity(proxyIntent)
            } catch (e: TimeoutException) {
                zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                val billingResult = p1.q_2.k
                billingClient.f.R(com.facebook.appevents.i_2.z(4, 2, billingResult))
                billingClient.e(billingResult)
                return@run billingResult
            } catch (e: CancellationException) {
                zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                val billingResult = p1.q_2.k
                billingClient.f.R(com.facebook.appevents.i_2.z(4, 2, billingResult))
                billingClient.e(billingResult)
                return@run billingResult
            } catch (e: Exception) {
                zzb.zzl("BillingClient", "Exception while launching billing flow. Try to reconnect", e)
                val billingResult = p1.q_2.j
                billingClient.f.R(com.facebook.appevents.i_2.z(5, 2, billingResult))
                billingClient.e(billingResult)
                return@run billingResult
            }
            p1.q_2.i
        }

        // Maps known response codes to text for the view models. Codes not listed, such as 5 or 8,
        // give an empty message; for example, 7 gives "Selected item is already owned".
        val msg = when (result.responseCode) {
            -2 -> "Error processing request."
            -1 -> "Play Store service is not connected now"
            1 -> "Request Canceled"
            2 -> "Network Connection down"
            3 -> "Billing not supported for type of request"
            4 -> "Item not available"
            6 -> "Error completing request"
            7 -> "Selected item is already owned"
            else -> ""
        }
        // Code 0 sends nothing from here. Success events come later from onPurchasesUpdated.
        if (result.responseCode != 0) {
            listeners.forEach { it.onBillingError(msg) }
            purchaseEvents.i(PurchaseEvent(3, null))
        }
        return result
    }

    /**
     * Sets a state-1 event before anything else, so a failed lookup is always followed at once by
     * a state-3 event. It returns -1 when the product id is not in productDetailsMap or its value
     * is null, and otherwise returns launchBillingFlow's response code.
     */
    fun launchInAppBilling(activity: Activity, productId: String): Int {
        val productDetailsMap = this.productDetailsMap.d()
        purchaseEvents.i(PurchaseEvent(1, null))
        if (productDetailsMap != null && productDetailsMap.containsKey(productId)) {
            val productDetails = productDetailsMap[productId]
            if (productDetails == null) {
                Log.e(
                    TAG, "launchBillingINAPP: Found null or empty ProductDetails. " +
                            "Check to see if the Products you requested are correctly " +
                            "published in the Google Play Console."
                )
                purchaseEvents.i(PurchaseEvent(3, null))
                return -1
            }
            return launchBillingFlow(activity, productDetails, null).responseCode
        } else {
            Log.e(
                TAG, "launchBillingINAPP: Found null or empty ProductDetails. " +
                        "Check to see if the Products you requested are correctly " +
                        "published in the Google Play Console."
            )
            purchaseEvents.i(PurchaseEvent(3, null))
            return -1
        }
    }

    /**
     * Works like launchInAppBilling but reads subsDetailsMap and must also choose an offer token
     * for the subscription.
     */
    fun launchSubsBilling(activity: Activity, productId: String): Int {
        val productDetailsMap = this.subsDetailsMap.d()
        purchaseEvents.i(PurchaseEvent(1, null))
        if (productDetailsMap != null && productDetailsMap.containsKey(productId)) {
            val productDetails = productDetailsMap[productId]
            if (productDetails == null) {
                Log.e(
                    TAG, "launchBillingINAPP: Found null or empty ProductDetails. " +
                            "Check to see if the Products you requested are correctly " +
                            "published in the Google Play Console."
                )
                purchaseEvents.i(PurchaseEvent(3, null))
                return -1
            }
            val offerToken: String? = null

            // offerToken starts as null, so the first subscription offer is always used. With
            // offers [base, trial], base's token is chosen. With no offers, token stays null and
            // launchBillingFlow falls back to the one-time offer token.
            var token = offerToken
            if (TextUtils.isEmpty(offerToken)) {
                val offerDetails = productDetails.subscriptionOfferDetails
                if (!CollectionUtils.isEmpty(offerDetails)) {
                    token = offerDetails[0].offerToken
                }
            }
            return launchBillingFlow(activity, productDetails, token).responseCode
        } else {
            Log.e(
                TAG, "launchBillingINAPP: Found null or empty ProductDetails. " +
                        "Check to see if the Products you requested are correctly " +
                        "published in the Google Play Console."
            )
            purchaseEvents.i(PurchaseEvent(3, null))
            return -1
        }
    }

    /**
     * Handles every purchase result. Code 0 walks the purchase list, codes 1, 3, 5 and 7 get their
     * own log line, and every non-zero code ends in a state-3 event and listener notification.
     */
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>) {
        Log.d(TAG, "onPurchasesUpdated: response code: ${billingResult.responseCode} message: ${billingResult.debugMessage}")
        when (billingResult.responseCode) {
            0 -> {
                // An empty list returns without setting any event, so a state-1 event set at
                // launch stays in place.
                if (purchases.isEmpty()) {
                    Log.d(TAG, "onPurchasesUpdated: null purchase list")
                    return
                }
                // Identity comparison: the same list object delivered twice is skipped, while an
                // equal but separate list is processed again.
                val isSame = purchases === lastPurchases
                if (!isSame) lastPurchases = purchases
                if (isSame) {
                    Log.d(TAG, "processPurchases: Purchase list has not changed")
                    return
                }
                for (purchase in purchases) {
                    // Uses the config entry of the first product id that purchaseConfig knows.
                    // Purchases with no configured product are skipped completely.
                    val product = purchase.products.firstNotNullOfOrNull { s ->
                        purchaseConfig!!.productMap[s]
                    } ?: continue

                    // A JSON purchaseState of 4 selects the pending branch (2). Any other value,
                    // or a missing key (default 1), selects the purchased branch (1).
                    val purchaseState = if (purchase.c.optInt("purchaseState", 1) != 4) 1 else 2

                    Log.i(TAG, "handlePurchase: code: ${billingResult.responseCode} -- state: $purchaseState")
                    val purchaseUpdate = PurchaseMapper.toPurchaseInfo(purchase)

                    when (purchaseState) {
                        1 -> {
                            // Without a securityConfig, every purchase counts as verified. With
                            // one, a missing JSON, key or signature fails verification, and so
                            // does an IOException while building the key.
                            val config = purchaseConfig!!.securityConfig as BillingParams?
                            val verifySuccess: Boolean = if (config != null) {
                                val originalJson = purchase.originalJson
                                val base64Key = config.value
                                val signature = purchase.signature
                                if (TextUtils.isEmpty(originalJson) || TextUtils.isEmpty(base64Key) ||
                                    TextUtils.isEmpty(signature)
                                ) {
                                    Log.w(
                                        "IABUtil/Security",
                                        "Purchase verification failed: missing data.",
                                    )
                                    false
                                } else {
                                    try {
                                        // A public key is built from the configured base64 string,
                                        // and the purchase signature is then checked against the
                                        // purchase's original JSON.
                                        val key = BillingParams.generatePublicKey(base64Key)
                                        BillingParams.verifyPurchase(key, originalJson, signature)
                                    } catch (e: IOException) {
                                        Log.e(
                                            "IABUtil/Security",
                                            "Error generating PublicKey from encoded key: " + e.message,
                                        )
                                        false
                                    }
                                }
                            } else true
                            // A purchase that fails verification is not stored, not reported as a
                            // success, and not consumed or acknowledged. The loop goes on to the
                            // next purchase.
                            if (!verifySuccess) {
                                purchaseEvents.i(PurchaseEvent(3, null))
                                listeners.forEach { it.onBillingError("client verify error") }
                                continue
                            }

                            // Product type 1 goes to the in-app list and any other type to the
                            // subscription list. remove then add replaces an equal PurchaseInfo
                            // and moves it to the end, and the copy gives observers a new list
                            // object.
                            if (product.productType == 1) {
                                val current = inAppPurchasesData.d() ?: ArrayList()
                                val purchaseInfo = PurchaseMapper.toPurchaseInfo(purchase)
                                current.remove(purchaseInfo)
                                current.add(purchaseInfo)
                                inAppPurchasesData.i(ArrayList(current))
                            } else {
                                val current = subsPurchasesData.d() ?: ArrayList()
                                val purchaseInfo = PurchaseMapper.toPurchaseInfo(purchase)
                                current.remove(purchaseInfo)
                                current.add(purchaseInfo)
                                subsPurchasesData.i(ArrayList(current))
                            }
                            purchaseEvents.i(PurchaseEvent(2, purchaseUpdate))

                            Log.d(TAG, "handlePurchase: ${listeners.size}")
                            // Only view models whose handledProductIds share at least one id with
                            // this purchase are notified and get the purchase saved.
                            listeners.forEach { listener ->
                                val purchaseSkus = purchaseUpdate.productIds
                                val handleSubs = purchaseSkus != null && purchaseSkus.any { sku ->
                                    listener.handledProductIds.contains(sku)
                                }
                                if (!handleSubs) return@forEach

                                // The type comes first from the view model's own product list. If
                                // that has no match, it comes from the first configured product
                                // whose id is in the purchase. Otherwise it is 0, and types other
                                // than 1 or 2 are skipped. For example, a purchase missing from
                                // listener.products but configured with type 2 is saved as a
                                // subscription.
                                val skuDetails = listener.products.find { sku ->
                                    purchaseUpdate.productIds.contains(sku.productId)
                                }

                                val purchaseType = skuDetails?.productType
                                    ?: getInstance().purchaseConfig!!.products.firstNotNullOfOrNull { prodConfig ->
                                        prodConfig?.takeIf {
                                            prodConfig.productId != null &&
                                                    purchaseUpdate.productIds.contains(prodConfig.productId)
                                        }?.productType
                                    } ?: 0
                                if (purchaseType != 1 && purchaseType != 2) return@forEach

                                val cache = listener.context
                                val preference: ArrayList<PurchaseInfo> =
                                    if (purchaseType == 1) BillingUtils.getInAppPurchases(cache)
                                    else BillingUtils.getSubsPurchases(cache)

                                // The purchase is added to the stored list only if it is not
                                // already there, so repeated updates do not add duplicates before
                                // the list is saved back.
                                if (!preference.contains(purchaseUpdate)) preference.add(purchaseUpdate)
                                if (purchaseType == 1) BillingUtils.saveInAppPurchases(cache, preference)
                                else BillingUtils.saveSubsPurchases(cache, preference)

                                // The success callback runs on the main dispatcher in the view
                                // model's own scope, so it is dropped if that scope is already
                                // cancelled.
                                listener.viewModelScope.launch(Dispatchers.Main) {
                                    listener.onPurchaseSuccess(skuDetails)
                                }
                            }
                            // consumeType 1 consumes the purchase and consumeType 2 acknowledges
                            // it; any other value leaves it alone. A missing token throws
                            // IllegalArgumentException out of onPurchasesUpdated, and the
                            // remaining purchases in the list are not handled.
                            if (product.consumeType == 1) {
                                val token = purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
                                // This object only carries the purchase token into the consume
                                // task.
                                val params = BillingStateListener()
                                params.purchaseToken = token
                                val listener = com.facebook.login.h_2(4)

                                val billingClient = billingClient!!
                                // When the client is not ready, the not-ready result goes straight
                                // to the listener. Otherwise the consume task is submitted with a
                                // 30000 ms limit, and a failed submission reports code 25.
                                if (!billingClient.isReady()) {
                                    val notConnected = p1.q_2.j
                                    billingClient.f.R(com.facebook.appevents.i_2.z(2, 4, notConnected))
                                    listener.e0(notConnected)
                                } else if (billingClient.g(
                                        p1.n_2(billingClient, params, listener, 4),
                                        30000L,
                                        C.b_2(billingClient, listener, params),
                                        billingClient.d()
                                    ) == null
                                ) {
                                    val failure = billingClient.f()
                                    billingClient.f.R(com.facebook.appevents.i_2.z(25, 4, failure))
                                    listener.e0(failure)
                                }
                            } else if (product.consumeType == 2) {
                                val token = purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
                                val params = BillingParams(1)
                                params.value = token
                                // A missing acknowledged key counts as true, so only purchases
                                // that are explicitly unacknowledged get acknowledged.
                                if (!purchase.c.optBoolean("acknowledged", true)) {
                                    val billingClient = billingClient!!
                                    val listener = com.facebook.login.h_2(3)
                                    // Checked in this order: a client that is not ready, an empty
                                    // token (code 26), and an unset billingClient.l flag (code
                                    // 27). Only then is the acknowledge task submitted with a
                                    // 30000 ms limit.
                                    if (!billingClient.isReady()) {
                                        val notConnected = p1.q_2.j
                                        billingClient.f.R(com.facebook.appevents.i_2.z(2, 3, notConnected))
                                        com.facebook.login.h_2.d0(notConnected)
                                    } else if (TextUtils.isEmpty(params.value)) {
                                        zzb.zzk("BillingClient", "Please provide a valid purchase token.")
                                        val invalidToken = p1.q_2.g
                                        billingClient.f.R(com.facebook.appevents.i_2.z(26, 3, invalidToken))
                                        com.facebook.login.h_2.d0(invalidToken)
                                    } else if (!billingClient.l) {
                                        val unsupported = p1.q_2.b
                                        billingClient.f.R(com.facebook.appevents.i_2.z(27, 3, unsupported))
                                        com.facebook.login.h_2.d0(unsupported)
                                    } else if (billingClient.g(
                                            X0.p_2(billingClient, params, listener),
                                            30000L,
                                            p1.t_2(billingClient, listener, 0),
                                            billingClient.d()
                                        ) == null
                                    ) {
                                        val failure = billingClient.f()
                                        billingClient.f.R(com.facebook.appevents.i_2.z(25, 3, failure))
                                        com.facebook.login.h_2.d0(failure)
                                    }
                                } else {
                                    Log.e(TAG, "onAcknowledgePurchaseResponse: item not isAcknowledged")
                                }
                            }
                        }

                        // Pending purchases are neither stored nor verified. Matching view models
                        // only get onPurchasePending on the main dispatcher.
                        2 -> {
                            purchaseEvents.i(PurchaseEvent(4, purchaseUpdate))

                            listeners.forEach { listener ->
                                val purchaseInfo = PurchaseMapper.toPurchaseInfo(purchase)
                                val purchaseSkus = purchaseInfo.productIds
                                val handleSubs = purchaseSkus != null && purchaseSkus.any { sku ->
                                    listener.handledProductIds.contains(sku)
                                }
                                if (!handleSubs) return@forEach
                                listener.viewModelScope.launch(Dispatchers.Main) { listener.onPurchasePending() }
                            }
                        }

                        else -> {
                            purchaseEvents.i(PurchaseEvent(3, purchaseUpdate))
                            listeners.forEach { it.onBillingError("client verify error") }
                        }
                    }
                }
            }

            // Unlike the other codes, a cancel goes to every view model, whatever product ids it
            // handles.
            1 -> {
                Log.i(TAG, "onPurchasesUpdated: User canceled the purchase")
                purchaseEvents.i(PurchaseEvent(3, null))
                listeners.forEach { listener ->
                    listener.viewModelScope.launch(Dispatchers.Main) {
                        listener.onPurchaseCanceled()
                    }
                }
            }

            3 -> {
                Log.i(TAG, "onPurchasesUpdated: user billing error occurred during the purchase process")
                notifyListenersError(billingResult)
            }

            7 -> {
                Log.i(TAG, "onPurchasesUpdated: The user already owns this item")
                notifyListenersError(billingResult)
            }

            5 -> {
                Log.e(
                    TAG, "onPurchasesUpdated: Developer error means that Google Play does " +
                            "not recognize the configuration. If you are just getting started, " +
                            "make sure you have configured the application correctly in the " +
                            "Google Play Console. The product ID must match and the APK you " +
                            "are using must be signed with release keys."
                )
                notifyListenersError(billingResult)
            }

            else -> {
                notifyListenersError(billingResult)
            }
        }
    }

    /**
     * Returns an empty list with -1 and -1 when no products are configured. Otherwise it splits
     * products into type 1 (in-app) and type 2 (subscription) and ignores other types. Only the
     * in-app query is started here; the subscription list and the caller's listener go along
     * inside the ProductDetailsTask given as its callback.
     */
    fun queryAllProductDetails(listener: OnProductDetailsListener) {
        val products = purchaseConfig!!.products
        if (BillingUtils.isDebug()) Log.d(TAG, "queryProductAllDetails: $products")
        if (products.isNullOrEmpty()) {
            listener.onProductDetailsLoaded(ArrayList(), -1, -1)
            return
        }
        val inAppList = ArrayList<AppProduct>()
        val subsList = ArrayList<AppProduct>()
        for (product in products) {
            if (product.productType == 1) {
                inAppList.add(product)
            } else if (product.productType == 2) {
                subsList.add(product)
            }
        }
        queryInAppDetails(
            inAppList,
            ProductDetailsTask(this, 10, subsList, listener)
        )
    }

    /**
     * Gives onResult(-1, empty list) when the client is not ready or the list is empty. Otherwise
     * it sends every product as type "inapp" in one asynchronous query, handled by
     * ProductDetailsResponseHandler with tag 9.
     */
    fun queryInAppDetails(
        products: ArrayList<AppProduct>,
        listener: ProductDetailsTask?
    ) {
        if (!billingClient!!.isReady()) {
            Log.e(TAG, "BillingClient is not ready")
            listener?.onResult(-1, ArrayList())
            return
        }
        if (products.isEmpty()) {
            Log.e(TAG, "Product IAP list cannot be empty.")
            listener?.onResult(-1, ArrayList())
            return
        }
        BillingUtils.logD(TAG, "Product IAP list: $products")
        val productList = ArrayList<QueryProductDetailsParams.Product>()
        for (product in products) {
            val productBuilder = QueryProductDetailsParams.Product.newBuilder()
            productBuilder.setProductId(product.productId)
            productBuilder.setProductType("inapp")
            productList.add(productBuilder.build())
        }
        val paramsBuilder = QueryProductDetailsParams.newBuilder()
        paramsBuilder.setProductList(productList)
        val queryParams = paramsBuilder.build()
        billingClient!!.queryProductDetailsAsync(queryParams, ProductDetailsResponseHandler(9, this, listener))
    }

    /**
     * When the client is not ready, the listener gets an empty list right away. Otherwise in-app
     * purchases are queried asynchronously with tag 0; querySubsPurchases uses tag 1.
     */
    fun queryInAppPurchases(listener: OnPurchasesListener?) {
        if (!billingClient!!.isReady()) {
            Log.e(TAG, "BillingClient is not ready")
            listener?.onPurchasesLoaded(ArrayList())
            return
        }
        val billingClient = billingClient!!
        val purchasesParams = QueryPurchasesParams.newBuilder()
        purchasesParams.setProductType("inapp")
        billingClient.queryPurchasesAsync(purchasesParams.build(), PurchasesQueryListener(this, listener, 0))
    }

    override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: t_2) {
        when (event) {
            t_2.ON_RESUME -> {
                Log.d(TAG, "ON_RESUME")
                val result = purchaseEvents.d()
                // Re-queries both purchase types only when reconnectPending is set and the last
                // event is missing or still has state 1, the value set when a launch starts. Both
                // queries pass null, so their results reach no caller listener.
                if (reconnectPending && (result == null || result.state == 1)) {
                    queryInAppPurchases(null)
                    querySubsPurchases(null)
                }
            }

            t_2.ON_DESTROY -> {
                Log.d(TAG, "ON_DESTROY")
                // With no client, the method returns early and leaves connectedState and
                // reconnectPending as they were.
                val client = billingClient ?: return
                if (client.isReady()) {
                    Log.d(TAG, "BillingClient can only be used once -- closing connection")
                    client.f.T(com.facebook.appevents.i_2.A(12))
                    // Ends the connection, unbinds the service when a binding exists, and shuts
                    // down the executor. The finally block sets the client state to 3 even if a
                    // step throws, and connectBillingService treats state 3 as closed for good.
                    try {
                        if (client.d != null) {
                            client.d.l()
                        }
                        if (client.h != null) {
                            val serviceConnection = client.h
                            synchronized(serviceConnection.a) {
                                serviceConnection.c = null
                                serviceConnection.b = true
                            }
                        }
                        if (client.h != null && client.g != null) {
                            zzb.zzj("BillingClient", "Unbinding from service.")
                            client.e.unbindService(client.h)
                            client.h = null
                        }
                        client.g = null
                        val executor = client.t
                        if (executor != null) {
                            executor.shutdownNow()
                            client.t = null
                        }
                    } catch (e: Exception) {
                        zzb.zzl("BillingClient", "There was an exception while ending connection!", e)
                    } finally {
                        client.a = 3
                    }
                }
                // After this, methods that dereference billingClient with !! throw until a new
                // client is assigned.
                billingClient = null
                connectedState.i(false)
                reconnectPending = false
            }

            else -> {}
        }
    }

    /**
     * Works like queryInAppDetails but sends every product as type "subs" and uses handler tag 10.
     * Its listener is called with -1 and an empty list on the same early exits.
     */
    fun querySubsDetails(
        products: ArrayList<AppProduct>,
        listener: com.google.android.datatransport.runtime.scheduling.jobscheduling.a_2?
    ) {
        if (!billingClient!!.isReady()) {
            Log.e(TAG, "BillingClient is not ready")
            listener?.a(-1, ArrayList())
            return
        }
        if (products.isEmpty()) {
            Log.e(TAG, "Product SUBs list cannot be empty.")
            listener?.a(-1, ArrayList())
            return
        }
        BillingUtils.logD(TAG, "queryProductSUBsDetails: $products")
        val productList = ArrayList<QueryProductDetailsParams.Product>()
        for (product in products) {
            val productBuilder = QueryProductDetailsParams.Product.newBuilder()
            productBuilder.setProductId(product.productId)
            productBuilder.setProductType("subs")
            productList.add(productBuilder.build())
        }
        val paramsBuilder = QueryProductDetailsParams.newBuilder()
        paramsBuilder.setProductList(productList)
        val queryParams = paramsBuilder.build()
        billingClient!!.queryProductDetailsAsync(queryParams, ProductDetailsResponseHandler(10, this, listener))
    }

    /**
     * Type 1 queries "inapp" history and any other value queries "subs". When the client is not
     * ready, it only logs and returns. The task has a 30000 ms limit, and a failed submission is
     * reported with code 25.
     */
    fun queryPurchaseHistory(type: Int) {
        if (!billingClient!!.isReady()) {
            Log.e(TAG, "BillingClient is not ready")
            return
        }
        val productType = if (type == 1) "inapp" else "subs"
        val billingClient = billingClient!!
        val historyListener = PurchaseHistoryListener(productType, type)
        if (!billingClient.isReady()) {
            billingClient.f.R(com.facebook.appevents.i_2.z(2, 11, p1.q_2.j))
        } else if (billingClient.g(
                p1.n_2(billingClient, productType, historyListener, 2),
                30000L,
                p1.t_2(billingClient, historyListener, 1),
                billingClient.d()
            ) == null
        ) {
            val failure = billingClient.f()
            billingClient.f.R(com.facebook.appevents.i_2.z(25, 11, failure))
        }
    }

    fun querySubsPurchases(listener: OnPurchasesListener?) {
        if (!billingClient!!.isReady()) {
            Log.e(TAG, "BillingClient is not ready")
            listener?.onPurchasesLoaded(ArrayList())
            return
        }
        val billingClient = billingClient!!
        val purchasesParams = QueryPurchasesParams.newBuilder()
        purchasesParams.setProductType("subs")
        billingClient.queryPurchasesAsync(purchasesParams.build(), PurchasesQueryListener(this, listener, 1))
    }

    /**
     * Records the start time and wraps the callback, then registers the InitBillingListener
     * through the main-thread post. The listener is returned so the caller can later pass it to
     * removeInitListener.
     */
    fun initBillingClient(context: Context, callback: BillingSetupCallback): InitBillingListener {
        val currentTimeMillis = System.currentTimeMillis()
        val callbackWrapper = k1.c_2(callback, 15)
        val billingCallback = InitBillingListener(this, context, currentTimeMillis, callbackWrapper)
        addInitListener(billingCallback)
        return billingCallback
    }

    fun removeInitListener(listener: OnInitBillingListener) {
        if (BillingUtils.isDebug()) Log.d(
            TAG,
            "removeOnInitBillingListener: ${Thread.currentThread().name}"
        )
        // Posted with flag 0, so the removal runs after any add posted earlier.
        mainHandler.post(InitListenerTask(this, listener, 0))
    }

    /**
     * The BillingTask is posted first, so it runs on the main thread only after this method
     * returns. A ready client reports success at once, state 1 means a connection is already under
     * way, and state 3 means the client is closed. Otherwise, when startConnection returns false,
     * it binds to the Play Store billing service itself.
     */
    fun connectBillingService() {
        mainHandler.post(BillingTask(this, 0))
        val billingClient = billingClient
        val listener = stateListener
        if (billingClient!!.isReady()) {
            zzb.zzj("BillingClient", "Service connection is valid. No need to re-initialize.")
            billingClient.f.T(com.facebook.appevents.i_2.A(6))
            listener.onBillingSetupFinished(p1.q_2.i)
        } else {
            val connectionState = billingClient.a
            var failureCode = 1
            if (connectionState == 1) {
                zzb.zzk("BillingClient", "Client is already in the process of connecting to billing service.")
                val billingResult = p1.q_2.d
                billingClient.f.R(com.facebook.appevents.i_2.z(37, 6, billingResult))
                listener.onBillingSetupFinished(billingResult)
            } else if (billingClient.a == 3) {
                zzb.zzk(
                    "BillingClient",
                    "Client was already closed and can't be reused. Please create another instance."
                )
                val billingResult = p1.q_2.j
                billingClient.f.R(com.facebook.appevents.i_2.z(38, 6, billingResult))
                listener.onBillingSetupFinished(billingResult)
            } else if (!billingClient.startConnection(listener)) {
                // Sets state 1 before binding so that a second call during the bind takes the
                // "already connecting" path.
                billingClient.a = 1
                zzb.zzj("BillingClient", "Starting in-app billing setup.")
                billingClient.h = p1.p_2(billingClient, listener)
                val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                intent.setPackage("com.android.vending")
                // The service must resolve to the com.android.vending package with a class name.
                // After a successful bind the method returns and the setup result comes through
                // the service connection instead.
                val resolveInfos = billingClient.e.packageManager.queryIntentServices(intent, 0)
                if (resolveInfos != null && !resolveInfos.isEmpty()) {
                    val serviceInfo = resolveInfos[0].serviceInfo
                    if (serviceInfo != null) {
                        val pName = serviceInfo.packageName
                        val className = serviceInfo.name
                        if ("com.android.vending" == pName && className != null) {
                            val component = ComponentName(pName, className)
                            val explicitServiceIntent = Intent(intent)
                            explicitServiceIntent.setComponent(component)
                            explicitServiceIntent.putExtra("playBillingLibraryVersion", billingClient.b)
                            if (billingClient.e.bindService(
                                    explicitServiceIntent,
                                    billingClient.h,
                                    Context.BIND_AUTO_CREATE
                                )
                            ) {
                                zzb.zzj("BillingClient", "Service was bonded successfully.")
                                return
                            }
                            zzb.zzk("BillingClient", "Connection to Billing service is blocked.")
                            // Failure codes: 39 for a refused bind, 40 for a resolved service
                            // outside the expected package, and 41 for no service found. A
                            // resolved entry without serviceInfo keeps the initial code 1.
                            failureCode = 39
                        } else {
                            zzb.zzk("BillingClient", "The device doesn't have valid Play Store.")
                            failureCode = 40
                        }
                    }
                } else {
                    failureCode = 41
                }
                // Sets the state back to 0 so that a later call can try to connect again.
                billingClient.a = 0
                zzb.zzj("BillingClient", "Billing service unavailable on device.")
                val billingResult = p1.q_2.c
                billingClient.f.R(com.facebook.appevents.i_2.z(failureCode, 6, billingResult))
                listener.onBillingSetupFinished(billingResult)
            }
        }
    }

    companion object {
        private const val TAG: String = "AppBillingClient"
        /**
         * Bound to the main looper, so every task posted by this class runs on the main thread.
         */
        val mainHandler = Handler(Looper.getMainLooper())

        /**
         * The getter is renamed so that its JVM name does not clash with getInstance(). It returns
         * null until getInstance first runs.
         */
        @get:JvmName("getInstanceOrNull")
        @Volatile
        var instance: BillingManager? = null

        /**
         * 15 minutes in milliseconds (900000), the cap for retryDelayMs.
         */
        private const val MAX_RETRY_DELAY_MS = 15 * 60 * 1000L

        // Retries the connection with an exponentially growing delay.
        @JvmStatic
        fun scheduleReconnect(billingManager: BillingManager) {
            // Posts a reconnect task with the current delay and only then doubles it. Starting
            // from 1000 ms, the waits are 1000, 2000 and 4000 ms, and so on; the ninth doubling
            // gives 1024000, which is capped to 900000.
            mainHandler.postDelayed(
                BillingTask(billingManager, 1),
                billingManager.retryDelayMs
            )
            billingManager.retryDelayMs =
                (billingManager.retryDelayMs * 2).coerceAtMost(MAX_RETRY_DELAY_MS)
        }

        @JvmStatic
        fun getInstance(): BillingManager {
            // Takes the class lock on every call and creates the manager only the first time, so
            // concurrent first calls share one instance.
            synchronized(BillingManager::class.java) {
                if (instance == null) instance = BillingManager()
            }
            return instance!!
        }
    }
}
