// Stand-in for Firebase datatransport's runtime TransportContext (type only).
package com.google.android.datatransport.runtime;

public abstract class TransportContext {}
