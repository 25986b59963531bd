// Stand-in for Play Billing's ProductDetails.SubscriptionOfferDetails as shrunk (p1.h_2): a = offer token.
package p1;

public final class h_2 {
    public final String a;
    public h_2(String offerToken) { a = offerToken; }
}
