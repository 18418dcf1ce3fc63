package com.velvevex.doutubiaoqing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvevex.doutubiaoqing.ui.SplashActiviy;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way the host does (README: "Start the app"): server stand-in up,
 * SplashActiviy launched, on to MainActivity; prints what the home screen shows and saves a
 * screenshot to target/screenshot-main.png. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        SplashActiviy splash = Robolectric.buildActivity(SplashActiviy.class).setup().get();
        waitFor("the splash to go on", () -> splash.isFinishing());
        MainActivity main = startNext(splash, MainActivity.class);
        waitFor("the first page", () -> main.picList.size() == MainActivity.PAGE_SIZE);
        for (int i = 0; i < 200; i++) {
            // lets the frames and Glide's answers run, so the tiles show their pictures
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        View root = main.getWindow().getDecorView();
        System.out.println("Home screen of " + main.getString(R.string.app_name) + ":");
        printTexts(root);
        System.out.println("  grid: " + main.picList.size() + " pictures, first " + main.picList.get(0).showIndexPic);
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // the tiles fade in from their placeholders: draw again once the fade is over
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/screenshot-main.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: target/screenshot-main.png");
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
