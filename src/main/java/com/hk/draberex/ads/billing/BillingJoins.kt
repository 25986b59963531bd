package com.hk.draberex.ads.billing

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.Purchase
import model.AppProduct
import org.json.JSONObject
import viewmodel.BillingViewModel

// BillingManager reads LiveData and Purchase's JSON through the shrinker's member names; these name the public ones.

/** LiveData.getValue. */
fun <T> MutableLiveData<T>.d(): T? = value

/** Sets the value: at once on the main thread, else posted to it. */
fun <T> MutableLiveData<T>.i(v: T?) {
    if (Looper.myLooper() == Looper.getMainLooper()) value = v else postValue(v)
}

/** The purchase JSON (the library's internal member, shrunk to c; the public API names no getter). */
val Purchase.c: JSONObject get() = JSONObject(originalJson)

/** A billing view model's products as configured (PurchaseConfig). */
val BillingViewModel.products: List<AppProduct>
    get() = handledProductIds.mapNotNull { BillingManager.getInstance().purchaseConfig?.productMap?.get(it) }
