// Stand-in for the Unity Ads SDK (not served here): SDK internal; its hand-off named by the code does nothing here.
package com.unity3d.services.ads.gmascar.managers;

public class BiddingBaseManager {
    public static void c(BiddingBaseManager t) {}
}
