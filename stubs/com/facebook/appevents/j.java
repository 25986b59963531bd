// Stand-in for the Facebook SDK's obfuscated AppEventsLogger.FlushBehavior (j).
package com.facebook.appevents;

public enum j { AUTO, EXPLICIT_ONLY }
