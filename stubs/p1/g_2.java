// Stand-in for Play Billing's ProductDetails.OneTimePurchaseOfferDetails as shrunk (p1.g_2): d = offer token,
// a = formatted price.
package p1;

public final class g_2 {
    public final String a, d;
    public g_2(String formattedPrice, String offerToken) { a = formattedPrice; d = offerToken; }
}
