// Stand-in for Play Billing's obfuscated log record and its builder (zziv.zzv() ... zzc()); keeps nothing.
package com.google.android.gms.internal.play_billing;

public final class zziv {
    public static zziv zzv() { return new zziv(); }
    public zziv zzk(zzio clientInfo) { return this; }
    public zziv zzi(zzhy event) { return this; }
    public zziv zzj(zzic event) { return this; }
    public zziv zzc() { return this; }
}
