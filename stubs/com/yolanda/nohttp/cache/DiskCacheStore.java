// Stand-in for the NoHttp library's DiskCacheStore (com.yolanda.nohttp.cache.DiskCacheStore): cached answers as files in the app cache directory.
package com.yolanda.nohttp.cache;

import com.yolanda.nohttp.NoHttp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * One file per cache key in cacheDir/nohttp_cache, named by the MD5 of the key. Before
 * NoHttp.initialize there is no directory: nothing is found and nothing is kept.
 */
public enum DiskCacheStore {
    INSTANCE;

    /**
     * The cached entry of key, or null.
     */
    public synchronized CacheEntity get(String key) {
        File file = fileOf(key);
        if (file == null || !file.isFile()) {
            return null;
        }
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] data = new byte[(int) in.length()];
            in.readFully(data);
            return new CacheEntity(data);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Stores entity under key, replacing what was there.
     */
    public synchronized CacheEntity replace(String key, CacheEntity entity) {
        File file = fileOf(key);
        if (file != null) {
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(entity.getData());
            } catch (IOException e) {
                file.delete();
            }
        }
        return entity;
    }

    /**
     * Deletes the entry of key; true when there was one.
     */
    public synchronized boolean remove(String key) {
        File file = fileOf(key);
        return file != null && file.delete();
    }

    private static File fileOf(String key) {
        if (NoHttp.getContext() == null) {
            return null;
        }
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            String name = String.format("%032x", new BigInteger(1, md5));
            return new File(new File(NoHttp.getContext().getCacheDir(), "nohttp_cache"), name);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
