/*
 * Saves and restores ObservableRecyclerView's scroll-tracking fields in a Bundle that also wraps
 * the parent view state. save stores the parent Parcelable first, then the children-height map
 * through its custom bundler, then five int fields by name. restore reads the same keys back into
 * the view and returns the parent state for the superclass to use. The keys must match exactly in
 * both methods.
 */
package com.meltetec.android.mcm.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseIntArray;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class ObservableRecyclerView$$StateSaver<T extends ObservableRecyclerView> extends Injector.View<T> {

    private final static HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private final static InjectionHelper HELPER = new InjectionHelper("com.meltetec.android.mcm.ui.ObservableRecyclerView$$StateSaver", BUNDLERS);
    static {
        // A SparseIntArray cannot go into a Bundle directly, so this key is routed through
        // SparseIntArrayBundler.
        BUNDLERS.put("mChildrenHeights", new ObservableRecyclerView.SparseIntArrayBundler());

    }


    @Override
    public Parcelable save(T target, Parcelable state) {
        // The parent state goes in first so that restore can hand it back to RecyclerView.
        Bundle bundle = HELPER.putParent(state);

        HELPER.putWithBundler(bundle, "mChildrenHeights", target.mChildrenHeights);

        HELPER.putInt(bundle, "mPrevFirstVisibleChildHeight", target.mPrevFirstVisibleChildHeight);

        HELPER.putInt(bundle, "mPrevFirstVisiblePosition", target.mPrevFirstVisiblePosition);

        HELPER.putInt(bundle, "mPrevScrollY", target.mPrevScrollY);

        HELPER.putInt(bundle, "mPrevScrolledChildrenHeight", target.mPrevScrolledChildrenHeight);

        HELPER.putInt(bundle, "mScrollY", target.mScrollY);

        return bundle;
    }

    @Override
    public Parcelable restore(T target, Parcelable state) {
        // Expects the Parcelable produced by save; any other type fails this cast.
        Bundle bundle = (Bundle) state;

        target.mChildrenHeights = (SparseIntArray) HELPER.getWithBundler(bundle, "mChildrenHeights");

        target.mPrevFirstVisibleChildHeight = HELPER.getInt(bundle, "mPrevFirstVisibleChildHeight");

        target.mPrevFirstVisiblePosition = HELPER.getInt(bundle, "mPrevFirstVisiblePosition");

        target.mPrevScrollY = HELPER.getInt(bundle, "mPrevScrollY");

        target.mPrevScrolledChildrenHeight = HELPER.getInt(bundle, "mPrevScrolledChildrenHeight");

        target.mScrollY = HELPER.getInt(bundle, "mScrollY");

        // Returns the unwrapped parent state, which the view passes on to RecyclerView's own
        // restore.
        return HELPER.getParent(bundle);
    }
}
