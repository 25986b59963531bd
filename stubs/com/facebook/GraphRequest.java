// Stand-in for the Facebook SDK's GraphRequest: built and configured by callers, never sent (no network).
package com.facebook;

import android.os.Bundle;

public final class GraphRequest {
    /** GraphRequest.Callback: the response of a request. */
    public interface Callback {
        void onCompleted(GraphResponse response);
    }
    private Bundle parameters;
    public GraphRequest(AccessToken token, String graphPath, Bundle parameters, HttpMethod method, Callback callback) {
        this.parameters = parameters;
    }
    public Bundle getParameters() { return parameters; }
    public void setParameters(Bundle b) { parameters = b; }
    public void setCallback(Callback callback) {}
}
