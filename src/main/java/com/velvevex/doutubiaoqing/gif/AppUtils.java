package com.velvevex.doutubiaoqing.gif;

import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import com.velvevex.doutubiaoqing.MyApplication;

/**
 * UI helpers over the application context and the main Handler that MyApplication sets up in
 * onCreate, so none of them may be used before the application has been created.
 */
public class AppUtils {

    public static int dpToPx(int dp) {
        float density = MyApplication.appContext.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int pxToDp(int px) {
        float density = MyApplication.appContext.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    public static int spToPx(int sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                MyApplication.appContext.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int getColor(int colorId) {
        return MyApplication.appContext.getResources().getColor(colorId);
    }

    /**
     * Inflates with the application context and no parent.
     */
    public static View inflateView(int layoutId) {
        return View.inflate(MyApplication.appContext, layoutId, null);
    }

    /**
     * Runs the task at once when called on the main thread, otherwise posts it to the main Handler.
     */
    public static void runOnUiThread(Runnable task) {
        if (Thread.currentThread() == MyApplication.mainThread) {
            task.run();
        } else {
            MyApplication.mainHandler.post(task);
        }
    }

    /**
     * @param isLong true for a long toast, false for a short one
     */
    public static void showToast(final String msg, final boolean isLong) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MyApplication.appContext, msg,
                        isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        });
    }
}
