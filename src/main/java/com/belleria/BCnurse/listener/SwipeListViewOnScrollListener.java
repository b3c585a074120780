package com.belleria.BCnurse.listener;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;

/**
 * Lets a SwipeRefreshLayout start a pull-to-refresh only while its list is scrolled to the very
 * top, so pulling down inside a scrolled list scrolls the list instead of refreshing.
 */
public class SwipeListViewOnScrollListener implements AbsListView.OnScrollListener {
    private SwipeRefreshLayout mSwipeView;

    public SwipeListViewOnScrollListener(SwipeRefreshLayout swipeView) {
        mSwipeView = swipeView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // At the top when the list is empty, or its first row is shown with its top edge in view.
        boolean atTop = view.getChildCount() == 0
                || (firstVisibleItem == 0 && view.getChildAt(0).getTop() >= view.getPaddingTop());
        mSwipeView.setEnabled(atTop);
    }
}
