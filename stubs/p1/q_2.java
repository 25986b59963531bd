// Stand-in for Play Billing's fixed BillingResults as the shrinker named them (p1.q_2).
package p1;

public final class q_2 {
    private q_2() {}
    public static d_2 a(int code, String message) { d_2.Builder b = d_2.a(); b.c = code; b.d = message == null ? "" : message; return b.b(); }
    public static final d_2 i = a(0, "");
    public static final d_2 j = a(-1, "Service connection is disconnected.");
    public static final d_2 k = a(-3, "Timeout communicating with service.");
    public static final d_2 c = a(3, "Billing service unavailable on device.");
    public static final d_2 d = a(5, "Client is already in the process of connecting to billing service.");
    public static final d_2 r = a(5, "PurchasesUpdatedListener is not set.");
    public static final d_2 g = a(5, "Invalid purchase token.");
    public static final d_2 l = a(-2, "Client does not support subscriptions.");
    public static final d_2 f = a(-2, "Client does not support extra params.");
    public static final d_2 n = a(-2, "Client does not support multi-item purchases.");
    public static final d_2 p = a(-2, "Client does not support ProductDetails.");
    public static final d_2 o = a(-2, "Client does not support offer_id_token.");
    public static final d_2 b = a(-2, "Client does not support acknowledging purchases.");
}
