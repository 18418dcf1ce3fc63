/*
 * Offers two font choices, the system sans-serif face and a font loaded from the app assets, each
 * shown as a sample text with a check mark. checkedView points at the visible check mark.
 * selectImage moves it to the tapped row and posts a ColorEvent with first argument 3 and a font
 * path through ViewHolderSingleton. The first row posts "-1" instead of a path, and tapping the
 * row that is already checked posts nothing.
 */
package com.velvevex.doutubiaoqing.fragment;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.holder.ViewHolderSingleton;
import com.velvevex.doutubiaoqing.bean.ColorEvent;

import java.util.List;

public class FontStyleFragment extends Fragment {

    @BindView(R.id.fontstyle_tv1)
    TextView tv1;
    @BindView(R.id.fontstyle_iv1)
    ImageView iv1;
    @BindView(R.id.fontstyle_tv2)
    TextView tv2;
    @BindView(R.id.fontstyle_iv2)
    ImageView iv2;
    @BindView(R.id.fontstyle_rl1)
    RelativeLayout rl1;
    @BindView(R.id.fontstyle_rl2)
    RelativeLayout rl2;

    private View checkedView;
    /**
     * Asset paths of the loadable fonts. Index 0 is used both for the second sample text and for
     * the event posted by the second row.
     */
    public String[] fontPaths = {"font/gbxs.ttf"};
    private List<ImageView> imageViews;

    @Nullable

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fontstyle, null);
        ButterKnife.bind(this, view);

        initDefaults();
        return view;
    }

    private void initDefaults() {
        applyFont(tv1, null);
        applyFont(tv2,fontPaths[0]);
        iv1.setVisibility(View.VISIBLE);
        iv2.setVisibility(View.GONE);
        iv1.setImageResource(R.mipmap.checked);
        iv2.setImageResource(R.mipmap.checked);

        // This must be set before any click, because selectImage hides checkedView when switching.
        checkedView = iv1;
    }

    @OnClick({R.id.fontstyle_rl1,R.id.fontstyle_rl2})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fontstyle_rl1:
                selectImage(iv1,"-1");
                break;
            case R.id.fontstyle_rl2:
                selectImage(iv2,fontPaths[0]);
                break;
        }

    }

    private void selectImage(ImageView imageView,String fontpath){
        if (checkedView != imageView) {
            imageView.setImageResource(R.mipmap.checked);
            imageView.setVisibility(View.VISIBLE);
            checkedView.setVisibility(View.GONE);
            checkedView = imageView;
            ViewHolderSingleton.getInstance().post(new ColorEvent(3, fontpath));

        }
    }

    private void applyFont(TextView textView, String fontPath) {

        // The choice depends on the view's id, not on fontPath: tv1 always gets sans-serif and its
        // null path is never read, while any other view loads fontPath from the assets.
        Typeface typeface = textView.getId() == R.id.fontstyle_tv1 ? Typeface.create(Typeface.SANS_SERIF,
                Typeface.NORMAL) : Typeface.createFromAsset(getActivity().getAssets(), fontPath);
        textView.setTypeface(typeface);

    }


}
