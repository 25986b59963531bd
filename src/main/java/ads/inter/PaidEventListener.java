/*
 * Callback object implementing four interfaces and used by several unrelated callers, with its
 * four slots cast differently by each method. onPaidEvent, built by InterAdTask with a
 * BaseInterManager, an ad unit id, a network name string and a ResponseInfo, logs an
 * interstitial's paid revenue. The two a methods forward their slots to x_2. onFailure forwards to
 * a credential provider class chosen by kind.
 */
package ads.inter;

import android.app.Activity;
import android.content.Context;
import android.os.CancellationSignal;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.identitycredentials.getdigitalcredential.CredentialProviderGetDigitalCredentialController;

import com.applovin.impl.a0_2;
import com.applovin.impl.dc;
import com.applovin.impl.ec;
import com.applovin.impl.lb;
import com.applovin.impl.r_2;
import com.applovin.impl.x_2;
import com.applovin.impl.z_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.facebook.appevents.i_2;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.tasks.OnFailureListener;

import java.util.concurrent.Executor;

public final class PaidEventListener implements OnPaidEventListener, OnFailureListener, r_2.b_2, ec.a_2 {
    public final Object owner;
    public final Object unitId;
    public final Object network;
    public final Object response;
    public final int kind;

    /**
     * The slots have no fixed types. Each method casts them to what its caller supplied, so an
     * instance works only for the interface its creator meant.
     */
    public PaidEventListener(Object owner, Object unitId, Object network, Object response, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.unitId = unitId;
        this.network = network;
        this.response = response;
    }

    @Override
    public void a(Activity activity) {
        x_2.b((dc)this.owner, (z_2)this.unitId, (a0_2)this.network, (com.applovin.impl.sdk.j)this.response, (MaxDebuggerAdUnitDetailActivity)activity);
    }

    @Override
    public void a(lb adDetails, dc detailFlags) {
        x_2.c((x_2)this.owner, (com.applovin.impl.sdk.j)this.unitId, (z_2)this.network, (a0_2)this.response, adDetails, detailFlags);
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        BaseInterManager manager = (BaseInterManager)this.owner;
        double valueMicros = adValue.getValueMicros();
        String currencyCode = adValue.getCurrencyCode();
        String unitId = (String)this.unitId;
        // The analytics event logs the value in micros as its revenue, together with the currency
        // code.
        manager.logAdEvent("ad_paid", unitId, valueMicros, currencyCode);
        Context context = manager.context;
        // Revenue also goes to i_2.o with the precision type, the network string kept at
        // construction, the format "interstitial", the current screen name and the string that
        // i_2.d derives from the response info.
        double valueMicros2 = adValue.getValueMicros();
        int precisionType = adValue.getPrecisionType();
        String screen = manager.screenName;
        String mediationComp = i_2.d((ResponseInfo)this.response);
        i_2.o(context, valueMicros2, precisionType, unitId, (String)this.network, "interstitial", screen, mediationComp);
    }

    @Override
    public void onFailure(Exception exception) {
        Executor executor;
        CredentialManagerCallback callback;
        // Kind 1 passes the slots, as cancellation signal, executor and callback, to a static
        // method of CredentialProviderPlayServicesImpl.
        switch (this.kind) {
            case 1:
                CredentialProviderPlayServicesImpl.$r8$lambda$EEPRZu6PiJcReImfv141_6oqzqk(
                        (CredentialProviderPlayServicesImpl)this.owner,
                        (CancellationSignal)this.unitId,
                        (Executor)this.network,
                        (CredentialManagerCallback)this.response,
                        exception);
                break;
            // Any kind other than 1 sends the same slots to the digital credential controller's
            // static b.
            default:
                executor = (Executor)this.network;
                callback = (CredentialManagerCallback)this.response;
                CredentialProviderGetDigitalCredentialController.b((CredentialProviderGetDigitalCredentialController)this.owner, (CancellationSignal)this.unitId, executor, callback, exception);
                break;
        }
    }
}
