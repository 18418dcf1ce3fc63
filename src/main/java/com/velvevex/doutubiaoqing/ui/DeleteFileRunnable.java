/*
 * Runnable that deletes the file at AlterPicDialogActivity's url path if it exists.
 */
package com.velvevex.doutubiaoqing.ui;

import java.io.File;

class DeleteFileRunnable implements Runnable {
    final AlterPicDialogActivity activity;

    DeleteFileRunnable(AlterPicDialogActivity alterPicDialogActivity) {
        this.activity = alterPicDialogActivity;
    }

    @Override
    public void run() {
        // url is read when run, not at construction, so the path current at run time is used.
        File f = new File(this.activity.url);
        if (f.exists()) {
            f.delete();
        }
    }
}
