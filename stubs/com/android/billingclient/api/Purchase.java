// Stand-in for Google Play Billing's Purchase: parsed from the purchase JSON. The stand-in client
// never creates one; only a test hands some to BillingClient.setPurchasesForTest.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public @interface PurchaseState { int UNSPECIFIED_STATE = 0, PURCHASED = 1, PENDING = 2; }
    private final String json, signature;
    private final JSONObject o;
    final String type;

    /** type: "inapp" or "subs" (the JSON's "productType", default "inapp"). */
    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        json = jsonPurchaseInfo; this.signature = signature; o = new JSONObject(json);
        type = o.optString("productType", "inapp");
    }
    public String getOriginalJson() { return json; }
    public String getSignature() { return signature; }
    public String getOrderId() { return o.optString("orderId", null); }
    public long getPurchaseTime() { return o.optLong("purchaseTime"); }
    public String getPurchaseToken() { return o.optString("token", o.optString("purchaseToken")); }
    public int getPurchaseState() { return o.optInt("purchaseState", 1) == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED; }
    public boolean isAcknowledged() { return o.optBoolean("acknowledged", true); }
    public List<String> getProducts() {
        List<String> l = new ArrayList<>();
        JSONArray a = o.optJSONArray("productIds");
        if (a != null) for (int i = 0; i < a.length(); i++) l.add(a.optString(i));
        else if (o.has("productId")) l.add(o.optString("productId"));
        return l;
    }
}
