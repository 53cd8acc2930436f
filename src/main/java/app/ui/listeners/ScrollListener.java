/*
 * Scroll listener with two behaviours chosen by kind. Kind 0 triggers load-more on
 * MODBUSMainActivity when the list end is reached. Any other kind recomputes a FastScroller's need
 * flags, thumb centres and thumb sizes from scroll metrics. Only onScrolled does work;
 * scroll-state changes return without effect.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.FastScroller;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltato.modbussid.truckhinomuatanberat.MODBUSMainActivity;

public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final Object owner;
    public final int kind;

    public ScrollListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    private void handleScroll(RecyclerView recyclerView, int newState) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (kind) {
            case 0:

                return;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager mLayoutManager;

        switch (kind) {
            case 0:
                mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                MODBUSMainActivity mainActivity = (MODBUSMainActivity) owner;
                // Load-more fires only when no load is pending, a path remains past fileIndex,
                // and the last item is fully visible. Setting isLoadingMore blocks repeat triggers
                // until it is cleared.
                if (!mainActivity.isLoadingMore && mLayoutManager != null) {
                    // For example, with 5 storage paths, fileIndex 3 passes (3 < 4) but fileIndex
                    // 4 does not, so load-more stops once the last path is reached.
                    if (mainActivity.fileIndex < mainActivity.storagePaths.size() - 1 && mLayoutManager.findLastCompletelyVisibleItemPosition() == mainActivity.listItems.size() - 1) {
                        mainActivity.toggleLoadMore(true);
                        mainActivity.isLoadingMore = true;

                    }
                }
                return;
            default:
                FastScroller bar = (FastScroller) owner;
                int offsetX = recyclerView.computeHorizontalScrollOffset();
                int offsetY = recyclerView.computeVerticalScrollOffset();

                // A vertical bar is needed only when the content range exceeds the view height and
                // the view is at least mScrollbarMinimumRange tall. The horizontal bar follows the
                // same rule using width.
                int verticalRange = bar.mRecyclerView.computeVerticalScrollRange();
                bar.mNeedVerticalScrollbar = verticalRange - bar.mRecyclerViewHeight > 0 && bar.mRecyclerViewHeight >= bar.mScrollbarMinimumRange;
                int horizontalRange = bar.mRecyclerView.computeHorizontalScrollRange();
                bar.mNeedHorizontalScrollbar = horizontalRange - bar.mRecyclerViewWidth > 0 && bar.mRecyclerViewWidth >= bar.mScrollbarMinimumRange;

                if(!(bar.mNeedVerticalScrollbar || bar.mNeedHorizontalScrollbar)) {
                    // When neither bar is needed, the state is set back to 0 unless it is already
                    // 0.
                    if(bar.mState != 0) {
                        bar.setState(0);
                    }
                }
                else {
                    if(bar.mNeedVerticalScrollbar) {
                        float height = bar.mRecyclerViewHeight;
                        // Example: height 1000, offsetY 500 and range 4000 give centre (500 + 500)
                        // * 1000 / 4000 = 250 and thumb height min(1000, 1000 * 1000 / 4000) =
                        // 250.
                        bar.mVerticalThumbCenterY = (int)((height / 2.0f + offsetY) * height / verticalRange);
                        bar.mVerticalThumbHeight = Math.min(bar.mRecyclerViewHeight, bar.mRecyclerViewHeight * bar.mRecyclerViewHeight / verticalRange);
                    }

                    if(bar.mNeedHorizontalScrollbar) {
                        float width = bar.mRecyclerViewWidth;
                        bar.mHorizontalThumbCenterX = (int)((width / 2.0f + offsetX) * width / horizontalRange);
                        bar.mHorizontalThumbWidth = Math.min(bar.mRecyclerViewWidth, bar.mRecyclerViewWidth * bar.mRecyclerViewWidth / horizontalRange);
                    }

                    // State 0 or 1 becomes 1; any other state is left unchanged.
                    if(bar.mState == 0 || bar.mState == 1) bar.setState(1);
                }
            return;
        }
    }
}
