// Stand-in for the Google Mobile Ads SDK (not served here): the value of a paid event.
package com.google.android.gms.ads;

public final class AdValue {
    private final int precision;
    private final String currency;
    private final long micros;
    public AdValue(int precision, String currency, long micros) { this.precision = precision; this.currency = currency; this.micros = micros; }
    public int getPrecisionType() { return precision; }
    public String getCurrencyCode() { return currency; }
    public long getValueMicros() { return micros; }
}
