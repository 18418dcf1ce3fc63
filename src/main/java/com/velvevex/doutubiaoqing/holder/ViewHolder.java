/*
 * Caches the child views of one inflated row and lives as that row's tag, so adapters reuse both.
 * obtain inflates a new row with a new holder when convertView is null; otherwise it reads the
 * holder back from the tag. That works only for views first created by obtain or the constructor.
 */
package com.velvevex.doutubiaoqing.holder;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {

    SparseArray<View> views = new SparseArray<>();

    public final View rootView;

    public ViewHolder(View rootView) {
        this.rootView = rootView;
        rootView.setTag(this);
    }

    public <T> T findView(int id) {
        // Lookups are memoized per id; an id that isn't found stays null in the cache and is
        // searched again on the next call.
        if (views.get(id) == null) {
            View view = rootView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked, so a wrong type fails with ClassCastException where the caller
        // assigns the result.
        return (T) views.get(id);
    }

    public <T> T findViewAs(int id, Class<T> clazz) {
        return findView(id);
    }

    public TextView getTextView(int id) {
        return findViewAs(id, TextView.class);
    }

    public ImageView getImageView(int id) {
        return findViewAs(id, ImageView.class);
    }

    public static ViewHolder obtain(View convertView, Context context, int layoutId) {
        ViewHolder holder;
        if (convertView == null) {
            View view = View.inflate(context, layoutId, null);
            holder = new ViewHolder(view);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        return holder;
    }
}
