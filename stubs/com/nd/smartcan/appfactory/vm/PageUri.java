// Stand-in for the app-factory host's page address: parses "protocol://componentId/page?k=v&k2=v2".
package com.nd.smartcan.appfactory.vm;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class PageUri {
    private final String uri;
    private final String protocol;
    private final String pluginId;
    private final String pageName;
    private final Map<String, String> params;

    /**
     * Parsed by hand rather than with java.net.URI, so placeholders such as {peerUid} and ids with
     * dots and dashes pass as they are. Parameter values are URL-decoded.
     */
    public PageUri(String uri) {
        if (uri == null) {
            throw new IllegalArgumentException("page uri is null");
        }
        this.uri = uri;
        String rest = uri;
        int schemeEnd = rest.indexOf("://");
        if (schemeEnd >= 0) {
            protocol = rest.substring(0, schemeEnd);
            rest = rest.substring(schemeEnd + 3);
        } else {
            protocol = "";
        }
        String query = null;
        int q = rest.indexOf('?');
        if (q >= 0) {
            query = rest.substring(q + 1);
            rest = rest.substring(0, q);
        }
        int slash = rest.indexOf('/');
        if (slash >= 0) {
            pluginId = rest.substring(0, slash);
            pageName = rest.substring(slash + 1);
        } else {
            pluginId = rest;
            pageName = "";
        }
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (query != null && query.length() > 0) {
            for (String pair : query.split("&")) {
                if (pair.length() == 0) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = eq >= 0 ? pair.substring(0, eq) : pair;
                String value = eq >= 0 ? pair.substring(eq + 1) : "";
                map.put(decode(key), decode(value));
            }
        }
        params = Collections.unmodifiableMap(map);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        } catch (IllegalArgumentException e) {
            // A stray '%' is kept as written.
            return s;
        }
    }

    /** e.g. "cmp". */
    public String getProtocol() {
        return protocol;
    }

    /** The component id, the uri's host part. */
    public String getPluginId() {
        return pluginId;
    }

    /** The path after the component id, without the leading '/'. */
    public String getPageName() {
        return pageName;
    }

    /** The query parameters in their order; empty when there are none. */
    public Map<String, String> getParam() {
        return params;
    }

    @Override
    public String toString() {
        return uri;
    }
}
