// Stand-in for the NoHttp library's Request (com.yolanda.nohttp.rest.Request): url, method, parameters, cache settings and cancel flag.
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.RequestMethod;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters go into the query string for GET and into a form body for POST.
 */
public abstract class Request<T> {

    private final String url;
    private final RequestMethod method;
    private final Map<String, String> params = new LinkedHashMap<>();
    private String cacheKey;
    private CacheMode cacheMode = CacheMode.DEFAULT;
    private volatile boolean canceled;

    protected Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public void add(String key, String value) {
        params.put(key, value == null ? "" : value);
    }

    public void add(String key, int value) {
        params.put(key, String.valueOf(value));
    }

    public void add(String key, long value) {
        params.put(key, String.valueOf(value));
    }

    public void add(String key, boolean value) {
        params.put(key, String.valueOf(value));
    }

    public void setCacheKey(String key) {
        cacheKey = key;
    }

    public void setCacheMode(CacheMode mode) {
        cacheMode = mode;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Turns the body bytes into the result type.
     */
    protected abstract T parseResponse(byte[] body);

    RequestMethod getMethod() {
        return method;
    }

    CacheMode getCacheMode() {
        return cacheMode;
    }

    /**
     * The key set by setCacheKey, otherwise the full GET url.
     */
    String getCacheKey() {
        return cacheKey != null ? cacheKey : url();
    }

    /**
     * The url, with the parameters appended for GET.
     */
    String url() {
        if (method != RequestMethod.GET || params.isEmpty()) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + encodedParams();
    }

    String encodedParams() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
