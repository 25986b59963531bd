// Stand-in for the Unity Ads SDK (not served here): SDK internal; its token hand-off named by the code does nothing here.
package com.unity3d.services.ads;

import com.unity3d.ads.IUnityAdsTokenListener;

public class UnityAdsImplementation {
    public static void b(IUnityAdsTokenListener l) {}
}
