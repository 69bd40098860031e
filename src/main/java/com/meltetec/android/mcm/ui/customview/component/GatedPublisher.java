/*
 * Forwards values to a PublishSubject only while no latch is held; latches nest as a counter, so
 * publishing resumes only once every latch() has been matched by an unlatch().
 */
package com.meltetec.android.mcm.ui.customview.component;

import rx.Observable;
import rx.subjects.PublishSubject;

public class GatedPublisher<T> {

    public final PublishSubject<T> subject = PublishSubject.create();

    public int latched = 0;

    public void publish(T value) {
        if (latched == 0) {
            subject.onNext(value);
        }
    }

    public void latch() {
        latched++;
    }

    public void unlatch() {
        // Floors the count at 0, so an extra unlatch cannot leave it negative.
        if (--latched < 0) {
            latched = 0;
        }
    }

    public void doWhileLatched(Runnable runnable) {
        latch();
        try {
            runnable.run();
        } finally {
            unlatch();
        }
    }

    public Observable<T> asObservable() {
        return subject.asObservable();
    }
}
