/*
 * Builds a grey vertical list of categories in code. Each ClassifyInfo gets a title row inflated
 * from item_classify_title, followed by its minList laid out four cells per row. Each cell is a
 * quarter of the display width wide and 30px taller than it is wide. A cell shows a rounded image
 * from showPic and the showName text, and opens the detail screen through
 * ClassifyItemClickListener, which reads this view's package-private context. Only the (Context,
 * List) constructor stores the list and builds the content; the other two just call the
 * LinearLayout super constructor.
 */
package com.velvevex.doutubiaoqing.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.bean.ClassifyInfo;
import com.velvevex.doutubiaoqing.bean.MinListBean;
import com.velvevex.doutubiaoqing.gif.ImageLoader;

import java.util.List;

public class ClassifyView extends LinearLayout {
    private List<ClassifyInfo> classifyList;
    Context context;
    /**
     * The chained constructor calls run the super constructor first, so context and the list are
     * set here before buildContent, which needs both.
     */
    public ClassifyView(Context context, List<ClassifyInfo> list) {
        this(context, null, list);
        this.context = context;
        this.classifyList = list;
        buildContent();
    }

    public ClassifyView(Context context, AttributeSet attrs, List<ClassifyInfo> list) {
        this(context, attrs, 0, list);

    }

    public ClassifyView(Context context, AttributeSet attrs, int defStyleAttr, List<ClassifyInfo> list) {
        super(context, attrs, defStyleAttr);

    }

    private void buildContent() {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#e5e5e5"));
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Full display width in pixels, split into four equal columns; a 1080px display gives
        // 270px cells that are 300px tall.
        int width = wm.getDefaultDisplay().getWidth();
        int w = width / 4;
        for (ClassifyInfo info : classifyList) {
            LinearLayout classifyLayout = new LinearLayout(context);
            classifyLayout.setOrientation(VERTICAL);
            classifyLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            View titleView = inflate(context, R.layout.item_classify_title, null);
            TextView tv = (TextView) titleView.findViewById(R.id.classify_headline);
            tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            tv.setText(info.showName);
            classifyLayout.addView(titleView);
            addView(classifyLayout);
            List<MinListBean> list = info.minList;
            // For 9 items, rows is 3 and lastRowCount is 1. For 8 items, rows is 2 and
            // lastRowCount is 0, so every row is full.
            int rows = calcRowCount(list.size());
            int lastRowCount = list.size() % 4;
            int currentLoad = 0;
            // One row covers 1 to 4 items. An empty list gives 0 rows, so the else branch adds
            // nothing below the title.
            if (rows == 1) {
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(HORIZONTAL);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                // 单行时条目数为 1 到 4
                for (int i = 0; i < list.size(); i++) {
                    linearLayout.addView(createItemView(w, list, i));
                }
                classifyLayout.addView(linearLayout);

            } else {
                for (int j = 0; j < rows; j++) {
                    LinearLayout linearLayout = new LinearLayout(context);
                    linearLayout.setOrientation(HORIZONTAL);
                    // currentLoad indexes the list across all rows. The last row takes only the
                    // remainder when the count is not a multiple of four.
                    if (lastRowCount != 0 && j == rows - 1) {
                        for (int i = 0; i < lastRowCount; i++) {
                            linearLayout.addView(createItemView(w, list, currentLoad));
                            currentLoad++;
                        }
                    } else {
                        for (int i = 0; i < 4; i++) {
                            linearLayout.addView(createItemView(w, list, currentLoad));
                            currentLoad++;
                        }
                    }
                    classifyLayout.addView(linearLayout);
                }
            }
        }
    }

    @NonNull
    private View createItemView(int w, List<MinListBean> list, int position) {
        View itemView = inflate(context, R.layout.item_secondclassify, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, w + 30);
        itemView.setLayoutParams(params);
        TextView tv = (TextView) itemView.findViewById(R.id.tv);
        ImageView iv = (ImageView) itemView.findViewById(R.id.iv);
        LinearLayout linearLayout = (LinearLayout) itemView.findViewById(R.id.item);
        MinListBean bean = list.get(position);
        // Loads showPic into the image view with a rounding value of 8.
        ImageLoader.loadRounded(bean.showPic, iv, 8);
        tv.setText(bean.showName);
        // The click listener sits on the inner R.id.item layout, not on the inflated root.
        linearLayout.setOnClickListener(new ClassifyItemClickListener(this, bean));
        return itemView;
    }

    /**
     * Ceiling of size / 4: 0 gives 0, 3 gives 1, 4 gives 1 and 5 gives 2.
     */
    private int calcRowCount(int size) {
        return size % 4 == 0 ? size / 4 : (size / 4 == 0 ? 1 : size / 4 + 1);
    }
}
