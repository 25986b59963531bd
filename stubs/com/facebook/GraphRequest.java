// Stand-in for the Facebook SDK's GraphRequest: built and configured by callers, never sent (no network).
package com.facebook;

import android.os.Bundle;

public final class GraphRequest {
    private Bundle parameters;
    public GraphRequest(AccessToken token, String graphPath, Bundle parameters, HttpMethod method, u_2 callback) {
        this.parameters = parameters;
    }
    public Bundle getParameters() { return parameters; }
    public void setParameters(Bundle b) { parameters = b; }
    public void setCallback(u_2 callback) {}
}
