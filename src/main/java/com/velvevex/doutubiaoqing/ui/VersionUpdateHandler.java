/*
 * Turns the download thread's message codes into updates for VersionUpdateDialogActivity. Code 1
 * finishes the activity and then calls onDownloadFinished. Code 2 shows an "update failed" toast.
 * Code 3 shows the arg1 percentage. Other codes are ignored.
 */
package com.velvevex.doutubiaoqing.ui;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.widget.Toast;

class VersionUpdateHandler extends Handler {
    final VersionUpdateDialogActivity activity;

    VersionUpdateHandler(VersionUpdateDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.finish();
                activity.onDownloadFinished();
                break;
            case 2:
                Toast.makeText(activity.getApplicationContext(), "更新版本失败！！", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                // For example, an arg1 of 35 shows "35%" and sets the bar to 35, then the handler
                // sleeps 100 ms on its own thread before returning.
                activity.progressText.setText(msg.arg1 + "%");
                activity.progressBar.setProgress(msg.arg1);
                SystemClock.sleep(100);
                break;
            default:
                break;
        }
    }
}
