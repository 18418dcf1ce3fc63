package com.velvevex.doutubiaoqing;

import java.util.TimerTask;

class ResetFlagTask extends TimerTask {

    final MainActivity activity;

    ResetFlagTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Clears the static exit flag when the task runs. The activity field is not used.
        MainActivity.exitPending = false;
    }
}
