// Stand-in for the NoHttp library's NoHttp entry class (com.yolanda.nohttp.NoHttp): keeps the application context and creates requests and queues.
package com.yolanda.nohttp;

import android.app.Application;
import android.content.Context;

import com.yolanda.nohttp.download.DownloadQueue;
import com.yolanda.nohttp.download.DownloadRequest;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.StringRequest;

/**
 * Entry point: requests run on worker threads over HttpURLConnection and their answers are handed
 * to the listeners on the main thread.
 */
public class NoHttp {

    private static Context sContext;

    /**
     * Keeps the application context; the disk cache lives in its cache directory.
     */
    public static void initialize(Application application) {
        sContext = application;
    }

    /**
     * The context given to initialize, or null before it.
     */
    public static Context getContext() {
        return sContext;
    }

    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new StringRequest(url, method);
    }

    /**
     * A started queue.
     */
    public static RequestQueue newRequestQueue() {
        RequestQueue queue = new RequestQueue();
        queue.start();
        return queue;
    }

    public static DownloadRequest createDownloadRequest(String url, String fileFolder, String filename,
                                                       boolean isRange, boolean isDeleteOld) {
        return new DownloadRequest(url, fileFolder, filename, isRange, isDeleteOld);
    }

    public static DownloadQueue newDownloadQueue() {
        return new DownloadQueue();
    }
}
