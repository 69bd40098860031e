package com.meltetec.android.mcm.pager;

import com.meltetec.android.mcm.pager.external.PagerItem;

import rx.subjects.PublishSubject;

/**
 * Interface to signify the conformance for anything that needs to be notified and respond to pager
 * item clicks. Provides the reference to relay back events on the clicking of items
 */
public interface PagerItemClickedTarget {
    /**
     * A PublishSubject does not replay clicks emitted before a subscriber attaches.
     */
    PublishSubject<PagerItem> pagerItemClickedSubject();
}
