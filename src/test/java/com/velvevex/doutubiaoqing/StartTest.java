/*
 * Launches the splash screen and follows it to the home activity. It checks that the home grid's
 * first page of pictures loads and that the new-pictures entry is on screen. waitFor polls twice:
 * once until the splash finishes, then until the adapter count settles.
 */
package com.velvevex.doutubiaoqing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvevex.doutubiaoqing.ui.SplashActiviy;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestBase {

    @Test
    public void splashGoesOnToTheHomeGridWithTheFirstPage() {
        SplashActiviy splash = Robolectric.buildActivity(SplashActiviy.class).setup().get();
        waitFor("the splash to give up on its ad", () -> splash.isFinishing());
        MainActivity main = startNext(splash, MainActivity.class);

        XRecyclerView grid = (XRecyclerView) main.findViewById(R.id.main_xrv);
        RecyclerView.Adapter adapter = grid.getAdapter();
        // refresh header + recycle_head + one page of pictures
        waitFor("the first page", () -> adapter.getItemCount() == 2 + MainActivity.PAGE_SIZE);
        assertEquals(MainActivity.PAGE_SIZE, main.picList.size());
        // isShown is false if any ancestor is hidden, so this checks the entry's whole path up to
        // the window.
        assertTrue(main.findViewById(R.id.new_ll).isShown());
    }
}
