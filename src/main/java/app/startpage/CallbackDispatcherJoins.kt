package app.startpage

import androidx.lifecycle.MutableLiveData
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.hk.draberex.ads.billing.i

// The names CallbackDispatcher calls its billing and crash-shield parts by.

/** Keeps the answer's products by id (BillingManager's details maps). */
@Suppress("UNCHECKED_CAST")
internal fun MutableLiveData<Map<String, com.android.billingclient.api.ProductDetails>>.update(map: HashMap<Any, Any>) = i(map as Map<String, com.android.billingclient.api.ProductDetails>)

/** CrashGuard.isDisabled = the crash shield's isObjectCrashing. */
internal fun CrashShieldHandler.isDisabled(o: Any): Boolean = isObjectCrashing(o)

/** CrashGuard.handle(owner, e) = the crash shield's handleThrowable(e, owner). */
internal fun CrashShieldHandler.handle(o: Any, e: Throwable) = handleThrowable(e, o)
