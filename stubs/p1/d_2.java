// Stand-in for Play Billing's BillingResult as the app's shrinker named it (p1.d_2): a = response code,
// b = debug message; a() = its builder (c code, d message, b() build). of() reads the public stand-in's result.
package p1;

import com.android.billingclient.api.BillingResult;

public final class d_2 {
    public int a;
    public String b = "";

    public static Builder a() { return new Builder(); }

    public static d_2 of(BillingResult r) {
        d_2 x = new d_2();
        x.a = r.getResponseCode();
        x.b = r.getDebugMessage();
        return x;
    }

    public BillingResult toPublic() { return BillingResult.newBuilder().setResponseCode(a).setDebugMessage(b).build(); }

    @Override public String toString() { return "Response Code: " + a + ", Debug Message: " + b; }

    public static final class Builder {
        public int c;
        public String d = "";
        public d_2 b() { d_2 x = new d_2(); x.a = c; x.b = d; return x; }
    }
}
