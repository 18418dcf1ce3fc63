// Stand-in for the NoHttp library's RequestQueue (com.yolanda.nohttp.rest.RequestQueue): runs requests on worker threads, listener calls on the main thread.
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.MainPoster;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.cache.CacheEntity;
import com.yolanda.nohttp.cache.DiskCacheStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Three worker threads, like the library's default. A request canceled before its answer is
 * handed over gets no further listener calls.
 */
public class RequestQueue {

    private final Set<Request<?>> running = ConcurrentHashMap.newKeySet();
    private ExecutorService executor;

    /**
     * Starts the workers; a queue that was running is stopped first, which cancels its requests.
     */
    public synchronized void start() {
        stop();
        executor = Executors.newFixedThreadPool(3, runnable -> {
            Thread thread = new Thread(runnable, "NoHttp-worker");
            thread.setDaemon(true);
            return thread;
        });
    }

    /**
     * Stops the workers and cancels every request not yet answered.
     */
    public synchronized void stop() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        cancelAll();
    }

    public synchronized <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        if (executor == null) {
            return;
        }
        running.add(request);
        executor.execute(() -> {
            try {
                execute(what, request, listener);
            } finally {
                running.remove(request);
            }
        });
    }

    public void cancelAll() {
        for (Request<?> request : running) {
            request.cancel();
        }
    }

    private <T> void execute(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        deliver(request, () -> listener.onStart(what));
        long begin = System.currentTimeMillis();
        CacheMode mode = request.getCacheMode();
        String key = request.getCacheKey();
        if (mode == CacheMode.IF_NONE_CACHE_REQUEST_NETWORK) {
            CacheEntity cached = DiskCacheStore.INSTANCE.get(key);
            if (cached != null) {
                succeed(what, request, listener, cached.getData(), true);
                return;
            }
        }
        int code = -1;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(request.url()).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod(request.getMethod().name());
            if (request.getMethod() == RequestMethod.POST) {
                byte[] form = request.encodedParams().getBytes("UTF-8");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                OutputStream out = conn.getOutputStream();
                out.write(form);
                out.close();
            }
            code = conn.getResponseCode();
            if (code / 100 != 2) {
                conn.disconnect();
                throw new IOException("HTTP " + code);
            }
            byte[] body = readAll(conn.getInputStream());
            conn.disconnect();
            if (mode != CacheMode.DEFAULT) {
                DiskCacheStore.INSTANCE.replace(key, new CacheEntity(body));
            }
            succeed(what, request, listener, body, false);
        } catch (final Exception e) {
            CacheEntity cached = mode == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE ? DiskCacheStore.INSTANCE.get(key) : null;
            if (cached != null) {
                succeed(what, request, listener, cached.getData(), true);
                return;
            }
            final int responseCode = code;
            final long millis = System.currentTimeMillis() - begin;
            final String url = request.url();
            // The tag argument is always null here, because this stub's Request has no tag to
            // pass; the library hands on the tag that was set on the request.
            deliver(request, () -> listener.onFailed(what, url, null, e, responseCode, millis));
            deliver(request, () -> listener.onFinish(what));
        }
    }

    private <T> void succeed(final int what, Request<T> request, final OnResponseListener<T> listener,
                             byte[] body, boolean fromCache) {
        final Response<T> response = new Response<>(request.parseResponse(body), true, fromCache);
        deliver(request, () -> listener.onSucceed(what, response));
        deliver(request, () -> listener.onFinish(what));
    }

    private static void deliver(final Request<?> request, final Runnable call) {
        MainPoster.post(() -> {
            if (!request.isCanceled()) {
                call.run();
            }
        });
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
