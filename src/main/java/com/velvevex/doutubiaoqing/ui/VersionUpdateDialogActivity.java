/*
 * Prompts with the new version's name and notes. Once the user agrees and storage write permission
 * is held, it swaps its buttons for a progress bar and starts a download thread that is handed
 * this activity. Progress and completion come back through a handler created on the activity's
 * thread. onDownloadFinished then looks for the apk at the external storage root, under the name
 * getFileName derives from downUrl, and opens the system installer on it.
 */
package com.velvevex.doutubiaoqing.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.gif.AppUtils;

import java.io.File;
import java.io.Serializable;

/**
 * 版本更新对话框. Started with the new version's UpdateInfo; "立即更新" downloads the apk to
 * external storage on a VersionDownloadThread, shows its progress through VersionUpdateHandler
 * and then hands the file to the system installer.
 */
public class VersionUpdateDialogActivity extends Activity implements View.OnClickListener {

    /**
     * Required extra: onCreate reads updateInfo.versionName at once, so starting this screen
     * without it throws.
     */
    public static final String EXTRA_UPDATE_INFO = "updateinfo";

    /**
     * Ties the permission request to its answer; onRequestPermissionsResult ignores any other
     * code.
     */
    private static final int REQUEST_STORAGE = 100;

    /**
     * Set in onCreate; onDownloadFinished takes downUrl from it to find the file.
     */
    UpdateInfo updateInfo;
    /**
     * The last progress shown, in percent.
     */
    int lastProgress;
    /**
     * Package-private, like progressBar and lastProgress, so code in this package that holds this
     * activity can update the progress display.
     */
    TextView progressText;
    ProgressBar progressBar;
    /**
     * Created while the activity is being constructed, so its messages are handled on the
     * activity's thread; it is given this activity.
     */
    final Handler handler = new VersionUpdateHandler(this);

    private View progressLayout;
    private View buttons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_update);
        // A touch outside the dialog window no longer closes it; only the cancel button or back
        // does.
        setFinishOnTouchOutside(false);
        updateInfo = (UpdateInfo) getIntent().getSerializableExtra(EXTRA_UPDATE_INFO);

        ((TextView) findViewById(R.id.version_update_title)).setText("发现新版本 " + updateInfo.versionName);
        ((TextView) findViewById(R.id.version_update_desc)).setText(updateInfo.desc);
        progressLayout = findViewById(R.id.version_update_progress_ll);
        progressBar = (ProgressBar) findViewById(R.id.version_update_progress);
        progressText = (TextView) findViewById(R.id.version_update_progress_text);
        buttons = findViewById(R.id.version_update_buttons);
        // Both buttons share onClick, which tells them apart by id.
        findViewById(R.id.version_update_ok).setOnClickListener(this);
        findViewById(R.id.version_update_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.version_update_ok:
                // The apk is written to external storage, which needs the storage permission.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    // Permission already held: the download starts without asking.
                    startDownload();
                } else {
                    // The answer arrives asynchronously in onRequestPermissionsResult under
                    // REQUEST_STORAGE.
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
                }
                break;
            case R.id.version_update_cancel:
                // Closes without downloading anything.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_STORAGE) {
            // Only one permission was asked, so only the first result counts; an empty array, as
            // when the request is interrupted, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startDownload();
            } else {
                // The buttons stay visible, so the user can tap update again to be asked once
                // more.
                AppUtils.showToast("请授权读写权限", false);
            }
        }
    }

    private void startDownload() {
        // The buttons are hidden before the thread starts, so a second tap cannot start another
        // download.
        buttons.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        // Progress is reset to 0 before the new thread begins reporting.
        lastProgress = 0;
        // A fresh thread for each call, given this activity.
        new VersionDownloadThread(this).start();
    }

    /**
     * The apk's file name: the last segment of the download URL's path.
     */
    String getFileName(String url) {
        // Any query string is cut off first, then everything up to the last slash. For example,
        // "/dl/dt.apk?v=3" becomes "/dl/dt.apk" and then "dt.apk"; a URL with no slash comes back
        // whole, since lastIndexOf gives -1.
        int query = url.indexOf('?');
        if (query >= 0) {
            url = url.substring(0, query);
        }
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * 安装下载好的apk.
     */
    void onDownloadFinished() {
        // The apk is looked for at the external storage root, under the name derived from downUrl.
        File file = new File(Environment.getExternalStorageDirectory(), getFileName(updateInfo.downUrl));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A file URI with the apk MIME type sends the intent to the package installer.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // The installer starts in its own task; this dialog is not finished here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 新版本信息, as the server sends it.
     */
    public static class UpdateInfo implements Serializable {
        public int versionCode;
        public String versionName;
        /**
         * apk下载地址
         */
        public String downUrl;
        /**
         * 更新说明
         */
        public String desc;
    }
}
