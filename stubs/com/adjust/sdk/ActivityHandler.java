// Stand-in for the Adjust SDK's ActivityHandler; b() is one of its obfuscated internal tasks (no-op).
package com.adjust.sdk;

public final class ActivityHandler {
    private ActivityHandler() {}
    public static void b(ActivityHandler handler) {}
}
