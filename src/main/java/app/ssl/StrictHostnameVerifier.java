/*
 * Host verifier whose certificate check passes the host and both name arrays to verifyHostnames
 * with true as the last flag, and which prints as STRICT.
 */
package app.ssl;

public final class StrictHostnameVerifier extends AbstractHostnameVerifier {
    public static final int VALUE;

    static {
        VALUE = 0;
        new StrictHostnameVerifier();
    }

    @Override
    public final void checkCertificates(String host, String[] names, String[] alternativeNames) {
        verifyHostnames(host, names, alternativeNames, true);
    }

    @Override
    public final String toString() {
        return "STRICT";
    }
}
