/*
 * Tracks the finger's vertical travel in dispatchTouchEvent and the list's scroll state in a
 * listener on the first ListView child; canLoad combines the two. loadData sets the loading flag
 * and footer before calling the listener. The owner must call setLoading(false) when its load
 * finishes, or no further load is tried.
 */
package com.valvotra.shandianjizhanggj.myscrollview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * A SwipeRefreshLayout around a ListView that also loads more: when the user pulls the list up
 * while its last row is visible, and neither a refresh nor a load is running, it shows a loading
 * footer and calls OnLoadListener.onLoad(). setLoading(false) ends that state.
 */
public class RefreshLayout extends SwipeRefreshLayout {

    private int mTouchSlop;
    private ListView mListView;
    private View mFooterView;
    private OnLoadListener mOnLoadListener;
    private boolean isLoading = false;
    /**
     * Starts idle, so onScroll callbacks that come before any drag never load.
     */
    private int mScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    private float mYDown;
    private float mLastY;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mFooterView = new ProgressBar(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The lookup repeats on each layout until a ListView child is found, then is skipped. The
        // listener replaces any OnScrollListener set on the list before.
        if (mListView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof ListView) {
                    mListView = (ListView) getChildAt(i);
                    mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(AbsListView view, int scrollState) {
                            mScrollState = scrollState;
                        }

                        @Override
                        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                            // Only a scroll the user drives (a drag or its fling) may load.
                            if (mScrollState != SCROLL_STATE_IDLE && canLoad()) {
                                loadData();
                            }
                        }
                    });
                    break;
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // mLastY is reset together with mYDown so that a tap without movement gives zero
                // travel.
                mYDown = event.getY();
                mLastY = mYDown;
                break;
            case MotionEvent.ACTION_MOVE:
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                mLastY = event.getY();
                // Lets a pull end in a load even when no scroll callback follows it.
                if (canLoad()) {
                    loadData();
                }
                break;
        }
        // Only records positions; the event still goes on to SwipeRefreshLayout and the list.
        return super.dispatchTouchEvent(event);
    }

    /** True when the list was pulled up, shows its last row, and nothing is loading. */
    private boolean canLoad() {
        // Travel is mYDown minus mLastY, positive when the finger moved up. With a slop of 24 px,
        // down at 800 and last at 760 gives 40, which is enough to load. An empty list never
        // loads.
        return mOnLoadListener != null && mListView != null && !isLoading && !isRefreshing()
                && mListView.getCount() > 0
                && mListView.getLastVisiblePosition() == mListView.getCount() - 1
                && mYDown - mLastY >= mTouchSlop;
    }

    private void loadData() {
        // The flag is set before onLoad, so a callback that fires during onLoad cannot start a
        // second load.
        setLoading(true);
        mOnLoadListener.onLoad();
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
        if (mListView != null) {
            if (loading) {
                // The footer is not selectable, and adding it grows getCount by one.
                mListView.addFooterView(mFooterView, null, false);
            } else {
                mListView.removeFooterView(mFooterView);
            }
        }
        // Zeroing both makes the travel 0, below any positive slop, so scrolling after a load ends
        // cannot load again until a new touch sets them.
        mYDown = 0;
        mLastY = 0;
    }

    public void setOnLoadListener(OnLoadListener loadListener) {
        mOnLoadListener = loadListener;
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
