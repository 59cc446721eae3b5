/*
 * Checks HTTPS hostnames by delegating to the HttpsURLConnection default verifier captured at
 * class load, and rejects a null hostname or session first.
 */
package welsara;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.jetbrains.annotations.Nullable;

public final class PlatformHostnameVerifier implements HostnameVerifier {
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public boolean verify(final @Nullable String hostname, final @Nullable SSLSession sslSession) {
        return hostname != null && sslSession != null && PLATFORM_VERIFIER.verify(hostname, sslSession);
    }
}
