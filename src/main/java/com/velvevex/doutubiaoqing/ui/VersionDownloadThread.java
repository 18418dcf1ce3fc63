/*
 * Background thread that downloads the file at activity.updateInfo.downUrl into the external
 * storage root and reports through activity.handler by message code. It sends 3 with a percentage
 * in arg1 as progress rises, 1 when the file is complete, and 2 on a non-200 response, a file name
 * resolving outside that directory, or any exception. The thread only posts messages; the handler
 * receiving them does the UI work. Progress throttling reads and writes activity.lastProgress.
 */
package com.velvevex.doutubiaoqing.ui;

import android.os.Environment;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class VersionDownloadThread extends Thread {
    final VersionUpdateDialogActivity activity;

    VersionDownloadThread(VersionUpdateDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputStream is = null;
        FileOutputStream fos = null;
        File file = null;
        try {
            URL url = new URL(activity.updateInfo.downUrl);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            // A 10 second connect timeout; a connection that is not made in that time throws, ends
            // in the catch block and sends message 2.
            con.setConnectTimeout(10000);
            con.setRequestMethod("GET");
            int code = con.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                is = con.getInputStream();
                // getContentLength returns -1 when the server sends no length, and that value
                // feeds the percentage below.
                int total = con.getContentLength();

                // The file name is derived from the URL, so it is checked against the storage
                // directory before anything is written; a name such as "../x.apk" resolves outside
                // it and ends the download with message 2.
                String filename = activity.getFileName(activity.updateInfo.downUrl);
                File dir = Environment.getExternalStorageDirectory();
                file = new File(dir, filename); // 在手机SD卡上创建一个空文件
                if (!isInsideDir(dir, file)) {
                    is.close();
                    Message msg = Message.obtain();
                    msg.what = 2;
                    activity.handler.sendMessage(msg);
                    return;
                }
                fos = new FileOutputStream(file);
                // count accumulates bytes read; with a total of 200000, after 10240 bytes the
                // percentage is 10240/200000*100 = 5.12, cut to 5.
                int count = 0;
                byte[] buffer = new byte[1024];

                int len;
                while ((len = is.read(buffer)) != -1) {
                    count += len;
                    int curr = (int) (((float) count / total) * 100);
                    // 把下载的内容写到sd卡上
                    fos.write(buffer, 0, len);

                    // lastProgress moves only when a message is sent, so small gains accumulate
                    // until they reach 5 points instead of being lost between reads.
                    if (curr - activity.lastProgress >= 5) {// 进度增加不足5%时不刷新
                        activity.lastProgress = curr;
                        Message msg = Message.obtain();
                        msg.what = 3;
                        msg.arg1 = activity.lastProgress;
                        activity.handler.sendMessage(msg);
                    }
                }
                // Both streams are closed before message 1 is sent, so the file is fully written
                // when the handler reacts to completion.
                fos.close();
                is.close();
                Message msg = Message.obtain();
                msg.what = 1;
                activity.handler.sendMessage(msg);
            } else {
                Message msg = Message.obtain();
                msg.what = 2;
                activity.handler.sendMessage(msg);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // A failed download closes what it opened, drops the partial file and tells the dialog.
            try {
                if (fos != null) fos.close();
                if (is != null) is.close();
            } catch (java.io.IOException ignored) {
            }
            // fos is set only after the path check passed and the file was opened, so a failure
            // before that point leaves no file of this thread's to delete.
            if (fos != null) file.delete();
            Message msg = Message.obtain();
            msg.what = 2;
            activity.handler.sendMessage(msg);
        }

    }

    /**
     * Canonical paths resolve ".", ".." and symbolic links; adding a trailing separator to the
     * base stops a sibling such as /sdcard2 from matching a base of /sdcard. An IOException from
     * either lookup reaches run's catch block and sends message 2.
     */
    private static boolean isInsideDir(File dir, File file) throws java.io.IOException {
        String base = dir.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }
}
