/*
 * Click listener holding a TestDemo reference; its onClick takes no action on any tapped view.
 */
package com.velvevex.doutubiaoqing;

import android.view.View;

class DemoClickListener implements View.OnClickListener{
    final TestDemo demo;

    DemoClickListener(TestDemo demo) {
        this.demo = demo;
    }

    @Override
    public void onClick(View view) {
    }
}
