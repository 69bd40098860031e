/*
 * Lets background threads run work on an Activity's main thread and wait for its result. Each
 * proxy is kept in the static proxies map under its hashCode. That hashCode is passed as the
 * AP_HASHCODE extra to a launched WorkerActivity or saved in its state, so onActivityCreate can
 * find the proxy again and observe its LiveData. executeInActivity posts a command to that
 * LiveData and blocks on the semaphore until the command, running in the activity, calls onResult.
 * onActivityDestroy wakes any waiter with an InterruptedException once the activity really
 * finishes.
 */
package com.dorrotro.android.client.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.concurrent.Semaphore;

public class ActivityProxy {
    public final String callingPackage;
    public final ComponentName callingActivity;
    public final Uri referrer;
    public final String refAppPackage;
    public final boolean fromActivity;
    public final boolean startedWorker;
    public final Context context;
    /**
     * Holds the single pending command; the observer set up in onActivityCreate runs any non-null
     * value in the activity.
     */
    public final MutableLiveData liveData = new MutableLiveData<>();
    public Intent intent;
    public ActivityLifeCycleListener lifeCycleListener;
    /**
     * Handed from the activity thread to the waiting thread: written by onResult before the
     * semaphore is released, and cleared after being read.
     */
    public Object result;
    /**
     * Starts with zero permits, so each acquire in executeInActivity waits for one onResult
     * release.
     */
    public final Semaphore semaphore = new Semaphore(0, true);
    /**
     * Set only by onActivityDestroy on a real finish; after that executeInActivity refuses new
     * commands and finish returns at once.
     */
    public boolean finished = false;

    /**
     * Maps hashCode to proxy so a new activity can find its proxy from an int intent extra or
     * saved-state value; guarded by the ActivityProxy class lock.
     */
    public static final HashMap proxies = new HashMap<>();

    public ActivityProxy(Activity activity, boolean startedWorker) {
        this.fromActivity = true;
        this.startedWorker = startedWorker;
        this.context = activity.getApplicationContext();
        this.callingPackage = activity.getCallingPackage();
        this.callingActivity = activity.getCallingActivity();
        this.intent = activity.getIntent();
        this.referrer = getActivityReferrer(activity);
        this.refAppPackage = getReferrerField(activity);
        register();
    }

    public static Uri getActivityReferrer(Activity activity) {
        return activity.getReferrer();
    }

    // Reads the private mReferrer field of the Activity by reflection
    public static String getReferrerField(Activity activity) {
        String value = null;
        try {
            // Reads a private framework field; a NoSuchFieldException or IllegalAccessException is
            // logged and leaves the result null.
            Field mReferrer = Activity.class.getDeclaredField("mReferrer");
            mReferrer.setAccessible(true);
            value = (String) mReferrer.get(activity);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Logger.i(ActivityProxy.class.getSimpleName(), "Failed to get refAppPackage");
        }
        return value;
    }

    public static Uri buildAppUri(Context context) {
        return new Uri.Builder()
                .scheme("android-app")
                .authority(context.getPackageName())
                .build();
    }

    public static String getPackageNameOf(Context context) {
        return context.getPackageName();
    }

    public static ActivityProxy getProxy(int hascode) {
        synchronized (ActivityProxy.class) {
            return (ActivityProxy) proxies.get(hascode);
        }
    }

    public final void register() {
        synchronized (ActivityProxy.class) {
            proxies.put(this.hashCode(), this);
        }
    }

    public ActivityProxy(Context context, boolean startWorker) {
        // Without a worker there is no activity to run commands in, so fromActivity follows
        // startWorker, and only worker-backed proxies are registered.
        this.fromActivity = startWorker;
        this.startedWorker = startWorker;
        this.context = context.getApplicationContext();
        this.callingPackage = null;
        this.callingActivity = null;
        this.intent = null;
        if (fromActivity) {
            referrer = buildAppUri(context);
            refAppPackage = getPackageNameOf(context);
            register();
        } else {
            referrer = null;
            refAppPackage = null;
        }
    }

