/*
 * Estimates the list's absolute vertical scroll offset and direction, and can hand a drag to an
 * enclosing ViewGroup once the list is at the top. onScrollChanged caches each visible child's
 * height by adapter position. It adds or subtracts the heights of items that scrolled past the
 * top, and from that derives mScrollY and a ScrollState. onTouchEvent uses that offset to decide
 * when to offer move events to the interception parent. The annotated tracking fields are carried
 * through saved view state.
 */
package com.meltetec.android.mcm.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.State;
import com.evernote.android.state.StateSaver;

import java.util.HashMap;

import timber.log.Timber;

public class ObservableRecyclerView extends RecyclerView {
    /**
     * Static, so once checkLibraryVersion lowers it to 21, every instance uses the older position
     * lookup.
     */
    public static int recyclerViewLibraryVersion = 22;

    /**
     * ViewGroup that is offered move events when the list is at the top. When this is null, the
     * direct parent is used.
     */
    public ViewGroup mTouchInterceptionViewGroup;
    /**
     * Last move event of the drag, used to compute the vertical delta of the next one.
     */
    public MotionEvent mPrevMoveEvent;
    /**
     * True once the parent has accepted interception in the current gesture. Later moves at the
     * top then return false until up or cancel.
     */
    public boolean mIntercepted;
    public boolean mDragging;
    public boolean mFirstScroll;
    /**
     * mScrollY as it was at the previous scroll callback, compared with the new value to choose
     * mScrollState.
     */
    @com.evernote.android.state.State int mPrevScrollY;
    @com.evernote.android.state.State int mScrollY;
    public ScrollState mScrollState;

    @com.evernote.android.state.State int mPrevFirstVisiblePosition;
    /**
     * A value of -1 means no first child has been measured yet. It is clamped to 0 after each
     * scroll update.
     */
    @com.evernote.android.state.State int mPrevFirstVisibleChildHeight = -1;
    /**
     * Running estimate of the total height of the items above the first visible one.
     */
    @com.evernote.android.state.State int mPrevScrolledChildrenHeight;
    /**
     * Last known height for each adapter position, used to sum items that were skipped between
     * callbacks.
     */
    @com.evernote.android.state.State(SparseIntArrayBundler.class) SparseIntArray mChildrenHeights;

    public ObservableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    @Override public void onRestoreInstanceState(Parcelable state) {
        // The tracking fields are pulled out of the Bundle first; RecyclerView then receives only
        // its own state.
        super.onRestoreInstanceState(StateSaver.restoreInstanceState(this, state));
    }

