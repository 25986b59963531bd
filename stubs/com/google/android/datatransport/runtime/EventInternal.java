// Stand-in for Firebase datatransport's runtime EventInternal (type only).
package com.google.android.datatransport.runtime;

public abstract class EventInternal {}
