// Stand-in for Google Play Billing's BillingResult: a response code and a debug message.
package com.android.billingclient.api;

public final class BillingResult {
    private int code;
    private String message = "";
    public static Builder newBuilder() { return new Builder(); }
    public int getResponseCode() { return code; }
    public String getDebugMessage() { return message; }
    @Override public String toString() { return "Response Code: " + code + ", Debug Message: " + message; }

    public static final class Builder {
        private final BillingResult r = new BillingResult();
        public Builder setResponseCode(int c) { r.code = c; return this; }
        public Builder setDebugMessage(String m) { r.message = m; return this; }
        public BillingResult build() { BillingResult b = new BillingResult(); b.code = r.code; b.message = r.message; return b; }
    }
}
