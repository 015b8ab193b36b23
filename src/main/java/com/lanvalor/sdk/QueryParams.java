/*
 * Parses a URL query string into an ordered key-to-value map. parse splits on "&", URL-decodes the
 * text on either side of the first "=", and keeps insertion order through a LinkedHashMap. Lookups
 * of absent keys return the sentinel "not_found".
 */
package com.lanvalor.sdk;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class QueryParams {

    private static final String tag = QueryParams.class.getSimpleName();

    public static QueryParams parse(String urlQuery) throws UnsupportedEncodingException {
        final Map<String, String> queryMap = new LinkedHashMap<String, String>();

        // A null query yields an empty QueryParams, not null, so every lookup then returns the
        // sentinel.
        if (urlQuery == null) {
            YMLogger.v(tag, "Cannot build from null query");
        } else {

            String[] kvPairs = urlQuery.split("&");
            for (final String kvPair : kvPairs) {
                // Pairs without "=" are skipped. Splitting at the first "=" keeps any later ones
                // in the value, so "a=b=c" maps a to "b=c".
                int separatorIndex = kvPair.indexOf("=");
                if (separatorIndex != -1) {
                    final String key = URLDecoder.decode(kvPair.substring(0, separatorIndex), "UTF-8");
                    // An empty key, as in "=x", is skipped instead of stored.
                    if (key == null || key.isEmpty()) {
                        YMLogger.v(tag, "Invalid key in query, ignoring");
                        continue;
                    }
                    String value = URLDecoder.decode(kvPair.substring(separatorIndex + 1), "UTF-8");
                    if (value == null) {
                        value = "";
                    }
                    // A repeated key overwrites the earlier value but keeps the first key's
                    // position, so "a=1&a=2" keeps "2".
                    queryMap.put(key, value);
                }
            }
        }


        return new QueryParams(queryMap);
    }

    private Map<String, String> params;

    private QueryParams(final Map<String, String> params) {
        this.params = params;
    }

    public String getParam(final String key) {
        // A key present with an empty value returns "", which callers can tell apart from the
        // sentinel.
        if (params.containsKey(key)) {
            return params.get(key);
        } else {
            return "not_found";
        }
    }
}
