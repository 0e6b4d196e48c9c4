/* A small stand-in for the library SmartRefreshLayout (com.scwang.smartrefresh 1.1.x), written from the app's calls. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one content child. Pulling down while the content is at its top (and refresh is enabled)
 * past a threshold shows the header and calls the refresh listener; pulling up while the content
 * is at its end (and load more is enabled) shows the footer and calls the load-more listener.
 * finishRefresh / finishLoadMore hide them again.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private View header;
    private View footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;

    private final int touchSlop;
    private final int threshold;
    private float downY;
    private int dragState = DRAG_NONE;

    private final Runnable finishRefreshAction = new Runnable() {
        @Override
        public void run() {
            refreshing = false;
            if (header != null) header.setVisibility(GONE);
            if (content != null) content.setTranslationY(0);
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContent();
    }

    private void findContent() {
        if (content != null && content.getParent() == this) return;
        content = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                content = child;
                return;
            }
        }
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /**
     * The stub accepts any View and only shows or hides it, whereas the library's setRefreshHeader
     * takes a RefreshHeader and drives it through its refresh states.
     */
    @Override
    public RefreshLayout setRefreshHeader(View newHeader) {
        findContent();
        if (header != null) removeView(header);
        header = newHeader;
        if (header != null) {
            header.setVisibility(refreshing ? VISIBLE : GONE);
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(View newFooter) {
        findContent();
        if (footer != null) removeView(footer);
        footer = newFooter;
        if (footer != null) {
            footer.setVisibility(loading ? VISIBLE : GONE);
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /**
     * The content jumps back to zero at once here, whereas the library animates the header and
     * content back when a refresh finishes.
     */
    @Override
    public RefreshLayout finishRefresh() {
        removeCallbacks(finishRefreshAction);
        finishRefreshAction.run();
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        removeCallbacks(finishRefreshAction);
        if (delayed <= 0) {
            finishRefreshAction.run();
        } else {
            postDelayed(finishRefreshAction, delayed);
        }
        return this;
    }

    /**
     * As with finishRefresh, the footer hides and the content snaps back without the library's
     * closing animation.
     */
    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        if (footer != null) footer.setVisibility(GONE);
        if (content != null) content.setTranslationY(0);
        return this;
    }

    // ---- touch handling ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        findContent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragState = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (refreshing || loading || content == null) break;
                float dy = ev.getY() - downY;
                if (dy > touchSlop && enableRefresh && !canScroll(content, -1)) {
                    dragState = DRAG_DOWN;
                    downY = ev.getY();
                    return true;
                }
                if (dy < -touchSlop && enableLoadMore && !canScroll(content, 1)) {
                    dragState = DRAG_UP;
                    downY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragState == DRAG_NONE) {
            // Touches that reach this layout directly (no child took them) may start a drag too.
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downY = ev.getY();
                return true;
            }
            if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && !loading && content != null) {
                float dy = ev.getY() - downY;
                if (dy > touchSlop && enableRefresh && !canScroll(content, -1)) {
                    dragState = DRAG_DOWN;
                    downY = ev.getY();
                } else if (dy < -touchSlop && enableLoadMore && !canScroll(content, 1)) {
                    dragState = DRAG_UP;
                    downY = ev.getY();
                }
            }
            return true;
        }
        float offset = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dragState == DRAG_DOWN) {
                    // The content follows the finger at half the drag distance and springs back
                    // with no animation, unlike the library's animated rebound.
                    float pull = Math.max(0, offset) / 2;
                    content.setTranslationY(pull);
                    if (header != null) header.setVisibility(pull > 0 ? VISIBLE : GONE);
                } else {
                    float pull = Math.min(0, offset) / 2;
                    content.setTranslationY(pull);
                    if (footer != null) footer.setVisibility(pull < 0 ? VISIBLE : GONE);
                }
                return true;
            case MotionEvent.ACTION_UP:
                release(offset / 2);
                return true;
            case MotionEvent.ACTION_CANCEL:
                release(0);
                return true;
            default:
                return true;
        }
    }

    private void release(float pull) {
        int state = dragState;
        dragState = DRAG_NONE;
        if (state == DRAG_DOWN && pull >= threshold) {
            refreshing = true;
            content.setTranslationY(header != null && header.getHeight() > 0 ? header.getHeight() : threshold);
            if (header != null) header.setVisibility(VISIBLE);
            if (refreshListener != null) refreshListener.onRefresh(this);
        } else if (state == DRAG_UP && -pull >= threshold) {
            loading = true;
            content.setTranslationY(footer != null && footer.getHeight() > 0 ? -footer.getHeight() : -threshold);
            if (footer != null) footer.setVisibility(VISIBLE);
            if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
        } else {
            content.setTranslationY(0);
            if (header != null && !refreshing) header.setVisibility(GONE);
            if (footer != null && !loading) footer.setVisibility(GONE);
        }
    }

    /**
     * Whether the content (or the first scrolling view inside it) can still scroll in direction
     * (-1 up, 1 down).
     */
    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) return false;
        if (view.canScrollVertically(direction)) return true;
        if (isScroller(view)) return false;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && (isScroller(child) || child instanceof ViewGroup)) {
                    if (canScroll(child, direction)) return true;
                }
            }
        }
        return false;
    }

    private static boolean isScroller(View view) {
        return view instanceof RecyclerView || view instanceof AbsListView
                || view instanceof ScrollView || view instanceof NestedScrollView;
    }
}
