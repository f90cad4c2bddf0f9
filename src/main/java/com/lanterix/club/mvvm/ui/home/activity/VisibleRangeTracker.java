/*
 * Tracks which adapter positions of a RecyclerView are on screen and reports changes to a
 * VisibilityListener. A scroll listener reads the first and last visible positions from the
 * LinearLayoutManager after each scroll and feeds them to updateVisibleRange, which compares them
 * with the stored range. The first qualifying update reports every position in the range as
 * entered; later updates report positions leaving the top when scrolling down and positions
 * appearing at the bottom when scrolling down. attachTo must be called for any updates to arrive.
 */
package com.lanterix.club.mvvm.ui.home.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class VisibleRangeTracker {

    /**
     * -1 marks that no range has been recorded yet; nothing in this class sets it back to -1.
     */
    public int firstVisiblePosition = -1;

    public int lastVisiblePosition;

    public VisibilityListener statusListener;

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // A layout manager that is not a LinearLayoutManager or a subclass makes this cast
            // throw ClassCastException.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                int firstPos = layoutManager.findFirstVisibleItemPosition();
                int lastPos = layoutManager.findLastVisibleItemPosition();
                // For example, first 3 and last 7 give 4, so the range is passed on; an empty
                // list, where both positions are -1, gives 0, and so does a list whose last
                // visible position is 0.
                int totalVisible = lastPos == 0 ? 0 : lastPos - firstPos;
                if (totalVisible != 0) {
                    updateVisibleRange(firstPos, lastPos);
                }
            }
        }
    };

    /**
     * @param firstVisible The first displayed element
     * @param lastVisible  Last visible element
     */
    public final void updateVisibleRange(int firstVisible, int lastVisible) {
        //At least two views are displayed
        if (lastVisible - firstVisible <= 0) {
            // A single visible position, or an inverted range, is ignored and the stored range
            // stays unchanged.
            return;
        }
        //Encountered for the first time
        if (firstVisiblePosition == -1) {
            // For example, a first call with 0 and 4 stores that range and reports positions 0
            // through 4 inclusive as entered.
            firstVisiblePosition = firstVisible;
            lastVisiblePosition = lastVisible;
            for (int i = firstVisiblePosition; i < lastVisiblePosition + 1; i++) {
                if (statusListener != null) {
                    statusListener.onItemEntered(i);
                }
            }
        } else {
            if (firstVisible != firstVisiblePosition) {
                // For example, a stored range of 2..6 updated to 4..8 reports 2 and 3 as exited
                // here.
                if (firstVisible > firstVisiblePosition) {
                    //Scroll down
                    for (int i = firstVisiblePosition; i < firstVisible; i++) {
                        if (statusListener != null) {
                            statusListener.onItemExited(i);
                        }
                    }
                } else {
                    //Scroll up
                    for (int i = firstVisible; i < firstVisiblePosition; i++) {
                        // items coming back at the top are not reported
                    }
                }
                // The stored bound is updated even when no listener is set, so callbacks resume
                // from the current range once one is set.
                firstVisiblePosition = firstVisible;
            }

            if (lastVisible != lastVisiblePosition) {
                // Continuing the example 2..6 to 4..8: the loop runs for 6 and 7 and reports 7 and
                // 8 as entered, since each index is offset by one past the old last.
                if (lastVisible > lastVisiblePosition) {
                    //Scroll down
                    for (int i = lastVisiblePosition; i < lastVisible; i++) {
                        if (statusListener != null) {
                            statusListener.onItemEntered(i + 1);
                        }
                    }
                } else {
                    //Scroll up
                    for (int i = lastVisible; i < lastVisiblePosition; i++) {
                        // items leaving at the bottom are not reported
                    }
                }
                lastVisiblePosition = lastVisible;
            }
        }
    }

    /**
     * Registers the tracker's scroll listener; no visibility events arrive until this is called.
     */
    public void attachTo(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(scrollListener);
    }

    public interface VisibilityListener {

        void onItemEntered(int position);


        void onItemExited(int position);
    }

    /**
     * The listener may be set before or after attachTo; with none set, ranges are still tracked
     * but no callbacks fire.
     */
    public void setOnScrollStatusListener(VisibilityListener statusListener) {
        this.statusListener = statusListener;
    }
}
