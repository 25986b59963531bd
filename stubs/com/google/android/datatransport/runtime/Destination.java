// Stand-in for Firebase datatransport's runtime Destination (type only).
package com.google.android.datatransport.runtime;

public interface Destination {}
