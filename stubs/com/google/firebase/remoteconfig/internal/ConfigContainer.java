// Stand-in for Firebase Remote Config's internal ConfigContainer (type only).
package com.google.firebase.remoteconfig.internal;

public final class ConfigContainer {
    private ConfigContainer() {}
}
