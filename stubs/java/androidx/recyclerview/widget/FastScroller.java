/*
 * Stand-in for RecyclerView's FastScroller, which is package-private in the library: it holds the
 * state that app.ui.listeners.ScrollListener keeps up to date, and draws nothing.
 */
package androidx.recyclerview.widget;

import app.ui.listeners.ScrollListener;

public class FastScroller {
    public final RecyclerView mRecyclerView;
    public final int mScrollbarMinimumRange;
    public int mRecyclerViewWidth;
    public int mRecyclerViewHeight;
    public boolean mNeedVerticalScrollbar;
    public boolean mNeedHorizontalScrollbar;
    public int mVerticalThumbCenterY;
    public int mVerticalThumbHeight;
    public int mHorizontalThumbCenterX;
    public int mHorizontalThumbWidth;
    /** 0 hidden, 1 visible. */
    public int mState;

    /** Takes the list's size as it is now, and follows its scrolling from then on. */
    public FastScroller(RecyclerView recyclerView, int scrollbarMinimumRange) {
        mRecyclerView = recyclerView;
        mScrollbarMinimumRange = scrollbarMinimumRange;
        mRecyclerViewWidth = recyclerView.getWidth();
        mRecyclerViewHeight = recyclerView.getHeight();
        recyclerView.addOnScrollListener(new ScrollListener(this, 1));
    }

    /**
     * Only stores the state, whereas the library's setState also redraws the list and schedules
     * the scrollbar to hide.
     */
    public void setState(int state) {
        mState = state;
    }
}
