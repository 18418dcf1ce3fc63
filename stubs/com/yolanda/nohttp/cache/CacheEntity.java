// Stand-in for the NoHttp library's CacheEntity (com.yolanda.nohttp.cache.CacheEntity): one cached answer body.
package com.yolanda.nohttp.cache;

public class CacheEntity {

    private final byte[] data;

    public CacheEntity(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
