/*
 * Checks whether an HTTPS server certificate covers the requested host, using only the
 * certificate's subject alternative names. verify takes the first peer certificate; verifyHost
 * then sends IP literals to an exact, case-insensitive comparison and other hosts to DNS-name
 * matching. DNS matching lower-cases both sides, appends a trailing dot and allows a single
 * leading wildcard label. strictWildcard adds a rule rejecting wildcard patterns whose remaining
 * suffix has no dot.
 */
package com.vivo.unionsdk.hostverify;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public final class CertHostnameVerifier  implements HostnameVerifier {

    /**
     * Pattern used by isIpAddress; the whole host must match for it to count as an IP literal.
     */
    private static final Pattern IP_PATTERN = Pattern.compile(StringDecryptor.decodeAndDecrypt(new byte[]{}, 118));


    /**
     * When true, matchHostname rejects wildcard patterns whose suffix is a single label.
     */
    private final boolean strictWildcard;

    public CertHostnameVerifier(boolean strictWildcard) {
        this.strictWildcard = strictWildcard;
    }

    public static boolean isIpAddress(String input) {
        return CertHostnameVerifier.IP_PATTERN.matcher(input).matches();
    }

    private boolean verifyIp(String host, X509Certificate certificate) {
        // Type 7 is the X.509 iPAddress GeneralName; the host must equal one of these entries
        // ignoring case.
        List<String> altNames = getSubjectAltNames(certificate, 7);
        for (int i = 0, size = altNames.size(); i < size; ++i) {
            if (host.equalsIgnoreCase(altNames.get(i))) {
                return true;
            }
        }
        return false;
    }

    public boolean verifyHost(String host, X509Certificate certificate) {
        return isIpAddress(host) ? verifyIp(host, certificate) : verifyDns(host, certificate);
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        try {
            // Only the first, leaf certificate is checked. An SSLException, which includes an
            // unverified peer, yields false instead of an error.
            return verifyHost(host, (X509Certificate) session.getPeerCertificates()[0]);
        } catch (SSLException e) {
            return false;
        }
    }

    private boolean verifyDns(String host, X509Certificate certificate) {
        // Non-ASCII or space-containing hosts are refused outright, before any name comparison.
        if (!isPrintableAscii(host)) {
            return false;
        }
        host = host.toLowerCase(Locale.US);

        // Type 2 is the X.509 dNSName GeneralName; one matching entry is enough.
        List<String> altNames = getSubjectAltNames(certificate, 2);
        for (int i = 0, size = altNames.size(); i < size; ++i) {
            if (matchHostname(host, altNames.get(i))) {
                return true;
            }
        }

        return false;
    }



    private static List<String> getSubjectAltNames(X509Certificate certificate, int type) {
        List<String> subjectAltNames = new ArrayList<>();
        try {
            Collection<List<?>> altNames = certificate.getSubjectAlternativeNames();
            if (altNames == null) {
                return Collections.emptyList();
            }
            for (List<?> altName : altNames) {
                // Entries need at least a type and a value; malformed or null entries are skipped,
                // and a null type becomes -1 so it matches no requested type.
                if (altName == null || altName.size() < 2) {
                    continue;
                }
                Integer altNameTypeObj = (Integer) altName.get(0);
                int altNameType = altNameTypeObj == null ? -1 : altNameTypeObj;
                if (altNameType == type) {
                    String altNameObj = (String) altName.get(1);
                    if (altNameObj != null) {
                        subjectAltNames.add(altNameObj);
                    }
                }
            }
            return subjectAltNames;
        } catch (CertificateParsingException e) {
            // A certificate whose names cannot be parsed is treated as having none, so every host
            // fails.
            return Collections.<String>emptyList();
        }

    }

    /**
     * 匹配域名
     * @param host 域名
     * @param hostName 证书的主题备选名
     * @return 是否通过域名匹配测试
     */
    private boolean matchHostname(String host, String hostName) {
        // Empty or null inputs, and inputs that start or end with the listed fixed markers, fail
        // before any comparison.
        if (host == null || host.length() == 0 || host.startsWith(StringDecryptor.decodeAndDecrypt(new byte[]{}, 133)) || host.endsWith(StringDecoder.decode(new byte[]{16, 62}, 62))
                || hostName == null || hostName.length() == 0 || hostName.startsWith(StringDecryptor.decodeAndDecrypt(new byte[]{}, 52)) || hostName.endsWith(StringDecoder.decode(new byte[]{}, 141))) {
            return false;
        }
        // Both sides are normalised to end with a dot, so names with and without a trailing dot
        // compare equal.
        if (!host.endsWith(StringDecryptor.decodeAndDecrypt(new byte[]{}, 83))) {
            host += ".";
        }
        if (!hostName.endsWith(StringDecryptor.decodeAndDecrypt(new byte[]{}, 32))) {
            hostName += ".";
        }

        if (!isPrintableAscii(hostName)) {
            return false;
        }


        hostName = hostName.toLowerCase(Locale.US);
        // Without the marker substring the pattern is literal and must equal the host exactly.
        if (!hostName.contains(StringDecoder.decode(new byte[]{-84}, 134))) {
            return host.equals(hostName);
        } else if ((!hostName.startsWith(StringDecryptor.decodeAndDecrypt(new byte[]{}, 221)))|| hostName.indexOf('*', 1) != -1) {
            return false;
        }
        if (host.length() < hostName.length()) {
            return false;
        }
        if (StringDecoder.decode(new byte[]{2, 44}, 40).equals(hostName)) {
            return false;
        }
        // For example, with strict mode the pattern "*.com." leaves "com" after the first two
        // characters and the trailing dot are stripped; it has no dot, so it is rejected.
        if (strictWildcard && hostName.substring(2, hostName.length() - 1).indexOf('.') < 0 ) {
            return false;
        }
        // Drops the leading '*', so "*.example.com." gives the suffix ".example.com.".
        String hostNameSuffix = hostName.substring(1);
        if (!host.endsWith(hostNameSuffix)) {
            return false;
        }
        final int suffixStartIndexInHost = host.length() - hostNameSuffix.length();
        // The wildcard covers exactly one label: for host "a.example.com." the suffix starts at 1
        // and no dot precedes it, so it matches; "a.b.example.com." has a dot at index 1 before
        // the suffix start at 3, so it fails.
        if (suffixStartIndexInHost > 0 && host.lastIndexOf('.', suffixStartIndexInHost - 1) != -1) {
            return false;
        }
        return true;
    }

    public static boolean isPrintableAscii(String str) {
        if (str == null) {
            return false;
        }
        for (char c : str.toCharArray()) {
            // Rejects space, control characters, DEL and everything outside 7-bit ASCII; an empty
            // string passes.
            if (c <= 32 || c >= 127) {
                return false;
            }
        }
        return true;
    }
}
