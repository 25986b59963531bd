// Stand-in for the Facebook SDK's obfuscated AccessTokenAppIdPair (b_2).
package com.facebook.appevents;

public final class b_2 {
    public final String accessTokenString, applicationId;
    public b_2(String accessTokenString, String applicationId) { this.accessTokenString = accessTokenString; this.applicationId = applicationId; }
}
