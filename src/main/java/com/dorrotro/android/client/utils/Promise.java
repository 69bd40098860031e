/*
 * State lives in settled, resolved and value under the Promise's own lock. Callbacks are queued
 * while the promise is pending and always run outside the lock: on the settling thread through
 * settle, or on the caller's thread in then or error when it has already settled. Return values of
 * callbacks are ignored.
 */
package com.dorrotro.android.client.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The outcome of an asynchronous operation: resolved with a value or rejected with an error, once. Callbacks given
 * with then and error run when it settles (at once when it already has).
 */
public class Promise {

    public interface Callback {
        Object call(Object value);
    }

    private final List<Callback> onResolved = new ArrayList<>();
    private final List<Callback> onRejected = new ArrayList<>();
    private boolean settled = false;
    private boolean resolved = false;
    private Object value;

    public Promise then(Callback callback) {
        boolean now;
        synchronized (this) {
            // The check and the enqueue form one locked step, so a callback is either queued
            // before settle copies the lists or run here, never both and never neither.
            now = settled && resolved;
            if (!settled) onResolved.add(callback);
        }
        if (now) callback.call(value);
        return this;
    }

    public Promise error(Callback callback) {
        boolean now;
        synchronized (this) {
            now = settled && !resolved;
            if (!settled) onRejected.add(callback);
        }
        if (now) callback.call(value);
        return this;
    }

    public void resolve(Object result) {
        settle(true, result);
    }

    public void reject(Object error) {
        settle(false, error);
    }

    private void settle(boolean asResolved, Object settledValue) {
        List<Callback> callbacks;
        synchronized (this) {
            // A second resolve or reject is ignored, so the value never changes and each callback
            // runs at most once.
            if (settled) return;
            settled = true;
            resolved = asResolved;
            value = settledValue;
            // Only the winning side's callbacks are copied, and both lists are cleared, so error
            // callbacks of a resolved promise are dropped and never run.
            callbacks = new ArrayList<>(asResolved ? onResolved : onRejected);
            onResolved.clear();
            onRejected.clear();
        }
        for (Callback callback : callbacks) callback.call(settledValue);
    }
}
