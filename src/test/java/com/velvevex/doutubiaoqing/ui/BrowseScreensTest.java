/*
 * Opens each browsing screen from the home activity and checks paging, refresh and caching against
 * the server. open builds MainActivity and follows an entry click to the next activity. pull acts
 * as a finished finger pull: it puts a PullToRefreshBase into its refreshing state and calls its
 * registered listener through reflection. views and texts search a view tree by id. Page state is
 * checked in three places: the screens' own lists, the counters read with SpHelper.getInt2, and
 * the JSON entries in DiskCacheStore under the keys the screens use.
 */
package com.velvevex.doutubiaoqing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velvevex.doutubiaoqing.AppTestBase;
import com.velvevex.doutubiaoqing.MainActivity;
import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.gif.SpHelper;
import com.velvevex.doutubiaoqing.http.Api;
import com.velvevex.doutubiaoqing.view.ClassifyView;
import com.yolanda.nohttp.cache.CacheEntity;
import com.yolanda.nohttp.cache.DiskCacheStore;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class BrowseScreensTest extends AppTestBase {

    @Test
    public void newScreenPagesUntilTheServerHasNoMore() {
        NewActivity screen = open(R.id.new_ll, NewActivity.class);
        assertEquals("最新", screen.titleCenter.getText().toString());
        // Page 1 holds 60 pictures before any pull.
        waitFor("page 1", () -> screen.picList.size() == 60);
        assertEquals(89, screen.picList.get(0).id); // the newest picture first
        PullToRefreshBase<GridView> grid = screen.mPullToRefreshGridView;
        assertEquals(60, grid.getRefreshableView().getAdapter().getCount());

        // pull(grid, false) is the pull-up that asks for the next page; the wait ends once the
        // grid leaves its refreshing state.
        pull(grid, false);
        waitFor("page 2", () -> !grid.isRefreshing());
        pull(grid, false);
        waitFor("page 3", () -> !grid.isRefreshing());
        // After two pull-ups the adapter holds 150 pictures: 60 from page 1 and 90 from pages 2
        // and 3.
        assertEquals(150, grid.getRefreshableView().getAdapter().getCount());
        // The counter and the cached entry are checked after the third page, before the fourth
        // pull can change anything.
        assertEquals(3, SpHelper.getInt2(screen, "CommonCacheJson1-1-1"));
        assertNotNull(DiskCacheStore.INSTANCE.get("CommonCacheJson1-1-13"));

        // A fourth pull brings nothing back: the screen shows the no-more-data toast and keeps its
        // 150 pictures.
        pull(grid, false);
        waitFor("the end", () -> !grid.isRefreshing());
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(150, screen.picList.size());

        // The title's left button finishes the screen.
        screen.titleLetf.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void hotScreenRefreshDropsItsCachedPagesAndReloads() throws Exception {
        HotActivity screen = open(R.id.hot_ll, HotActivity.class);
        assertEquals("最热", screen.titleCenter.getText().toString());
        waitFor("page 1", () -> screen.picList.size() == 60);
        assertEquals(143, screen.picList.get(0).id); // the most used picture first
        PullToRefreshBase<GridView> grid = screen.mPullToRefreshGridView;
        pull(grid, false);
        waitFor("page 2", () -> screen.picList.size() == 120 && !grid.isRefreshing());

        for (int i = 0; i < 4; i++) { // picture 31 overtakes 143 on the server
            // Four reports to the server's pic/usage endpoint for id 31 come before the refresh,
            // so its order changes.
            new URL(Api.url("pic/usage?id=31")).openStream().close();
        }
        // pull(grid, true) is the pull-down refresh: the list drops back to one page of 60 led by
        // 31, the page-2 cache entry is removed and the counter returns to 1.
        pull(grid, true);
        waitFor("the reload", () -> !grid.isRefreshing());
        assertEquals(60, screen.picList.size());
        assertEquals(31, screen.picList.get(0).id);
        assertNull(DiskCacheStore.INSTANCE.get("CommonCacheJson2-1-12"));
        assertEquals(1, SpHelper.getInt2(screen, "CommonCacheJson2-1-1"));

        GridView gridView = grid.getRefreshableView();
        gridView.smoothScrollToPosition(50); // the user scrolled down
        // Two taps on the title in a row send the grid back to position 0, which the shadow
        // records as the last smooth-scroll target.
        tap(screen.titleCenter);
        tap(screen.titleCenter);
        assertEquals(0, shadowOf(gridView).getSmoothScrolledPosition());
    }

    @Test
    public void tileOpensThePopupUnlessItIsVipAndTheUserIsNot() {
        NewActivity screen = open(R.id.new_ll, NewActivity.class);
        waitFor("page 1", () -> screen.picList.size() == 60);
        GridView grid = screen.mPullToRefreshGridView.getRefreshableView();
        // Position 14 of page 1 is a VIP picture.
        int vip = 14;
        assertEquals(1, screen.picList.get(vip).isVip);
        // The first visible child stands for every click; only the position decides which picture
        // is used.
        View tile = grid.getChildAt(0);

        // A user without the VIP flag who taps a VIP tile gets FontStyleDialogActivity started,
        // and no popup.
        grid.performItemClick(tile, vip, 0);
        assertNotNull(started(FontStyleDialogActivity.class));
        assertNull(popup());

        // A plain tile opens PopActivity, which is a PopupWindow, and it is showing.
        grid.performItemClick(tile, 0, 0);
        assertTrue(popup() instanceof PopActivity);
        assertTrue(popup().isShowing());

        // With "isvip" set, the same tile opens the popup for that picture. started returns null
        // because the earlier dialog intent was already consumed and no new one was queued.
        SpHelper.put(screen, "isvip", true);
        grid.performItemClick(tile, vip, 0);
        assertNull(started(FontStyleDialogActivity.class));
        assertEquals(screen.picList.get(vip), ((PopActivity) popup()).picInfo);
    }

    @Test
    public void classifyScreenListsCategoriesAndOpensTheDetail() {
        ClassifyActivity2 screen = open(R.id.classify_ll, ClassifyActivity2.class);
        assertEquals("分类", screen.titleCenter.getText().toString());
        // The whole category list sits in one ClassifyView, the only child of ll, with four
        // headlines and 21 items under them.
        waitFor("the categories", () -> screen.ll.getChildCount() == 1);
        assertTrue(screen.ll.getChildAt(0) instanceof ClassifyView);
        assertEquals("[热门表情, 心情, 真人动图, 聊天]", texts(screen.ll, R.id.classify_headline).toString());
        List<View> items = views(screen.ll, R.id.item);
        assertEquals(21, items.size());
        // Item 12 is the category whose detail screen receives id 13.
        View star = items.get(12);
        assertEquals("明星", ((TextView) star.findViewById(R.id.tv)).getText().toString());

        star.performClick();
        ClassityDetailActivity detail = startNext(screen, ClassityDetailActivity.class);
        assertEquals(13, detail.getIntent().getIntExtra("id", 0));
        assertEquals("明星", detail.titleCenter.getText().toString());
        // The detail screen loads 5 pictures and stores one page counter and one cached page.
        waitFor("the category's pictures", () -> detail.picList.size() == 5);
        assertEquals(1, SpHelper.getInt2(detail, "CommonCacheJson-113-1"));
        assertNotNull(DiskCacheStore.INSTANCE.get("CommonCacheJson-113-11"));
    }

    /**
     * The tall qualifier gives the list room to lay out all four categories, so views can find
     * every headline.
     */
    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void classifyListFormRefreshesFromTheServer() {
        // a category list an earlier visit left in the cache
        DiskCacheStore.INSTANCE.replace("ClassifyInfoCacheJson",
                new CacheEntity("[{\"showName\":\"旧分类\",\"minList\":[]}]".getBytes()));
        ClassifyActivity screen = Robolectric.buildActivity(ClassifyActivity.class).setup().get();
        // The cached entry put in above is shown first, as a single category.
        waitFor("the cached list", () -> screen.classifyList.size() == 1);

        // A pull-down replaces the cached category with the server's four.
        pull(screen.mPullToRefreshListView, true);
        waitFor("the server's list", () -> !screen.mPullToRefreshListView.isRefreshing());
        assertEquals(4, screen.classifyList.size());
        // One more looper turn lets the list lay out the new rows before the search.
        idle();
        List<View> headlines = views(screen.mPullToRefreshListView, R.id.classify_headline);
        assertEquals("[热门表情, 心情, 真人动图, 聊天]", texts(screen.mPullToRefreshListView, R.id.classify_headline).toString());

        // A headline and its GridView share a parent row. The third category's first tile shows
        // the GIF image view, and the first category's first tile shows the still image view.
        GridView real = (GridView) ((View) headlines.get(2).getParent()).findViewById(R.id.classify_gv);
        GridView plain = (GridView) ((View) headlines.get(0).getParent()).findViewById(R.id.classify_gv);
        assertEquals(View.VISIBLE, real.getChildAt(0).findViewById(R.id.classity_gif_iv).getVisibility());
        assertEquals(View.INVISIBLE, real.getChildAt(0).findViewById(R.id.classity_iv).getVisibility());
        assertEquals(View.INVISIBLE, plain.getChildAt(0).findViewById(R.id.classity_gif_iv).getVisibility());
        assertEquals(View.VISIBLE, plain.getChildAt(0).findViewById(R.id.classity_iv).getVisibility());

        // Tapping tile 1 of that category starts the detail screen with id 14 and the item's name
        // as the title extra.
        real.performItemClick(real.getChildAt(1), 1, 0);
        Intent next = started(ClassityDetailActivity.class);
        assertEquals(14, next.getIntExtra("id", 0));
        assertEquals("综艺", next.getStringExtra("classitydetailtitle"));
    }

    @Test
    public void gifScreenKeepsOneListPerTab() {
        GifPicActivity screen = open(R.id.gif_ll, GifPicActivity.class);
        assertEquals("动图", screen.titleCenter.getText().toString());
        PullToRefreshBase<GridView> grid = screen.mPullToRefreshGridView;
        // The new tab loads first: 50 GIFs, led by id 99.
        waitFor("the newest GIFs", () -> screen.newPics.size() == 50 && !grid.isRefreshing());
        assertEquals(99, screen.newPics.get(0).id);
        assertEquals(View.VISIBLE, screen.gifPicNewView.getVisibility());
        assertEquals(View.INVISIBLE, screen.gifPicHotView.getVisibility());

        // Switching tabs swaps which underline view is visible, and the hot list loads on its
        // first visit.
        screen.gifPicHotLl.performClick();
        assertEquals(View.VISIBLE, screen.gifPicHotView.getVisibility());
        assertEquals(View.INVISIBLE, screen.gifPicNewView.getVisibility());
        waitFor("the most used GIFs", () -> screen.hotPics.size() == 50);
        assertEquals(72, screen.hotPics.get(0).id);
        assertEquals(50, grid.getRefreshableView().getAdapter().getCount());
        // Each tab keeps its own counter, and both read 1 after one page each.
        assertEquals(1, SpHelper.getInt2(screen, "CommonCacheJson1-11"));
        assertEquals(1, SpHelper.getInt2(screen, "CommonCacheJson2-11"));

        pull(grid, false); // hot page 2: nothing more
        waitFor("the end of the hot tab", () -> !grid.isRefreshing());
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        pull(grid, true); // refresh of the hot tab only
        waitFor("the hot reload", () -> !grid.isRefreshing());
        // The refresh reloads only the hot list; the cached first pages of both tabs remain.
        assertEquals(50, screen.hotPics.size());
        assertEquals(1, SpHelper.getInt2(screen, "CommonCacheJson2-11"));
        assertNotNull(DiskCacheStore.INSTANCE.get("CommonCacheJson2-111"));
        assertNotNull(DiskCacheStore.INSTANCE.get("CommonCacheJson1-111"));

        // Clears the earlier toast, so the next check sees only the new tab's end-of-data toast.
        ShadowToast.reset();
        screen.gifPicNewLl.performClick(); // its list is there: no new page 1
        assertEquals(View.VISIBLE, screen.gifPicNewView.getVisibility());
        pull(grid, false); // new page 2
        waitFor("the end of the new tab", () -> !grid.isRefreshing());
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(50, screen.newPics.size());
        assertEquals(50, grid.getRefreshableView().getAdapter().getCount());

        screen.gifPicHotLl.performClick();
        idle();
        // The answer to this refresh arrives after the switch back to the new tab. It must land in
        // hotPics only: the new tab keeps 99 first, and the hot tab keeps 50 pictures led by 72.
        pull(grid, true); // a hot refresh the user leaves for the new tab before its answer
        screen.gifPicNewLl.performClick();
        waitFor("the hot reload", () -> !grid.isRefreshing());
        assertEquals(99, screen.newPics.get(0).id);
        assertEquals(72, screen.hotPics.get(0).id);
        assertEquals(50, screen.hotPics.size());
    }

    /** Starts MainActivity and clicks one of its entries, as the user does. */
    private static <T extends Activity> T open(int entry, Class<T> type) {
        // A fresh MainActivity on each call; startNext returns the activity of type T that the
        // entry click started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(entry).performClick();
        return startNext(main, type);
    }

    /**
     * Skips queued intents for other activities and returns the first one for type, or null once
     * the queue is empty. Each call consumes what it reads.
     */
    private static Intent started(Class<?> type) {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && !type.getName().equals(next.getComponent().getClassName()));
        return next;
    }

    /** Puts the view into its refreshing state and calls the listener it has, as a finished pull does. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void pull(PullToRefreshBase view, boolean down) {
        view.setRefreshing(false);
        // Ensures the view really entered the refreshing state before its listener runs.
        assertTrue(view.isRefreshing());
        // A view with the two-way listener gets the callback for the given direction; otherwise
        // the single listener is called, whatever down says.
        Object two = field(view, "mOnRefreshListener2");
        if (two == null) {
            ((PullToRefreshBase.OnRefreshListener) field(view, "mOnRefreshListener")).onRefresh(view);
        } else if (down) {
            ((PullToRefreshBase.OnRefreshListener2) two).onPullDownToRefresh(view);
        } else {
            ((PullToRefreshBase.OnRefreshListener2) two).onPullUpToRefresh(view);
        }
    }

    private static Object field(Object target, String name) {
        try {
            // getDeclaredField looks only at PullToRefreshBase itself; a missing field fails the
            // test as an AssertionError.
            Field f = PullToRefreshBase.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void tap(View view) {
        // A down and an up at (0, 0) with zero times make one tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /**
     * Depth first, parent before children, and the root itself included; hidden views are
     * collected too.
     */
    private static List<View> views(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    private static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        for (View v : views(root, id)) {
            // Each match is cast to TextView, so the id must belong only to text views.
            texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }
}
