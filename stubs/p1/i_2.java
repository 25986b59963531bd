// Stand-in for Play Billing's ProductDetails as shrunk (p1.i_2), read from the public stand-in's ProductDetails:
// b = its JSON, c = product id, d = product type, h = sku details token, i = serialized doc id,
// j = subscription offers, a() = one-time offer; e = the public object (for the public purchase flow).
package p1;

import com.android.billingclient.api.ProductDetails;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public final class i_2 {
    public final ProductDetails e;
    public final JSONObject b = new JSONObject();
    public final String c, d, h = "", i = null;
    public final List<h_2> j = new ArrayList<>();
    private final g_2 oneTime;

    public i_2(ProductDetails details) {
        e = details;
        c = details.getProductId();
        d = details.getProductType();
        ProductDetails.OneTimePurchaseOfferDetails o = details.getOneTimePurchaseOfferDetails();
        oneTime = o == null ? null : new g_2(o.getFormattedPrice(), o.getOfferToken());
        List<ProductDetails.SubscriptionOfferDetails> subs = details.getSubscriptionOfferDetails();
        if (subs != null) for (ProductDetails.SubscriptionOfferDetails s : subs) j.add(new h_2(s.getOfferToken()));
    }

    public g_2 a() { return oneTime; }
}
