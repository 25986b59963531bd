// Stand-in for the Play Install Referrer's ReferrerDetails (only the referrer string is read).
package com.android.installreferrer.api;

public class ReferrerDetails {
    private final String referrer;
    ReferrerDetails(String r) { referrer = r; }
    public String getInstallReferrer() { return referrer; }
}
