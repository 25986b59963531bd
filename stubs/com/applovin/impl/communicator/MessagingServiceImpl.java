// Stand-in for the AppLovin SDK (not served here): obfuscated SDK internal; its callback hand-offs named by the code do nothing here (no AppLovin SDK runs).
package com.applovin.impl.communicator;

import com.applovin.communicator.AppLovinCommunicatorMessage;

public class MessagingServiceImpl {
    public static void c(AppLovinCommunicatorMessage m) {}
}
