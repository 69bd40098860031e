/*
 * Hosts the registration-suggestion fragment and turns the controller's promise into the activity
 * result. On the first creation path it reads the IntentData handed in through
 * ActivityInOutParams, asks AdaptiveUI for the fragment, commits it, and subscribes to a fresh
 * promise from the controller. Whichever handler runs stores a PromiseResult as the result and
 * finishes the activity. A back press is routed to the controller as a "no" answer. The progress
 * observer and ActivityProxy follow the activity lifecycle.
 */
package com.dorrotro.android.client.appsdk.adaptive.suggest;

import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveResult;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveUI;
import com.dorrotro.android.client.appsdk.adaptive.R;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.ActivityInOutParams;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.IProgressObserver;
import com.dorrotro.android.client.utils.ProgressObserverFactory;

import java.util.HashMap;

public class SuggestRegistrationActivity extends AppCompatActivity {

    /**
     * Result object returned to the caller; handleSuccess fills only adaptiveResult and
     * handleFailure fills only exception.
     */
    static public class PromiseResult {
        public AdaptiveResult adaptiveResult;
        public AppSDKException exception;
    }
    /**
     * Input bundle; mExtras is passed unchanged to the fragment factory, and its "autoReg" entry
     * also selects auto-start.
     */
    static public class IntentData {
        final public AdaptiveUI mAdaptiveUI;
        final public SessionData mSessionData;
        final public HashMap<String, String> mExtras;
        public IntentData(AdaptiveUI aAdaptiveUi, SessionData aSessionData, HashMap<String, String> aExtras) {
            mAdaptiveUI = aAdaptiveUi;
            mSessionData = aSessionData;
            mExtras = aExtras;
        }
    }
    public IProgressObserver progressObserver;
    public ActivityProxy mActivityProxy = null;

    public BaseSuggestRegFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest_reg);
        // The fragment and promise are set up only when onActivityCreate returns true.
        if (ActivityInOutParams.onActivityCreate(this))
            setupFragment();
        progressObserver = ProgressObserverFactory.getInstance().createProgressObserver(this);
        mActivityProxy = ActivityProxy.onActivityCreate(this, savedInstanceState);
        // A back press sends SUGGEST_NO, so the controller rejects its promise with CANCELED and
        // SuggestionStatus "ASKED" instead of the activity closing with no result.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                fragment.getController().processAnswer(SuggestRegistrationActivity.this, SuggestRegistrationController.SuggestRegisterStatus.SUGGEST_NO, fragment.mModel);
            }
        });
        // Touching outside the window does not finish the activity, so the result still comes from
        // the controller's promise.
        setFinishOnTouchOutside(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        progressObserver.enable(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mActivityProxy != null)
            mActivityProxy.onActivitySaveSate(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mActivityProxy != null)
            mActivityProxy.onActivityDestroy(this);

        // The observer is disabled only on a real finish, not when the activity is destroyed for
        // recreation.
        if(isFinishing())
            progressObserver.disable();
    }

    private void setupFragment() {
        PromiseResult result = new PromiseResult();
        IntentData idata = (IntentData)ActivityInOutParams.getIncomingData(this);
        String autoReg = idata.mExtras.get("autoReg");
        // Boolean.parseBoolean ignores case, so "TRUE" gives true, while null, "false" or "yes"
        // all give false.
        fragment = idata.mAdaptiveUI.getSuggestRegFragment(idata.mSessionData, idata.mExtras, autoReg!= null && Boolean.parseBoolean(autoReg));
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_suggest_reg_fragment, fragment);
        fragmentTransaction.commit();
        // enable() replaces the controller's promise, so only this subscription is settled. Both
        // handlers share the one PromiseResult created above.
        fragment.getController().enable().then(o -> handleSuccess(result, o)).error(o -> handleFailure(result, o));
    }

    public final Object handleFailure(PromiseResult pr, Object arg) {
        // Any non-AppSDKException argument is wrapped as a FAILURE with it as the cause; the cast
        // requires it to be a Throwable.
        AppSDKException ex = (arg instanceof AppSDKException) ? (AppSDKException)arg : new AppSDKException(ResultType.FAILURE, (Throwable)arg);
        pr.exception = ex;
        ActivityInOutParams.setResult(this, pr);
        finish();
        return pr;
    }

    public final Object handleSuccess(PromiseResult pr, Object arg) {
        pr.adaptiveResult = (AdaptiveResult)arg;
        ActivityInOutParams.setResult(this, pr);
        finish();
        return pr;
    }


}
