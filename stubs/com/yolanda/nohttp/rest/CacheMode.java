// Stand-in for the NoHttp library's CacheMode (com.yolanda.nohttp.rest.CacheMode): the cache modes the app uses.
package com.yolanda.nohttp.rest;

public enum CacheMode {
    /**
     * Network only; nothing is read from or written to the cache.
     */
    DEFAULT,
    /**
     * Network first and the answer is cached; when the network fails the cached answer is used.
     */
    REQUEST_NETWORK_FAILED_READ_CACHE,
    /**
     * The cached answer when there is one, otherwise the network, whose answer is cached.
     */
    IF_NONE_CACHE_REQUEST_NETWORK
}
