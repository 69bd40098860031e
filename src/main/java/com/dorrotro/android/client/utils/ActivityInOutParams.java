package com.dorrotro.android.client.utils;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

//Used to transfer caller objects
//to Launcher Activity and responce back.
//Implement inter Activity communication
// similar startActivityForResult(), which inherently
// doesn't work for Launcher Activity.
public class ActivityInOutParams {
    /**
     * pendingParams is keyed by each entry's own hashCode. The key travels to the target Activity
     * as the SDATA_HASHCODE int extra.
     */
    public static final String SDATA_HASHCODE = "SDATA_HASHCODE";
    public static final HashMap pendingParams = new HashMap<>();

    // caller objects
    public final Object data;
    // Launcher Activity response
    public Object result = null;
    // used for synchronization
    public final Semaphore semaphore = new Semaphore(0, true);
    // set to true time when Launcher Activity started
    public boolean started = false;

    public ActivityInOutParams(Object p_data) {
        data = p_data;
    }

    /**
     * Remove input params from the collection of pending inter Launcher Activity communications
     *
     * @param activity - Activity instance
     * @return transferred object associate with current Activity instance
     */
    public static ActivityInOutParams removeParams(Activity activity) {
        synchronized (pendingParams) {
            Intent intent = activity.getIntent();
            // When the extra is missing, the key is 0, which normally matches no entry, so the
            // result is null.
            int hashcode = intent.getIntExtra(SDATA_HASHCODE, 0);
            return (ActivityInOutParams) pendingParams.remove(hashcode);
        }
    }
    public static<IN> IN getDataAndRemove(Activity activity) {
        ActivityInOutParams params = removeParams(activity);
        return params != null ? (IN) params.data : null;
    }

    public static<IN> IN getIncomingData(Activity activity) {
        ActivityInOutParams params = getParams(activity);
        return params != null ? (IN) params.data : null;
    }

    /**
     * Finish Activity onCreate() method for a second time
     * @param activity which created
     * @return true if Activity was created for a first time, otherwise false
     */
    public static boolean onActivityCreate(Activity activity) {
        ActivityInOutParams params = getParams(activity);
        // An Activity started without published params cannot be answered, so it closes at once.
        if(params == null) {
            // No parameters were published.
            // This Activity instance won't be used.
            activity.finish();
            return false;
        }

        // A re-created instance, for example after a configuration change, must not release the
        // semaphore a second time. Otherwise the start wait and the result wait would both pass
        // before any result is set.
        if(params.started) {
            // The Activity instance was created before
            return false;
        }

        params.started = true;
        params.semaphore.release();
        return true;
    }

    /**
     * Registers input data for the target Activity and puts its token into the intent.
     * @param data - input data for the target Activity
     * @return token for response
     */
    public static<IN> ActivityInOutParams publish(IN data, Intent intent) {
        ActivityInOutParams params = new ActivityInOutParams(data);
        synchronized (pendingParams) {
            // publish must run before startActivity so that the target finds its entry in
            // onCreate.
            pendingParams.put(params.hashCode(), params);
        }
        intent.putExtra(SDATA_HASHCODE, params.hashCode());
        return params;
    }

    /**
     * Return a result to the caller Activity.
     * @param activity - target Activity instance
     * @param result - return object
     */
    public static<OUT> void setResult(Activity activity, OUT result) {
        // The entry is removed, so a second setResult, or getIncomingData after it, finds nothing
        // and does nothing.
        ActivityInOutParams params = removeParams(activity);
        if(params != null) {
            params.result = result;
            params.semaphore.release();
        }
    }

    public final void remove() {
        synchronized (pendingParams) {
            pendingParams.remove(this.hashCode());
        }
    }

    /**
     * Causes to wait while getting the result through
     * startActivityForResult() method
     * @return result of startActivityForResult()
     */
    public<OUT> OUT waitForResult() {
        // The semaphore gets exactly two releases: one from onActivityCreate on first creation,
        // then one from setResult. The first wait is capped at 2000 ms. The second blocks until
        // setResult is called or the thread is interrupted.
        try {
            // A wait for started Activity
            if(!semaphore.tryAcquire(2000, TimeUnit.MILLISECONDS)) {
                // Dropping the entry means an Activity that starts late finds no params and
                // finishes itself in onActivityCreate.
                remove();
                throw new IllegalStateException("The target Activity doesn't start within 2000ms");
            }
            // A wait for the result from the Activity
            semaphore.acquire();
        } catch (InterruptedException e) {
            remove();
            throw new IllegalStateException("Failed to get the response from the target Activity", e);
        }
        return (OUT) result;
    }

    public static ActivityInOutParams getParams(Activity activity) {
        synchronized (pendingParams) {
            Intent intent = activity.getIntent();
            int hashcode = intent.getIntExtra(SDATA_HASHCODE, 0);
            return (ActivityInOutParams) pendingParams.get(hashcode);
        }
    }
}
