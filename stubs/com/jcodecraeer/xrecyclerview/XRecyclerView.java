// Stand-in for the XRecyclerView library: a RecyclerView with a pull-to-refresh header (position 0), added headers (from position 1) and load-more at the end.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The set adapter is wrapped: position 0 is the refresh header, then the added header views, then
 * the adapter's items. Pulling the list down past the header height calls
 * {@link LoadingListener#onRefresh()}; coming to rest with the last item visible calls
 * {@link LoadingListener#onLoadMore()}. {@link #refreshComplete()} and {@link #loadMoreComplete()}
 * end the two states.
 */
public class XRecyclerView extends RecyclerView {

    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_HEADER_FIRST = 10002;
    /**
     * A pull is slowed to half the finger's way.
     */
    private static final float DRAG_RATE = 2f;

    private final List<View> headerViews = new ArrayList<>();
    private final TextView refreshHeader;
    /**
     * Height of the refresh header while refreshing, and the pull needed to start a refresh.
     */
    private final int refreshHeight;
    private LoadingListener loadingListener;
    private boolean refreshing;
    private boolean loadingMore;
    private float lastY = -1;
    private int refreshProgressStyle;
    private int loadingMoreProgressStyle;

    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (getAdapter() != null) {
                getAdapter().notifyDataSetChanged();
            }
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        refreshHeader = new TextView(context);
        refreshHeader.setGravity(Gravity.CENTER);
        refreshHeader.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * The stand-in draws no progress animation, so the style is only kept.
     */
    public void setRefreshProgressStyle(int style) {
        refreshProgressStyle = style;
    }

    /**
     * The stand-in draws no progress animation, so the style is only kept.
     */
    public void setLoadingMoreProgressStyle(int style) {
        loadingMoreProgressStyle = style;
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        adapter.registerAdapterDataObserver(dataObserver);
        super.setAdapter(new WrapAdapter(adapter));
    }

    /**
     * Shows the refresh header in its refreshing state and calls onRefresh, as a finished pull
     * does.
     */
    public void refresh() {
        if (loadingListener == null) {
            return;
        }
        refreshing = true;
        refreshHeader.setText("正在刷新...");
        setHeaderHeight(refreshHeight);
        loadingListener.onRefresh();
    }

    public void refreshComplete() {
        refreshing = false;
        setHeaderHeight(0);
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = lastY == -1 ? 0 : e.getRawY() - lastY;
                lastY = e.getRawY();
                // The header grows only while it is on screen, that is, at the top of the list.
                if (!refreshing && refreshHeader.getParent() != null) {
                    int height = refreshHeader.getLayoutParams().height + (int) (deltaY / DRAG_RATE);
                    setHeaderHeight(height);
                    refreshHeader.setText(height > refreshHeight ? "释放立即刷新" : "下拉刷新");
                    if (height > 0) {
                        return false;
                    }
                }
                break;
            default:
                lastY = -1;
                if (!refreshing) {
                    if (refreshHeader.getLayoutParams().height > refreshHeight) {
                        refresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || loadingMore || refreshing) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition()
                >= layoutManager.getItemCount() - 1) {
            loadingMore = true;
            loadingListener.onLoadMore();
        }
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = refreshHeader.getLayoutParams();
        params.height = Math.max(height, 0);
        refreshHeader.setLayoutParams(params);
    }

    public interface LoadingListener {

        void onRefresh();

        void onLoadMore();
    }

    /**
     * Puts the refresh header and the header views in front of the adapter's items.
     */
    private class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        private boolean isHeader(int position) {
            return position <= headerViews.size();
        }

        @Override
        public int getItemCount() {
            return 1 + headerViews.size() + adapter.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (isHeader(position)) {
                return TYPE_HEADER_FIRST + position - 1;
            }
            return adapter.getItemViewType(position - 1 - headerViews.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new HeaderHolder(refreshHeader);
            }
            if (viewType >= TYPE_HEADER_FIRST && viewType < TYPE_HEADER_FIRST + headerViews.size()) {
                return new HeaderHolder(headerViews.get(viewType - TYPE_HEADER_FIRST));
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!isHeader(position)) {
                adapter.onBindViewHolder(holder, position - 1 - headerViews.size());
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                final GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
                // Headers take the whole row.
                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return isHeader(position) ? gridManager.getSpanCount() : 1;
                    }
                });
            }
        }
    }

    private static class HeaderHolder extends ViewHolder {

        HeaderHolder(View itemView) {
            super(itemView);
        }
    }
}
