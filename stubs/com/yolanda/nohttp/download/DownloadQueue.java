// Stand-in for the NoHttp library's DownloadQueue (com.yolanda.nohttp.download.DownloadQueue): downloads files on a worker thread.
package com.yolanda.nohttp.download;

import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.MainPoster;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The file is written as filename + ".nohttp" and renamed when complete. Listener calls run on
 * the main thread.
 */
public class DownloadQueue {

    private final ExecutorService executor = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "NoHttp-download");
        thread.setDaemon(true);
        return thread;
    });

    public void add(final int what, final DownloadRequest request, final DownloadListener listener) {
        executor.execute(() -> download(what, request, listener));
    }

    private void download(final int what, DownloadRequest request, final DownloadListener listener) {
        if (request.isCanceled()) {
            MainPoster.post(() -> listener.onCancel(what));
            return;
        }
        try {
            String name = request.filename;
            if (name == null || name.length() == 0) {
                String path = new URL(request.url).getPath();
                name = path.substring(path.lastIndexOf('/') + 1);
            }
            File folder = new File(request.fileFolder);
            folder.mkdirs();
            final File target = new File(folder, name);
            if (target.exists()) {
                if (!request.isDeleteOld) {
                    MainPoster.post(() -> listener.onFinish(what, target.getAbsolutePath()));
                    return;
                }
                target.delete();
            }
            File temp = new File(folder, name + ".nohttp");
            final long rangeSize = request.isRange && temp.exists() ? temp.length() : 0;
            if (!request.isRange) {
                temp.delete();
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (rangeSize > 0) {
                conn.setRequestProperty("Range", "bytes=" + rangeSize + "-");
            }
            int code = conn.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code);
            }
            final boolean isResume = rangeSize > 0 && code == 206;
            long length = conn.getContentLength();
            final long allCount = length < 0 ? 0 : (isResume ? rangeSize + length : length);
            final Headers headers = new Headers(conn.getHeaderFields());
            MainPoster.post(() -> listener.onStart(what, isResume, isResume ? rangeSize : 0, headers, allCount));
            InputStream in = conn.getInputStream();
            FileOutputStream out = new FileOutputStream(temp, isResume);
            long count = isResume ? rangeSize : 0;
            int lastProgress = -1;
            byte[] buffer = new byte[8192];
            int n;
            try {
                while ((n = in.read(buffer)) != -1) {
                    if (request.isCanceled()) {
                        MainPoster.post(() -> listener.onCancel(what));
                        return;
                    }
                    out.write(buffer, 0, n);
                    count += n;
                    if (allCount > 0) {
                        final int progress = (int) (count * 100 / allCount);
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            final long fileCount = count;
                            MainPoster.post(() -> listener.onProgress(what, progress, fileCount));
                        }
                    }
                }
            } finally {
                out.close();
                in.close();
                conn.disconnect();
            }
            if (!temp.renameTo(target)) {
                throw new IOException("cannot rename " + temp + " to " + target);
            }
            MainPoster.post(() -> listener.onFinish(what, target.getAbsolutePath()));
        } catch (final Exception e) {
            MainPoster.post(() -> listener.onDownloadError(what, e));
        }
    }
}
