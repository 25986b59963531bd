// Stand-in for the Adjust SDK (not served here): an ad revenue record; kept in memory, sent nowhere.
package com.adjust.sdk;

public class AdjustAdRevenue {
    public final String source;
    public Double revenue;
    public String currency;
    public String adRevenueNetwork;
    public String adRevenueUnit;
    public String adRevenuePlacement;

    public AdjustAdRevenue(String source) { this.source = source; }

    public void setRevenue(Double revenue, String currency) { this.revenue = revenue; this.currency = currency; }

    public void setAdRevenueNetwork(String network) { this.adRevenueNetwork = network; }

    public void setAdRevenueUnit(String unit) { this.adRevenueUnit = unit; }

    public void setAdRevenuePlacement(String placement) { this.adRevenuePlacement = placement; }
}
