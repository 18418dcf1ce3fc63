package com.velvevex.doutubiaoqing.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.velvevex.doutubiaoqing.R;

/**
 * Glide 加载图片. A GIF source stays animated in every method; the rounded ones crop each frame.
 */
public class ImageLoader {

    /**
     * Loads the picture as it is, with the ImageView's context.
     */
    public static void load(String url, ImageView imageView) {
        Glide.with(imageView.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.mipmap.loading)
                .error(R.mipmap.loaderror)
                .into(imageView);
    }

    /**
     * Center-crops the picture and rounds its corners, with the ImageView's context.
     *
     * @param radiusDp corner radius in dp
     */
    public static void loadRounded(String url, ImageView imageView, int radiusDp) {
        loadWithContext(imageView.getContext(), url, imageView, radiusDp);
    }

    /**
     * As loadRounded, but the request follows the given context's lifecycle.
     */
    public static void loadWithContext(Context context, String url, ImageView imageView, int radiusDp) {
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(new CenterCrop(context), new RoundedCorners(context, radiusDp))
                .placeholder(R.mipmap.loading)
                .error(R.mipmap.loaderror)
                .into(imageView);
    }

    /**
     * Draws the bitmap through a rounded rectangle; the corners outside it become transparent.
     */
    static class RoundedCorners extends BitmapTransformation {
        private final int radiusDp;
        private final float radius;

        RoundedCorners(Context context, int radiusDp) {
            super(context);
            this.radiusDp = radiusDp;
            this.radius = radiusDp * context.getResources().getDisplayMetrics().density;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            return "RoundedCorners(radius=" + radiusDp + ")";
        }
    }
}
