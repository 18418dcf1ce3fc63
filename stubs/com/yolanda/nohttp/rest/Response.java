// Stand-in for the NoHttp library's Response (com.yolanda.nohttp.rest.Response): the parsed answer of a request.
package com.yolanda.nohttp.rest;

public class Response<T> {

    private final T result;
    private final boolean succeed;
    private final boolean fromCache;

    public Response(T result, boolean succeed, boolean fromCache) {
        this.result = result;
        this.succeed = succeed;
        this.fromCache = fromCache;
    }

    /**
     * The parsed body.
     */
    public T get() {
        return result;
    }

    /**
     * True for a 2xx answer, and for an answer read from the cache.
     */
    public boolean isSucceed() {
        return succeed;
    }

    public boolean isFromCache() {
        return fromCache;
    }
}
