/*
 * Test screen whose bt and iv fields are filled by ButterKnife in onCreate. After that, bt gets a
 * DemoClickListener.
 */
package com.velvevex.doutubiaoqing;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class TestDemo extends Activity {

    @BindView(R.id.bt)
    Button bt;
    @BindView(R.id.iv)
    ImageView iv;
    View.OnClickListener clickListener = new DemoClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_ac);
        ButterKnife.bind(this);
        // Must come after ButterKnife.bind, because bt is null before binding.
        bt.setOnClickListener(clickListener);
    }
}
