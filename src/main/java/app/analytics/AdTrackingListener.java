package app.analytics;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;

/**
 * Hears every paid ad event (AdManager.listeners) and reports its revenue to Adjust as AdMob ad
 * revenue. MyApplication adds one at start.
 */
public class AdTrackingListener {
    /** Every listener added (AdManager.listeners is this list). */
    public static final java.util.List<AdTrackingListener> REGISTERED = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** valueMicros is in millionths of the currency unit. */
    public void onPaidEvent(double valueMicros, String currency, String network, String adUnitId,
                            String format, String screen) {
        AdjustAdRevenue revenue = new AdjustAdRevenue("admob_sdk");
        revenue.setRevenue(valueMicros / 1_000_000.0, currency == null || currency.isEmpty() ? "USD" : currency);
        revenue.setAdRevenueNetwork(network);
        revenue.setAdRevenueUnit(adUnitId);
        revenue.setAdRevenuePlacement(screen);
        Adjust.trackAdRevenue(revenue);
    }

    /** The resume ad was closed. */
    public void onResumeAdDismissed() {
    }
}
