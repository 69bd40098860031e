/*
 * Hosts a sign-up fragment handed over by BaseSignUpFragment.showModal and places it in the
 * fl_auth_fragment container. It also ties its lifecycle to an ActivityProxy and a progress
 * observer. The proxy is created on each onCreate and saves its state with the activity, and the
 * progress observer is enabled on every resume and disabled only when the activity finishes.
 */
package com.dorrotro.android.client.appsdk.adaptive.signup;

import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveResult;
import com.dorrotro.android.client.appsdk.adaptive.R;
import com.dorrotro.android.client.utils.ActivityInOutParams;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.IProgressObserver;
import com.dorrotro.android.client.utils.ProgressObserverFactory;

public class SignUpActivity extends AppCompatActivity {
    public ActivityProxy mActivityProxy = null;
    public IProgressObserver progressObserver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_adaptive_auth);
        // The fragment is fetched and added only when onActivityCreate returns true; otherwise the
        // container keeps whatever the fragment manager restored.
        if (ActivityInOutParams.onActivityCreate(this)) {
            BaseSignUpFragment signUpFragment =
                (BaseSignUpFragment)(ActivityInOutParams.getDataAndRemove(this));
            this.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_auth_fragment, signUpFragment)
                .commit();
        }
        progressObserver = ProgressObserverFactory.getInstance().createProgressObserver(this);
        mActivityProxy = ActivityProxy.onActivityCreate(this, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mActivityProxy != null)
            mActivityProxy.onActivityDestroy(this);
        // A destroy caused by a configuration change leaves the observer enabled; the new instance
        // creates its own in onCreate.
        if (isFinishing()) {
            progressObserver.disable();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        progressObserver.enable(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mActivityProxy != null) {
            mActivityProxy.onActivitySaveSate(outState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        if (mActivityProxy != null) {
            mActivityProxy.onActivitySaveSate(outState);
        }
    }

    /**
     * Holds either a sign-up result or the exception that ended it; both are null until set.
     */
    public static class PromiseResult {
        public AdaptiveResult adaptiveResult = null;
        public AppSDKException exception = null;
    }
}