    public static ActivityProxy createFromActivity(Activity activity) {
        if(activity == null)
            throw new IllegalArgumentException("Activity is required");
        Logger.i(ActivityProxy.class.getSimpleName(), "ActivityProxy starts new Worker Activity. Was created from: " + activity.getClass().getName());
        ActivityProxy proxy = new ActivityProxy(activity, true);
        Intent intent = new Intent(activity, WorkerActivity.class);
        intent.putExtra("AP_HASHCODE", proxy.hashCode());
        activity.startActivity(intent);
        return proxy;
    }

    public static ActivityProxy createFromAppContext(Context context, boolean startWorker) {
        if(context == null)
            throw new IllegalArgumentException("Context is required");
        ActivityProxy proxy = new ActivityProxy(context, startWorker);
        if(startWorker) {
            Intent intent = new Intent(context, WorkerActivity.class);
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("AP_HASHCODE", proxy.hashCode());
            context.startActivity(intent);
            proxy.intent = intent;
            Logger.i(ActivityProxy.class.getSimpleName(), "ActivityProxy starts new Worker Activity. Was created from the context");
        }
        return proxy;
    }

    public static ActivityProxy find(Activity activity) {
        ActivityProxy proxy = null;
        try {
            // Any other activity type ends in the caught ClassCastException and yields null.
            WorkerActivity worker = (WorkerActivity) activity;
            proxy = worker.getActivityProxy();
        } catch (ClassCastException e) {
            // not a WorkerActivity
        }
        return proxy;
    }

    public static ActivityProxy onActivityCreate(AppCompatActivity activity, Bundle savedInstanceState) {
        ActivityProxy proxy = null;
        // Zero is taken to mean the activity was not launched with a proxy code.
        int proxyCode = activity.getIntent().getIntExtra("AP_HASHCODE", 0);
        if (proxyCode != 0) {
            // AP_HASHCODE is provided in the intent that started WorkerActivity
            proxy = getProxy(proxyCode);
            if (proxy == null) {
                // WorkerActivity was launched but ActivityProxy was not found in the map
                Logger.i(ActivityProxy.class.getSimpleName(), "Activity Proxy is not present in the hashmap. Finish Worker Activity.");
                activity.finish();
                return null;
            }
        } else if(savedInstanceState != null) {
            // Probably Activity was re-created, so try to get propxy from the savedInstanceState
            proxyCode = savedInstanceState.getInt("AP_HASHCODE", 0);
            proxy = getProxy(proxyCode);
            if(proxy == null) {
                // savedInstanceState is present, but the proxy is missing from the map
                Logger.i(ActivityProxy.class.getSimpleName(), "Activity Proxy is not present in the hashmap.");
                // Unlike the missing-proxy case at launch, the activity is not finished here.
                return null;
            }
        }
        // Neither source named a proxy, so the activity itself becomes the command target,
        // registered without a worker; finish on such a proxy does nothing.
        if(proxy == null) {
            // create a Proxy for the given Activity
            proxy = new ActivityProxy(activity, false);
        }
        Logger.i(ActivityProxy.class.getSimpleName(), "ActivityProxy will use Activity: " + activity.getClass().getName());
        // With the activity as lifecycle owner, commands run on the main thread while it is
        // active; executeInActivity relies on this to get each command executed.
        proxy.getLiveData().observe(activity, command -> {
            if(command != null) {
                command.executeInActivity(activity);
            }
        });
        return proxy;
    }

    public Context getApplicationContext() {
        return context;
    }

    public Intent getIntent() {
        return intent;
    }

    public String getCallingPackage() {
        return callingPackage;
    }

    public ComponentName getCallingActivity() {
        return callingActivity;
    }

    public String getRefAppPackage() {
        return refAppPackage;
    }

    public Uri getReferrer() {
        return referrer;
    }

    public boolean hasActivity() {
        return fromActivity;
    }

    public Activity getWorkerActivity() {
        // The command passes the activity straight to onResult, so the waiting thread receives the
        // activity instance itself.
        return (Activity) executeInActivity(this::onResult);
    }

    public Intent createIntent(Class<?> cls) {
        return (Intent) executeInActivity((activity) -> {
            createIntentInActivity(cls, activity);
        });
    }

    public final void createIntentInActivity(Class<?> cls, Activity activity) {
        onResult(new Intent(activity, cls));
    }

