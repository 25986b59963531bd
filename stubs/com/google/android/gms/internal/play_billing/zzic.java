// Stand-in for one of Play Billing's obfuscated log messages (zzic); only a type here.
package com.google.android.gms.internal.play_billing;

public final class zzic {}
