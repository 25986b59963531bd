// Stand-in for Play Billing's obfuscated in-app billing service interface (IInAppBillingService).
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.os.RemoteException;

public interface zzm {
    int zzc(int apiVersion, String packageName, String type, Bundle extras) throws RemoteException;
    Bundle zzd(int apiVersion, String packageName, String purchaseToken, Bundle extras) throws RemoteException;
    int zzv(int apiVersion, String packageName, String type) throws RemoteException;
}
