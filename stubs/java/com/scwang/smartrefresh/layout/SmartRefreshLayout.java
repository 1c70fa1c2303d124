/*
 * Small working replacement of SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout) written for this
 * project from its callers: HomeFragment, brand/BrandActivity, brand/BrandListActivity.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A vertical layout around one content child (declared in XML), with the header above it and the
 * footer below it. The header and footer stay hidden until used.
 * <ul>
 * <li>Refresh: pulling down while the content is at its top, then releasing past the trigger
 * distance, or {@link #autoRefresh()}. The header shows until {@link #finishRefresh()}.</li>
 * <li>Load more: pulling up while the content is at its end and releasing past the trigger
 * distance, scrolling the content to its end, or {@link #autoLoadMore()}. The footer shows until
 * {@link #finishLoadMore()}. After {@link #finishLoadMoreWithNoMoreData()} the footer only says so
 * and load-more no longer fires, until the next finished refresh.</li>
 * </ul>
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean loadMoreSet = false;
    private boolean noMoreData = false;
    private RefreshState state = RefreshState.None;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final float triggerDistance;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    /**
     * XML attributes are passed only to LinearLayout. The library also reads its own attributes,
     * such as srlEnableLoadMore, which have no effect in this stub.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            setContent(getChildAt(0));
        }
    }

    private void setContent(View view) {
        content = view;
        content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        // Scrolling the content to its end starts load-more, as the library's auto load-more does.
        content.setOnScrollChangeListener(new OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (state == RefreshState.None && enableLoadMore && !noMoreData
                        && v.canScrollVertically(-1) && !v.canScrollVertically(1)) {
                    startLoadMore();
                }
            }
        });
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (this.header != null) {
            removeView(this.header.getView());
        }
        this.header = header;
        View view = header.getView();
        view.setVisibility(GONE);
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (this.footer != null) {
            removeView(this.footer.getView());
        }
        this.footer = footer;
        View view = footer.getView();
        view.setVisibility(GONE);
        footer.setNoMoreData(noMoreData);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        // As in the library, setting the listener turns load-more on unless it was set explicitly.
        if (!loadMoreSet) {
            enableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        loadMoreSet = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.Refreshing) {
                    setNoMoreData(false);
                    setState(RefreshState.None);
                }
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.Loading) {
                    setState(RefreshState.None);
                }
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        setNoMoreData(true);
        if (state == RefreshState.Loading) {
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None || !enableRefresh) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (state != RefreshState.None || !enableLoadMore || noMoreData) {
            return false;
        }
        startLoadMore();
        return true;
    }

    private void setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        if (footer != null) {
            footer.setNoMoreData(noMore);
        }
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    /**
     * Only the visibility of the header and footer changes here, and the content never follows the
     * finger or animates. The library instead offsets the content by the pull distance and springs
     * it back.
     */
    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState == newState) {
            return;
        }
        state = newState;
        if (header != null) {
            boolean shown = newState == RefreshState.PullDownToRefresh
                    || newState == RefreshState.ReleaseToRefresh || newState == RefreshState.Refreshing;
            header.getView().setVisibility(shown ? VISIBLE : GONE);
            header.onStateChanged(this, oldState, newState);
        }
        if (footer != null) {
            boolean shown = newState == RefreshState.PullUpToLoad
                    || newState == RefreshState.ReleaseToLoad || newState == RefreshState.Loading;
            footer.getView().setVisibility(shown ? VISIBLE : GONE);
            footer.onStateChanged(this, oldState, newState);
        }
    }

    private boolean canPullDown() {
        return enableRefresh && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        return enableLoadMore && (content == null || !content.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (state == RefreshState.None) {
                    float dy = ev.getY() - downY;
                    if (dy > touchSlop && canPullDown()) {
                        setState(RefreshState.PullDownToRefresh);
                        return true;
                    }
                    if (dy < -touchSlop && canPullUp()) {
                        setState(RefreshState.PullUpToLoad);
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state == RefreshState.None) {
                    // The content took no part in the gesture (e.g. it is empty): start the pull here.
                    onInterceptTouchEvent(ev);
                } else if (state == RefreshState.PullDownToRefresh || state == RefreshState.ReleaseToRefresh) {
                    setState(dy >= triggerDistance ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (state == RefreshState.PullUpToLoad || state == RefreshState.ReleaseToLoad) {
                    setState(-dy >= triggerDistance ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else if (state == RefreshState.ReleaseToLoad && !noMoreData) {
                    startLoadMore();
                } else if (state != RefreshState.Refreshing && state != RefreshState.Loading) {
                    setState(RefreshState.None);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
