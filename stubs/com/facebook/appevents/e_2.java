// Stand-in for the Facebook SDK's obfuscated AppEvent (e_2): an app event's name.
package com.facebook.appevents;

public final class e_2 {
    public final String name;
    public e_2(String name) { this.name = name; }
}
