/*
 * Lets the user pick a background color and posts each choice through ViewHolderSingleton as a
 * ColorEvent whose first argument is 2. A color from the picker hides the check mark and posts
 * that color. Tapping the row restores the check mark and posts color 0, but only when the row is
 * not already checked, so repeated taps post nothing.
 */
package com.velvevex.doutubiaoqing.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.holder.ViewHolderSingleton;
import com.velvevex.doutubiaoqing.bean.ColorEvent;
import com.velvevex.doutubiaoqing.view.ColorPickerView;

public class BGColorFragment extends Fragment implements ColorPickerView.OnColorChangedListener {

    @BindView(R.id.bgcolor_ll)
    LinearLayout bgcolorLl;
    @BindView(R.id.bgcolor_cpv)
    ColorPickerView bgcolorCpv;
    @BindView(R.id.bgcolor_chceked_iv)
    ImageView bgcolorChcekedIv;

    /**
     * Starts true, so a tap on the row before any picker choice posts nothing.
     */
    private boolean checked = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bgcolor, null);
        ButterKnife.bind(this, view);

        bgcolorCpv.setOnColorChangedListener(this);

        return view;
    }

    @OnClick(R.id.bgcolor_ll)
    public void onClick() {
        if (!checked) {
            bgcolorChcekedIv.setVisibility(View.VISIBLE);
            checked = true;
            ViewHolderSingleton.getInstance().post(new ColorEvent(2, 0, null));
        }
    }

    @Override
    public void onColorSelected(int color) {
        checked = false;
        bgcolorChcekedIv.setVisibility(View.GONE);
        ViewHolderSingleton.getInstance().post(new ColorEvent(2, color, null));
    }
}
