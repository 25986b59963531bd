// Stand-in for Play Billing's fixed BillingResults as the shrinker named them (p1.q_2). The library keeps
// them in an obfuscated internal class whose name its public API does not give, so the shrunk name stays.
package p1;

import com.android.billingclient.api.BillingResult;

public final class q_2 {
    private q_2() {}
    public static BillingResult a(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message == null ? "" : message).build();
    }
    public static final BillingResult i = a(0, "");
    public static final BillingResult j = a(-1, "Service connection is disconnected.");
    public static final BillingResult k = a(-3, "Timeout communicating with service.");
    public static final BillingResult c = a(3, "Billing service unavailable on device.");
    public static final BillingResult d = a(5, "Client is already in the process of connecting to billing service.");
    public static final BillingResult r = a(5, "PurchasesUpdatedListener is not set.");
    public static final BillingResult g = a(5, "Invalid purchase token.");
    public static final BillingResult l = a(-2, "Client does not support subscriptions.");
    public static final BillingResult f = a(-2, "Client does not support extra params.");
    public static final BillingResult n = a(-2, "Client does not support multi-item purchases.");
    public static final BillingResult p = a(-2, "Client does not support ProductDetails.");
    public static final BillingResult o = a(-2, "Client does not support offer_id_token.");
    public static final BillingResult b = a(-2, "Client does not support acknowledging purchases.");
}
