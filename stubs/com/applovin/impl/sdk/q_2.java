// Stand-in for the AppLovin SDK (not served here): an internal class of that SDK, under the shrunk name the SDK itself ships and the code names; its callback hand-offs named by the code do nothing here (no AppLovin SDK runs).
package com.applovin.impl.sdk;

import android.adservices.topics.GetTopicsRequest;
import java.util.List;

public class q_2 {
    public static void e(q_2 t, List<?> l) {}
    public static void c(q_2 t, String s) {}
    public static void a(q_2 t, GetTopicsRequest r) {}
}
