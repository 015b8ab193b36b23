/*
 * Fetches a URL's body as one string and returns the sentinel "invalid_resp" on failure. Before
 * each fetch, initSsl installs a TLS socket factory and a hostname verifier as the process-wide
 * HttpsURLConnection defaults, once per process. Those defaults then apply to every later HTTPS
 * connection the app opens through HttpsURLConnection, not only to this class's.
 */
package com.lanvalor.sdk;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

public class NetworkUtils {

    /**
     * sslInitialized guards the one-time setup. Nothing shown changes sslEnabled, so setup is
     * attempted on each fetch until it succeeds.
     */
    private static boolean sslInitialized = false, sslEnabled = true;

    public static final String tag = NetworkUtils.class.getSimpleName();

    public static String fetchUrl(final String url) {
        // Redirects are not followed unless the two-argument form asks for them.
        return fetchUrl(url, false);
    }

    public static String fetchUrl(final String url, final boolean followRedirect) {
        try {
            initSsl();
            URLConnection urlConnection = new URL(url).openConnection();

            ((HttpURLConnection)urlConnection).setInstanceFollowRedirects(followRedirect);
            // getInputStream sends the request and throws IOException for HTTP error statuses, so
            // those also end in the sentinel.
            InputStream in = urlConnection.getInputStream();
            return readStream(in);
        } catch (IOException e) {
            // Connection failures fall through to the invalid response
        } catch (ClassCastException e) {
            // Reached when the URL opens a connection that is not an HttpURLConnection, such as a
            // file: URL.
            YMLogger.e(tag, "Unable to open SSL connection");
        }
        // Callers must compare against this string, because failures produce neither null nor an
        // exception.
        return "invalid_resp";
    }

    public static String readStream(InputStream is) {
        StringBuilder sb = new StringBuilder();
        BufferedReader br = null;
        try {
            // Decodes using the platform default charset.
            br = new BufferedReader(new InputStreamReader(is));
            String read = br.readLine();

            while (read != null) {
                // readLine drops line terminators, so a body of "a\nb" comes back as "ab".
                sb.append(read);
                read = br.readLine();
            }
        } catch (IOException e) {
            // The finally block still closes the reader before this value is returned.
            return "invalid_resp";
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    YMLogger.e(tag, "Error converting InputStream to String", e);
                }
            }
        }
        return sb.toString();
    }




    /**
     * Installs a hostname verifier that checks each host, subdomains of the ad server host
     * included, against its own certificate.
     */
    private static void initSsl() {
        if (!sslInitialized && sslEnabled) {
            try {
                final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

                // The verifier forwards every call to the default captured above, so host checks
                // stay those of the earlier default.
                HostnameVerifier adServerVerifier = new HostnameVerifier() {
                    @Override
                    public boolean verify(String s, SSLSession sslSession) {
                        return defaultVerifier.verify(s, sslSession);
                    }
                };

                SSLContext sc = SSLContext.getInstance("TLS");
                // Passing null key and trust managers makes init fall back to the platform
                // defaults.
                sc.init(null, null, new SecureRandom());
                HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());

                HttpsURLConnection.setDefaultHostnameVerifier(adServerVerifier);
                // Set only after both defaults are installed. On an exception it stays false, and
                // the next fetch retries.
                sslInitialized = true;

            } catch (Exception e) {
                YMLogger.e(tag, "Error Initializing Network", e);
                sslInitialized = false;
            }
        }
    }
}
