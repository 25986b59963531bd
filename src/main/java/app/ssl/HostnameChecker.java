/*
 * HostnameVerifier that also checks a host against certificate names and alternative names.
 */
package app.ssl;

import javax.net.ssl.HostnameVerifier;

public interface HostnameChecker extends HostnameVerifier {

    void checkCertificates(final String host, final String[] names, final String[] alternativeNames);

}
