/*
 * Tests CertHostnameVerifier against an SSLSession built as a dynamic proxy whose
 * getPeerCertificates throws SSLPeerUnverifiedException. It expects verify to return false rather
 * than let the exception escape.
 */
package com.vivo.unionsdk.hostverify;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

import java.lang.reflect.Proxy;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

public class CertHostnameVerifierTest {
    @Test
    public void aPeerWithoutCertificatesIsNotVerified() {
        SSLSession session = (SSLSession) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{SSLSession.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("getPeerCertificates")) {
                        throw new SSLPeerUnverifiedException("no certificate");
                    }
                    // Any other SSLSession method answers null, a value the proxy can return only
                    // for methods with object return types.
                    return null;
                });
        assertFalse(new CertHostnameVerifier(false).verify("example.com", session));
    }
}
