// Stand-in for the Unity Ads SDK (not served here): bidding-token listener; the code implements it.
package com.unity3d.ads;

public interface IUnityAdsTokenListener {
    void onUnityAdsTokenReady(String token);
}
