/*
 * Abstract frame that stacks full-size loading, error, empty and content pages and shows the one
 * matching currentState. The three status pages are inflated in the constructor. The content page
 * is inflated from the subclass's getLayoutId() on the first visibility refresh. loadData lists
 * saved pictures under getFilePath(), picks EMPTY or SUCCESS, copies that code into currentState,
 * posts a refresh and, on success, hands the list to bindContent.
 */
package com.velvevex.doutubiaoqing.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.velvevex.doutubiaoqing.R;
import com.velvevex.doutubiaoqing.bean.SavePicInfo;
import com.velvevex.doutubiaoqing.gif.AppUtils;
import com.velvevex.doutubiaoqing.gif.MiscUtils;

import java.util.List;

@SuppressWarnings("all")
public abstract class StateFrameLayout extends FrameLayout {
    public static final int STATE_LOADING = 1;    //加载中
    public static final int STATE_ERROR = 2;      //加载错误
    public static final int STATE_EMPTY = 3;      //加载结果为空
    public static final int STATE_SUCCESS = 4;    //加载成功
    private View loadingView;
    private View errorView;
    private View emptyView;
    private View contentView;
    /**
     * One MATCH_PARENT params object is shared by all four pages, so they overlap exactly.
     */
    private FrameLayout.LayoutParams layoutParams;
    /**
     * Each instance keeps its own state. Each refresh reads whatever value it holds when the
     * refresh runs.
     */
    public int currentState = STATE_LOADING;
    private Context context;
    /**
     * Holds one of the enum constants; any list stored through it lives on that shared constant,
     * so every layout that reaches the same state sees the last list set there.
     */
    private LoadState state;
    public StateFrameLayout(Context context) {
        this(context, null);
    }

    public StateFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initViews();

    }

    private void initViews() {
        //创建LayoutParams，这个LayoutParams用来指定FrameLayout中控件的位置；
        layoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        //使用AppUtils来加载布局文件；
        if (this.loadingView == null) {
            //加载loading页面；
            this.loadingView = AppUtils.inflateView(R.layout.page_loading);
            //将loading页面加入到这个FrameLayout中,这里使用了上面刚创建的LayoutParams；
            addView(this.loadingView, layoutParams);
        }
        if (this.errorView == null) {
            //加载error页面；
            this.errorView = AppUtils.inflateView(R.layout.page_error);
            //将error页面加入到这个FrameLayout中,这里使用了上面刚创建的LayoutParams；
            addView(this.errorView, layoutParams);
        }
        if (this.emptyView == null) {
            //加载empty页面；
            this.emptyView = AppUtils.inflateView(R.layout.page_empty);
            //将empty页面加入到这个FrameLayout中,这里使用了上面刚创建的LayoutParams；
            addView(this.emptyView, layoutParams);
        }
        //调用刷新
        postRefresh();

    }
    /**
     * 发送请求刷新视图
     */
    private void postRefresh() {
        AppUtils.runOnUiThread(new RefreshRunnable(this));
    }

    /**
     * Package-private so RefreshRunnable can call it; final, so subclasses cannot change the
     * switching.
     */
    final void updateVisibility() {
        //那个视图加载，决定着另外几个视图的显示与隐藏；
        this.loadingView.setVisibility(currentState == STATE_LOADING ? View.VISIBLE : View.GONE);
        this.errorView.setVisibility(currentState == STATE_ERROR ? View.VISIBLE : View.GONE);
        this.emptyView.setVisibility(currentState == STATE_EMPTY ? View.VISIBLE : View.GONE);
        //当前以上几个视图都没有显示的时候，就显示真正的内容就可以了
        if (contentView == null) {
            // Inflated without a parent; the shared layoutParams give it full size when it is
            // added.
            contentView = View.inflate(context,getLayoutId(), null);
            addView(contentView, layoutParams);
        }
        //根据状态设置显示与隐藏
        this.contentView.setVisibility(currentState == STATE_SUCCESS ? View.VISIBLE : View.GONE);

    }


    //定义一个提供外部调用的方法
    public void loadData() {
        // The LOADING value is overwritten in applyState before this method returns.
        if (currentState!= STATE_LOADING){
            currentState= STATE_LOADING;
        }
        //读取本地图片，利用状态决定布局
        List<SavePicInfo> list= MiscUtils.listSavedPics(getFilePath());
        // A null or empty result becomes EMPTY (code 3) with null data; otherwise SUCCESS (code 4)
        // carries the list.
        if (list==null||list.size()==0||list.isEmpty()){
            state=LoadState.EMPTY;
            state.setData(null);
        }else {
            state=LoadState.SUCCESS;
            state.setData(list);
        }
        applyState();
    }

    private void applyState() {

        // Enum codes match the STATE_ constants, e.g. EMPTY gives 3, which is STATE_EMPTY.
        currentState=state.getCode();
        //更新视图
        postRefresh();
        // contentView exists only after updateVisibility has run once; bindContent receives
        // whatever the field holds at this point.
        if (currentState==STATE_SUCCESS){
            bindContent(state.getData(),contentView);
        }

    }

    /**
     * Called with the SUCCESS list and the content page so the subclass can fill its views.
     */
    protected abstract void bindContent(List<SavePicInfo> data, View contentView);

    /**
     * Layout resource for the content page, read once, when that page is first inflated.
     */
    public abstract int getLayoutId();

    /**
     * Directory passed to MiscUtils.listSavedPics on each loadData call.
     */
    protected abstract String getFilePath();


    /**
     * 加载数据的状态
     */
    public enum  LoadState{
        /**
         * Codes match STATE_ERROR, STATE_EMPTY and STATE_SUCCESS; with no loading constant here,
         * currentState gets STATE_LOADING only from its initializer or loadData.
         */
        ERROR(2),    //加载错误
        EMPTY(3),   //加载结果为空
        SUCCESS(4);

        /**
         * Mutable data on an enum constant is shared by every user of that constant within the
         * process.
         */
        private List<SavePicInfo> data;
        private int code;
        LoadState(int code){
            this.code=code;
        }

        public List<SavePicInfo> getData() {
            return data;
        }

        public void setData(List<SavePicInfo> data) {
            this.data = data;
        }

        public int getCode() {
            return code;
        }
    }
}
