// Stand-in for the Facebook SDK's obfuscated GraphRequestBatch (A_2): f = the batch's completion callbacks
// (here the access-token refresh requests, c_2).
package com.facebook;

import java.util.ArrayList;

public final class A_2 {
    public final ArrayList<c_2> f = new ArrayList<>();
}
