/*
 * Shows one row per font, rendering each row's text view in a typeface loaded from the app assets.
 * names sets the row count while paths supplies the asset file for each position, so paths must be
 * at least as long as names.
 */
package com.velvevex.doutubiaoqing.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.holder.ViewHolder;

public class FontStyleAdapter extends BaseAdapter {

    private Context context;
    private String[] names;
    private String[] paths;

    public FontStyleAdapter(Context context, String[] names, String[] paths) {
        this.context = context;
        this.names = names;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return this.names == null ? 0 : this.names.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.obtain(convertView, context, R.layout.item_fontstyle);
        TextView textView = holder.getTextView(R.id.fontstyle_tv);
        // A new Typeface is created from the asset on every bind, recycled rows included, and a
        // path missing from assets makes createFromAsset throw.
        loadTypeface(textView, paths[pos]);
        return holder.rootView;
    }

    private void loadTypeface(TextView textView, String path) {
        textView.setTypeface(Typeface.createFromAsset(this.context.getAssets(), path));
    }
}
