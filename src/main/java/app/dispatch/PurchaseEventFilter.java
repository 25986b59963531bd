package app.dispatch;

import kotlin.collections.SetsKt;

import com.facebook.internal.Utility;
import com.facebook.FacebookSdk;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper;

import java.util.Set;

public final class PurchaseEventFilter {
    public static final PurchaseEventFilter INSTANCE = new PurchaseEventFilter();
    public static final Set PURCHASE_EVENT_NAMES = SetsKt.setOf(new String[]{"fb_mobile_purchase", "StartTrial", "Subscribe"});

    /**
     * True only if FacebookSdk.getLimitEventAndDataUsage(context) and I_2.A() are both false and findService found something; any
     * throwable is reported and gives false.
     */
    public static final boolean isEnabled() {
        RemoteServiceWrapper checker = RemoteServiceWrapper.INSTANCE;
        boolean isEnabled = false;
        // Once ErrorReporter marks this class as crashing, every call returns false without
        // running any check.
        if (CrashShieldHandler.isObjectCrashing(PurchaseEventFilter.class)) {
            return false;
        }
        try {
            if (!FacebookSdk.getLimitEventAndDataUsage(FacebookSdk.getApplicationContext()) && !Utility.isDataProcessingRestricted()) {
                boolean serviceAvailable;
                if (!CrashShieldHandler.isObjectCrashing(RemoteServiceWrapper.class)) {
                    try {
                        // the lookup result is cached after the first check
                        if (RemoteServiceWrapper.available == null) {
                            // If findService throws, available stays null and the next call looks
                            // it up again.
                            RemoteServiceWrapper.available = checker.findService(FacebookSdk.getApplicationContext()) != null;
                        }
                        Boolean available = RemoteServiceWrapper.available;
                        if (available != null) {
                            serviceAvailable = available;
                        } else {
                            serviceAvailable = false;
                        }
                    } catch (Throwable th) {
                        // Lookup errors are reported against RemoteServiceChecker and count as
                        // unavailable.
                        CrashShieldHandler.handleThrowable(th, RemoteServiceWrapper.class);
                        serviceAvailable = false;
                    }
                } else {
                    serviceAvailable = false;
                }
                if (serviceAvailable) {
                    isEnabled = true;
                }
                return isEnabled;
            }
            return false;
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, PurchaseEventFilter.class);
            return false;
        }
    }
}
