/*
 * Contract for supplying a subject that signals, with no payload, that a pager page has been
 * initialized.
 */
package com.meltetec.android.mcm.pager;

import rx.subjects.PublishSubject;

public interface PagerDataEventListener {
    PublishSubject<Void> pagerPageInitializedSubject();
}
