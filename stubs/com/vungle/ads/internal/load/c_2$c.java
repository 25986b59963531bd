// Stand-in for the Vungle (Liftoff) SDK (not served here): an internal class of that SDK, under the shrunk name the SDK itself ships and the code names; its callback hand-offs named by the code do nothing here (no Vungle SDK runs).
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.downloader.i_2;
import java.io.File;

public class c_2$c {
    public static void a(File f, c_2$c l, i_2 executors, c_2 cache) {}
}
