/*
 * Confirmation dialog activity: cancel closes it, and confirm clears the data chosen by
 * MineActivity.currentTab and reports which through the result code. Tab 1 deletes the
 * FileConfig.ROOT_DIR_PATH directory and returns 1; tab 2 clears the picture records and returns
 * 2.
 */
package com.velvevex.doutubiaoqing.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.config.FileConfig;
import com.velvevex.doutubiaoqing.gif.MiscUtils;
import com.velvevex.doutubiaoqing.ui.MineActivity;

public class CustomDialogActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_dialog);
        // Binding after setContentView lets the binder find both buttons in the inflated layout
        // and route their clicks to onClick.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.customdialog_cencle, R.id.customdialog_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.customdialog_cencle:
                finish();
                return;
            case R.id.customdialog_confirm:
                if (MineActivity.currentTab == 1) {
                    MiscUtils.deleteDirectory(FileConfig.ROOT_DIR_PATH);
                    setResult(1);
                } else if (MineActivity.currentTab == 2) {
                    MiscUtils.clearPicRecords(this);
                    setResult(2);
                }
                // For any other tab value nothing is cleared and no result code is set, but the
                // toast and finish still run.
                Toast.makeText(this, "删除完成", Toast.LENGTH_SHORT).show();
                finish();
                return;
            default:
                return;
        }
    }
}
