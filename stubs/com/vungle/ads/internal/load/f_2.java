// Stand-in for the Vungle (Liftoff) SDK (not served here): an internal class of that SDK, under the shrunk name the SDK itself ships and the code names; its callback hand-offs named by the code do nothing here (no Vungle SDK runs).
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.downloader.k_2;
import com.vungle.ads.internal.util.m_2;

public class f_2 {
    public static void a(e_2 l, m_2 request, k_2 downloader, com.vungle.ads.internal.executor.e_2 executors) {}
}
