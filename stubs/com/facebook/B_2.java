// Stand-in for the Facebook SDK's obfuscated GraphResponse (B_2): c = error, d = JSON body.
package com.facebook;

import org.json.JSONObject;

public final class B_2 {
    public Object c;
    public JSONObject d;
}