    public void setIntentClass(Intent intent, Class<?> cls) {
        executeInActivity((activity) -> {
            setIntentClassInActivity(intent, cls, activity);
        });
    }

    public final void setIntentClassInActivity(Intent intent, Class<?> cls, Activity activity) {
        onResult(intent.setClass(activity, cls));
    }

    public void startActivity(Intent intent) {
        // A context-only proxy starts activities from the application context in a new task;
        // otherwise the start runs inside the activity.
        if (!fromActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } else {
            executeInActivity((activity) -> {
                startIntentInActivity(intent, activity);
            });
        }
    }

    public <IN, OUT> OUT startActivityForResult(Intent intent, IN data) {
        // publish puts the data's token into the intent, so it must precede the start;
        // waitForResult then waits up to 2000 ms for the target to start and then until it sets a
        // result.
        ActivityInOutParams params = ActivityInOutParams.publish(data, intent);
        startActivity(intent);
        return params.waitForResult();
    }

    public final void startIntentInActivity(Intent intent, Activity activity) {
        activity.startActivity(intent);
        // Every command must end with onResult, even with null, or the waiting thread stays
        // blocked.
        onResult(null);
    }

    public void finish() {
        synchronized (this) {
            if (finished) {
                return;
            }
            // Only a proxy that launched its own worker closes it; a proxy wrapping another
            // activity leaves that activity open.
            if (fromActivity && startedWorker) {
                executeInActivity((activity) -> {
                    finishActivity(activity);
                });
            }
        }
    }

    public final void finishActivity(Activity activity) {
        activity.finish();
        activity.overridePendingTransition(0,0);
        onResult(null);
    }

    @SuppressWarnings("unchecked")
    public <T> T executeInActivity(IActivityCommand command) {
        // The command itself runs on the main thread, so blocking there for its result could never
        // complete.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Would block the Main thread");
        }
        Object result;
        // Holding the proxy's lock keeps at most one command outstanding, so result and the single
        // permit belong to that command.
        synchronized (this) {
            if (finished) {
                throw new IllegalStateException("Activity is finished");
            }
            if (!fromActivity) {
                throw new IllegalStateException("Activity Proxy was not converted from Activity");
            }
            liveData.postValue(command);
            try {
                semaphore.acquire();
                result = this.result;
                // onActivityDestroy delivers an InterruptedException as the result, which becomes
                // the IllegalStateException below.
                if (result instanceof InterruptedException) {
                    throw (InterruptedException) result;
                }
            } catch (InterruptedException e) {
                throw new IllegalStateException("ActivityProxy waiting thread interrupted", e);
            }
            // Cleared so a stale result cannot reach the next command.
            this.result = null;
        }
        return (T) result;
    }

    public void onResult(Object result) {
        this.result = result;
        // Posting null clears the command so LiveData does not redeliver it to a later observer,
        // such as a re-created activity.
        liveData.postValue(null);
        semaphore.release();
    }

    public MutableLiveData<IActivityCommand> getLiveData() {
        return liveData;
    }

    public void onActivitySaveSate(Bundle outState) {
        outState.putInt("AP_HASHCODE", this.hashCode());
    }

    public void onActivityDestroy(AppCompatActivity activity) {
        // A configuration change destroys and re-creates the activity, so the proxy stays
        // registered; only a real finish ends it.
        if (activity.isFinishing() && !activity.isChangingConfigurations()) {
            finished = true;
            synchronized (ActivityProxy.class) {
                proxies.remove(this.hashCode());
            }
            // Wakes a thread blocked in executeInActivity so it fails instead of waiting forever.
            onResult(new InterruptedException("Activity destroyed"));
        }
        if (lifeCycleListener != null) {
            lifeCycleListener.onActivityDestroy(activity);
        }
    }

    public void setListener(ActivityLifeCycleListener lifeCycleListener) {
        this.lifeCycleListener = lifeCycleListener;
    }


    public interface IActivityCommand {
        void executeInActivity(Activity activity);
    }

    public interface ActivityLifeCycleListener {
        void onActivityDestroy(AppCompatActivity activity);
    }
}
