/*
 * Lets the user pick the font color and posts each pick through ViewHolderSingleton as a
 * ColorEvent whose first argument is 1. The black and white preset rows act like radio buttons:
 * blackChecked and whiteChecked record which one is chosen and decide which check mark is visible.
 * A color from the picker clears both presets and hides both marks. It is posted even if it equals
 * black or white.
 */
package com.velvevex.doutubiaoqing.fragment;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.holder.ViewHolderSingleton;
import com.velvevex.doutubiaoqing.bean.ColorEvent;
import com.velvevex.doutubiaoqing.view.ColorPickerView;

public class FontColorFragment extends Fragment implements ColorPickerView.OnColorChangedListener {
    @BindView(R.id.fontcolor_rl_black)
    RelativeLayout fontcolorRlBlack;
    @BindView(R.id.fontcolor_rl_white)
    RelativeLayout fontcolorRlWhite;
    @BindView(R.id.fontcolor_ll)
    LinearLayout fontcolorLl;
    @BindView(R.id.fontcolor_cpv)
    ColorPickerView fontcolorCpv;
    @BindView(R.id.fontcolor_checked_iv_black)
    ImageView fontcolorCheckedIvBlack;
    @BindView(R.id.fontcolor_checked_iv_white)
    ImageView fontcolorCheckedIvWhite;
    /**
     * Black starts selected and white does not, and onCreateView hides the white mark to match. At
     * most one of the two flags is true at any time.
     */
    private boolean blackChecked=true;
    private boolean whiteChecked=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fontcolor, null);
        ButterKnife.bind(this, view);
        fontcolorCheckedIvWhite.setVisibility(View.GONE);
        fontcolorCpv.setOnColorChangedListener(this);
        return view;
    }


    @OnClick({R.id.fontcolor_rl_black,R.id.fontcolor_rl_white})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fontcolor_rl_black:
                // Tapping the preset that is already selected does nothing, so the rows never post
                // the same color twice in a row.
                if (!blackChecked){
                    blackChecked=true;
                    whiteChecked=false;
                    fontcolorCheckedIvBlack.setVisibility(View.VISIBLE);
                    fontcolorCheckedIvWhite.setVisibility(View.GONE);
                    ViewHolderSingleton.getInstance().post(new ColorEvent(1,Color.BLACK, null));
                }
                break;
            case R.id.fontcolor_rl_white:
                if (!whiteChecked){
                    blackChecked=false;
                    whiteChecked=true;
                    fontcolorCheckedIvWhite.setVisibility(View.VISIBLE);
                    fontcolorCheckedIvBlack.setVisibility(View.GONE);
                    ViewHolderSingleton.getInstance().post(new ColorEvent(1,Color.WHITE, null));
                }
                break;

        }

    }

    @Override
    public void onColorSelected(int color) {
        // Both flags are cleared so a later tap on either preset is no longer ignored; for
        // example, after a picker color, tapping black again posts Color.BLACK.
        if (blackChecked||whiteChecked){
            blackChecked=false;
            whiteChecked=false;
            fontcolorCheckedIvBlack.setVisibility(View.GONE);
            fontcolorCheckedIvWhite.setVisibility(View.GONE);
        }
        ViewHolderSingleton.getInstance().post(new ColorEvent(1,color, null));
    }

}
