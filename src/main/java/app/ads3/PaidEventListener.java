/*
 * Reports an ad's paid-event revenue for one of three managers, chosen by kind. Each branch passes
 * the micros, precision, unit, type fields and a string from i_2.d of the ResponseInfo to i_2.o.
 * It then logs ad_paid with the micros and currency through its manager. Kind 0 uses
 * OpenAdsManager's screen name and kind 1 uses OpenOrInterAdsManager's source. Kind 2, which only
 * the ResumeAdsManager constructor sets, passes a fixed app_open type and the resume screen.
 */
package app.ads3;

import android.content.Context;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

import app.splash.SplashAdsManager;

public final class PaidEventListener implements OnPaidEventListener {
    public final int kind;
    public final ResponseInfo responseInfo;
    /**
     * This is typed as Object because it holds any of the three managers, and the kind must match
     * the manager or the cast in onPaidEvent fails.
     */
    public final Object manager;
    public final Context context;
    public final String adUnitId;
    public final String adUnitType;
    public final String adType;

    /**
     * This constructor always sets kind 2. Its parameter order places responseInfo before adType,
     * the reverse of the other constructor.
     */
    public PaidEventListener(ResumeAdsManager resumeAdsManager, Context context, String adUnitId, String adUnitType, ResponseInfo responseInfo, String adType) {
        this.kind = 2;

        this.manager = resumeAdsManager;
        this.context = context;
        this.adUnitId = adUnitId;
        this.adUnitType = adUnitType;
        this.responseInfo = responseInfo;
        this.adType = adType;
    }


    /**
     * The kind must agree with the manager: 0 needs an OpenAdsManager and 1 needs an
     * OpenOrInterAdsManager, to match the casts in onPaidEvent. OpenAdsManager.showAd passes 0.
     */
    public PaidEventListener(SplashAdsManager splashAdsManager, Context context, String adUnitId, String adUnitType,String adType, ResponseInfo responseInfo, int kind) {
        this.kind = kind;
        this.manager = splashAdsManager;
        this.context = context;
        this.adUnitId = adUnitId;
        this.adUnitType = adUnitType;
        this.adType = adType;
        this.responseInfo = responseInfo;
    }

    @Override
    public final void onPaidEvent(AdValue value) {


        switch (kind) {


            case 0: {

                OpenAdsManager openAdsManager = (OpenAdsManager) this.manager;
                double valueMicros = value.getValueMicros();
                int precisionType = value.getPrecisionType();
                // The screen name is read when revenue arrives, not when the listener was built,
                // so the manager's current value is what gets logged.
                String screenName = openAdsManager.screenName;
                String responseInfoString = com.facebook.appevents.i_2.d(responseInfo);
                Context context = this.context;
                String adUnitId = this.adUnitId;
                com.facebook.appevents.i_2.o(context, valueMicros, precisionType, adUnitId, adUnitType, adType, screenName, responseInfoString);
                openAdsManager.logAdEvent("ad_paid",  adUnitId,  value.getValueMicros(),  value.getCurrencyCode());
                break;
            }

            case 1: {

                OpenOrInterAdsManager openOrInterAdsManager = (OpenOrInterAdsManager) this.manager;
                double valueMicros = value.getValueMicros();
                int precisionType = value.getPrecisionType();
                String screenName2 = openOrInterAdsManager.source;
                String responseInfoString = com.facebook.appevents.i_2.d(responseInfo);
                Context context2 = context;
                String id = adUnitId;
                String type = adUnitType;
                String adFormat = adType;
                com.facebook.appevents.i_2.o(context2, valueMicros, precisionType, id, type, adFormat, screenName2, responseInfoString);
                if (adFormat != null) {

                    // This maps the wrapper's type to the analytics format name. For example,
                    // rewarded_video becomes rewarded and app_open becomes openAd, while any
                    // unlisted type logs an empty format, as a null type does.
                    adFormat = switch (adFormat) {
                        case "rewarded_video" -> "rewarded";
                        case "interstitial" -> "interstitial";
                        case "banner" -> "banner";
                        case "native" -> "native";
                        case "app_open" -> "openAd";
                        default -> "";
                    };
                    openOrInterAdsManager.logAdEvent("ad_paid", adFormat, adUnitId, value.getValueMicros(), value.getCurrencyCode());
                } else {
                    openOrInterAdsManager.logAdEvent("ad_paid", "", adUnitId, value.getValueMicros(), value.getCurrencyCode());
                }


                break;
            }
            default: {
                ResumeAdsManager resumeAdsManager = (ResumeAdsManager) this.manager;
                double valueMicros2 = value.getValueMicros();
                int precisionType2 = value.getPrecisionType();
                String responseInfoString = com.facebook.appevents.i_2.d(responseInfo);
                Context context3 = context;
                String id2 = adUnitId;

                // The resume branch passes the fixed app_open and resume values to i_2.o, and it
                // uses the stored adType only in the ad_paid log.
                com.facebook.appevents.i_2.o(context3, valueMicros2, precisionType2, id2, adUnitType, "app_open", "resume", responseInfoString);

                double valueMicros = value.getValueMicros();

                resumeAdsManager.logAdEvent("ad_paid",  adType,  id2,  valueMicros,  value.getCurrencyCode());
                break;
            }
        }
    }
}
