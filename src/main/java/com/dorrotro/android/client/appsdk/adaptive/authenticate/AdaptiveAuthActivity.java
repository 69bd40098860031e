/*
 * Hosts a BaseAdaptiveAuthFragment that is handed over through ActivityInOutParams. The fragment
 * goes into the fl_auth_fragment container. Save-state and destroy callbacks are forwarded to an
 * ActivityProxy that is created at the end of onCreate.
 */
package com.dorrotro.android.client.appsdk.adaptive.authenticate;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrotro.android.client.appsdk.adaptive.R;
import com.dorrotro.android.client.utils.ActivityInOutParams;
import com.dorrotro.android.client.utils.ActivityProxy;

/** Shows an adaptive sign-in fragment handed over by BaseAdaptiveAuthFragment.showModal. */
public class AdaptiveAuthActivity extends AppCompatActivity {
    public ActivityProxy mActivityProxy = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adaptive_auth);
        // A fragment is fetched and placed only when ActivityInOutParams.onActivityCreate(this)
        // returns true. Otherwise the container is left to whatever the fragment manager already
        // holds.
        if (ActivityInOutParams.onActivityCreate(this)) {
            BaseAdaptiveAuthFragment fragment = ActivityInOutParams.getDataAndRemove(this);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_auth_fragment, fragment).commit();
        }
        // The proxy is created after the fragment transaction is committed. The null checks in
        // onSaveInstanceState and onDestroy cover the case where this leaves mActivityProxy null.
        mActivityProxy = ActivityProxy.onActivityCreate(this, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mActivityProxy != null) mActivityProxy.onActivitySaveSate(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mActivityProxy != null) mActivityProxy.onActivityDestroy(this);
    }
}
