/*
 * A one-time dialog screen that explains how to change the text on an emoji. It records the stored
 * "isfirst" flag as true, shows a line with one word in red, and closes when its button is
 * pressed.
 */
package com.velvevex.doutubiaoqing.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.gif.SpHelper;

/**
 * 说明修改文字流程的dialog
 */
public class PromptDialogtActivity extends Activity {

    @BindView(R.id.tv3)
    TextView tv3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_prompt);
        ButterKnife.bind(this);
        // Written each time the screen opens, before the text is set up.
        SpHelper.put(this, "isfirst", true);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("点击任意表情,再点击"+'"'+"改字"+'"');
        ForegroundColorSpan colorSpan= new ForegroundColorSpan(Color.RED);
        // The text's characters are indexed from 0, with the opening quote at 10 and the closing
        // quote at 13, so 11..13 colours just the two characters between the quotes.
        stringBuilder.setSpan(colorSpan,11,13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv3.setText(stringBuilder);
    }

    @OnClick(R.id.bt)
    public void onClick() {
        finish();
    }
}
