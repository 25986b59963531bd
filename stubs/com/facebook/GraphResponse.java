// Stand-in for the Facebook SDK's GraphResponse: the error and the JSON body (none: nothing is sent here).
package com.facebook;

import org.json.JSONObject;

public final class GraphResponse {
    private FacebookRequestError error;
    private JSONObject jsonObject;
    public FacebookRequestError getError() { return error; }
    public JSONObject getJSONObject() { return jsonObject; }
}