    @Override public Parcelable onSaveInstanceState() {
        // RecyclerView's own state is wrapped together with the annotated fields.
        return StateSaver.saveInstanceState(this, super.onSaveInstanceState());
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // With no children there is nothing to measure, so all tracking state stays unchanged.
        if (getChildCount() > 0) {
            int firstVisiblePosition = getChildAdapterPosition(getChildAt(0));
            int lastVisiblePosition = getChildAdapterPosition(getChildAt(getChildCount() - 1));

            // i is the adapter position and j the child index. They step together, pairing child j
            // with position firstVisiblePosition+j.
            for (int i = firstVisiblePosition, j = 0; i <= lastVisiblePosition; i++, j++) {
                View child = getChildAt(j);
                int childHeight = 0;
                // The cache is updated only when the position is new or its height has changed.
                if (child != null
                        && (mChildrenHeights.indexOfKey(i) < 0 || child.getHeight() != mChildrenHeights.get(i))) {
                    childHeight = child.getHeight();
                    mChildrenHeights.put(i, childHeight);
                }
            }

            View firstVisibleChild = getChildAt(0);
            if (firstVisibleChild != null) {
                if (mPrevFirstVisiblePosition < firstVisiblePosition) {
                    // scroll down
                    int skippedChildrenHeight = 0;
                    if (firstVisiblePosition - mPrevFirstVisiblePosition != 1) {
                        for (int i = firstVisiblePosition - 1; i > mPrevFirstVisiblePosition; i--) {
                            if (0 <= mChildrenHeights.indexOfKey(i)) {
                                skippedChildrenHeight += mChildrenHeights.get(i);
                            } else {
                                // Approximate each item's height to the first visible child.
                                // It may be incorrect.
                                skippedChildrenHeight += firstVisibleChild.getHeight();
                            }
                        }
                    }
                    mPrevScrolledChildrenHeight += mPrevFirstVisibleChildHeight + skippedChildrenHeight;
                    mPrevFirstVisibleChildHeight = firstVisibleChild.getHeight();
                } else if (firstVisiblePosition < mPrevFirstVisiblePosition) {
                    // scroll up
                    int skippedChildrenHeight = 0;
                    if (mPrevFirstVisiblePosition - firstVisiblePosition != 1) {
                        for (int i = mPrevFirstVisiblePosition - 1; i > firstVisiblePosition; i--) {
                            if (0 <= mChildrenHeights.indexOfKey(i)) {
                                skippedChildrenHeight += mChildrenHeights.get(i);
                            } else {
                                // Approximate each item's height to the first visible child.
                                // It may be incorrect.
                                skippedChildrenHeight += firstVisibleChild.getHeight();
                            }
                        }
                    }
                    // Example: the first visible item moves from 6 back to 3. This subtracts the
                    // heights of 5 and 4 plus the height of 3, the new first child.
                    mPrevScrolledChildrenHeight -= firstVisibleChild.getHeight() + skippedChildrenHeight;
                    mPrevFirstVisibleChildHeight = firstVisibleChild.getHeight();
                } else if (firstVisiblePosition == 0) {
                    mPrevFirstVisibleChildHeight = firstVisibleChild.getHeight();
                    mPrevScrolledChildrenHeight = 0;
                }
                if (mPrevFirstVisibleChildHeight < 0) {
                    mPrevFirstVisibleChildHeight = 0;
                }
                // Offset is the height above the first visible item, minus that item's top edge,
                // plus top padding. For example, 300 - (-40) + 8 gives 348.
                mScrollY = mPrevScrolledChildrenHeight - firstVisibleChild.getTop() + getPaddingTop();
                mPrevFirstVisiblePosition = firstVisiblePosition;

                if (mFirstScroll) {
                  mFirstScroll = false;
                }

                // A growing offset is reported as UP, a shrinking one as DOWN, and no change as
                // STOP.
                if (mPrevScrollY < mScrollY) {
                    mScrollState = ScrollState.UP;
                } else if (mScrollY < mPrevScrollY) {
                    mScrollState = ScrollState.DOWN;
                } else {
                    mScrollState = ScrollState.STOP;
                }
                mPrevScrollY = mScrollY;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
      int action = ev.getActionMasked();
      switch (action) {
        case MotionEvent.ACTION_DOWN:
          // Each new gesture sets mDragging and mFirstScroll; the next onScrollChanged clears
          // mFirstScroll.
          mDragging = true;
          mFirstScroll = true;
          break;
        default:
          break;
      }

      return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // With no stored previous move, the event is compared with itself, so the delta is
                // zero.
                if (mPrevMoveEvent == null) {
                    mPrevMoveEvent = ev;
                }

                final float diffY = ev.getY() - mPrevMoveEvent.getY();
                // A copy is kept because the system may recycle ev once dispatch ends.
                mPrevMoveEvent = MotionEvent.obtainNoHistory(ev);
                // True when this move would take the offset to zero or below. For example, offset
                // 10 with diffY 15 gives -5.
                if (getCurrentScrollY() - diffY <= 0) {
                    if (mIntercepted) {
                      return false;
                    }
                    // Escape from recyclerView, intercept motion events before it handles.
                    ViewGroup vg = mTouchInterceptionViewGroup != null ? mTouchInterceptionViewGroup : (ViewGroup) getParent();
                    // Adds each view's left and top minus its scroll while walking up to vg, which
                    // converts the event from this view's coordinates into vg's.
                    float offsetX = 0;
                    float offsetY = 0;
                    for (View v = this; v != null && v != vg; v = (View) v.getParent()) {
                        offsetX += v.getLeft() - v.getScrollX();
                        offsetY += v.getTop() - v.getScrollY();
                    }
                    // A copy is offset so that ev, which RecyclerView may still process, keeps its
                    // own coordinates.
                    final MotionEvent e = MotionEvent.obtainNoHistory(ev);
                    e.offsetLocation(offsetX, offsetY);
                    if (vg.onInterceptTouchEvent(e)) {
                      mIntercepted = true;
                      // If the touch event should be intercepted, we should send
                      // ACTION_DOWN event to the viewGroup right after it returns `true` from
                      // onInterceptTouchEvent() for scrolling the viewGroup.
                      // Note that the ACTION_DOWN event is resent to the viewGroup because
                      // the viewGroup does not usually expect the child returns `true` for
                      // the event. The viewGroup can handle the touch event.
                      e.setAction(MotionEvent.ACTION_DOWN);
                      post(() -> vg.dispatchTouchEvent(e));
                      // Return false rather than cancel or up since we are cancelling the
                      // event for sub-views.
                      return false;
                    }
                    // The parent declined, so the list handles the move normally.
                    return super.onTouchEvent(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ending the gesture clears interception, so the next drag can be offered to the
                // parent again.
                mIntercepted = false;
                mDragging = false;
                break;
          default:
            break;
        }
        return super.onTouchEvent(ev);
    }

    public void setTouchInterceptionViewGroup(ViewGroup viewGroup) {
        mTouchInterceptionViewGroup = viewGroup;
    }

    public int getCurrentScrollY() {
        return mScrollY;
    }

    public ScrollState getObservableScrollState() {
        return mScrollState;
    }

    @Override
    public int getChildAdapterPosition(View child) {
        // Uses the older getChildPosition when checkLibraryVersion has lowered the value.
        if (22 <= recyclerViewLibraryVersion) {
            return super.getChildAdapterPosition(child);
        } else {
            return getChildPosition(child);
        }
    }

    private void init() {
        // Must be created before any scroll callback, because onScrollChanged reads it without a
        // null check. Restore replaces it with the saved copy.
        mChildrenHeights = new SparseIntArray();
        checkLibraryVersion();
    }

    public final void checkLibraryVersion() {
        try {
            // Probe call. Only NoSuchMethodError is caught; it marks the older library.
            super.getChildAdapterPosition(null);
        } catch (NoSuchMethodError e) {
            recyclerViewLibraryVersion = 21;
            Timber.e(e);
        }
    }

    public enum ScrollState {
        STOP, UP, DOWN
    }


    public static class SparseIntArrayBundler implements Bundler<SparseIntArray> {

        @Override
        public void put(String key, SparseIntArray value, Bundle bundle) {
            // Entries are copied into a HashMap, which Bundle can store as a Serializable.
            HashMap<Integer, Integer> map = new HashMap<>();

            for (int i = 0; i < value.size(); i++) {
                map.put(value.keyAt(i), value.get(value.keyAt(i)));
            }

            bundle.putSerializable(key, map);
        }

        @Override
        public SparseIntArray get(String key, Bundle bundle) {
            //noinspection unchecked
            HashMap<Integer, Integer> serializable = (HashMap<Integer, Integer>) bundle.getSerializable(key);

            // A missing key yields an empty array rather than null, so mChildrenHeights stays
            // usable after restore.
            SparseIntArray sparseIntArray = new SparseIntArray();
            if (serializable != null) {
                for (Integer entry : serializable.keySet()) {
                    sparseIntArray.put(entry, serializable.get(entry));
                }
            }

            return sparseIntArray;
        }
    }

}
