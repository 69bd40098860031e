/*
 * Receives a passport SDK request as a JSON string extra, runs it as a background task against an
 * AppSDKPlus instance, and hands the JSON result back to the caller as the activity result.
 * onCreate gets an id from ActivityTracker, marks the request in IntentQueue and starts
 * PassportAPIProcessorTask; the task posts its result string to that id's LiveData, whose observer
 * calls returnResult to set the result and finish. The id is saved across re-creation, so a new
 * instance observes the same LiveData instead of starting a second task.
 */
package com.dorrotro.android.passportsdksvc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk_plus.AppSDKPlus;
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig;
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusJson;
import com.dorrotro.android.client.appsdk_plus.AuthenticationData;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.ActivityTracker;
import com.dorrotro.android.client.utils.BaseTask;
import com.dorrotro.android.client.utils.IntentQueue;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.Outcome;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Intent message entrypoint for all external passport method calls
 */
@SuppressWarnings("WeakerAccess")
public class PassportSDKIntentActivity extends ComponentActivity {

    /**
     * PASSPORT_SDK_PARAMS names the incoming intent extra; the other keys name fields of the JSON
     * the task builds.
     */
    public static final String RESULT_TYPE = "ResultType";
    public static final String PASSPORT_SDK_PARAMS = "passportsdkparams";
    public static final String UAF_PROTOCOL_MESSAGE = "uafProtocolMessage";
    public static final String ADDITIONAL_DATA = "additionalData";
    public static final String SESSION_DATA = "sessionData";
    public static final String PROFILE_DATA = "profileData";
    public static final String INFO_LIST = "infoList";

    /**
     * Key of this request's LiveData in ActivityTracker; restored from saved state on re-creation
     * so the new instance reattaches to the running task's result.
     */
    public int activityId;

    /**
     * Runs one request on the activity proxy it is given and reports through the LiveData for
     * activityId, so the result reaches whichever activity instance currently observes that id.
     */
    public static class PassportAPIProcessorTask extends BaseTask<ActivityProxy> {

        /**
         * Inner result fields filled by doInBackground; postResult adds ResultType and nests the
         * whole object as a string.
         */
        public final JSONObject resultJson;
        public final int activityId;

        public PassportAPIProcessorTask(int activityId) {
            Logger.i("PassportSDKIntentActivity", "PassportAPIProcessorTask: PassportAPIProcessorTask");
            this.activityId = activityId;
            this.resultJson = new JSONObject();
        }

        /**
         * Builds an outer JSON object whose uafProtocolMessage is resultJson serialized to a
         * string and whose additionalData is always empty; a successful register, for example,
         * yields a uafProtocolMessage string holding sessionData plus ResultType. If encoding
         * fails the empty string is posted instead, and nothing is posted when the tracker holds
         * no LiveData for the id.
         */
        public final void postResult(ResultType resultType) {
            String jsonMessage = "";
            try {
                JSONObject passportResultJson = new JSONObject();
                resultJson.put(RESULT_TYPE, resultType.toString());
                passportResultJson.put(UAF_PROTOCOL_MESSAGE, resultJson.toString());
                passportResultJson.put(ADDITIONAL_DATA, "");
                jsonMessage = passportResultJson.toString();
            } catch (JSONException e) {
                Logger.e("PassportSDKIntentActivity","Exception during PassportAPIProcessorTask JSON encoding", e);
            }
            // postValue hands the value over to the main thread, so this can be called from the
            // background task.
            final MutableLiveData<Object> mutableLiveData = ActivityTracker.getInstance().getLiveData(activityId);
            if (mutableLiveData != null)
                mutableLiveData.postValue(jsonMessage);
        }

        /**
         * Only the first proxy is used, and its intent supplies the request. Checked SDK and JSON
         * errors become the posted ResultType rather than escaping.
         */
        @Override
        public void doInBackground(ActivityProxy... activities) {
            Logger.i("PassportSDKIntentActivity", "PassportAPIProcessorTask: doInBackground");

            ResultType resultType = ResultType.SUCCESS;
            ActivityProxy activity = activities[0];
            final Intent intent = activity.getIntent();
            try {
                String jsonData = intent.getStringExtra(PassportSDKIntentActivity.PASSPORT_SDK_PARAMS);
                // The payload may carry session data, so only its size is logged
                Logger.i("PassportSDKIntentActivity", "Incoming passport JSON length: "
                        + (jsonData == null ? 0 : jsonData.length()));
                AppSdkPlusJson appSdkActionJson = AppSdkPlusJson.deserialize(jsonData);
                // A request without a method is rejected as PROTOCOL_ERROR through the
                // AppSDKException handler below.
                if (appSdkActionJson.method == null) {
                    throw new AppSDKException(ResultType.PROTOCOL_ERROR, "Unsupported method name provided");
                }
                // Each request gets a fresh SDK instance built from the request's server URLs,
                // adapter and protocol type, always in remote mode.
                final AppSDKPlus plusSdk = new AppSDKPlus(
                        new AppSdkPlusConfig(
                                appSdkActionJson.regServerURL,
                                appSdkActionJson.authServerURL,
                                appSdkActionJson.serverAdapter,
                                true)
                                .setRemote(true)
                                .setProtocolType(appSdkActionJson.protocolType),
                        activity.getApplicationContext());

                // Session keys are set only when the request lists them; otherwise the SDK is left
                // untouched.
                List<String> sessionKeys = appSdkActionJson.sessionKeys;
                if (sessionKeys != null) {
                    plusSdk.setSessionKeys(sessionKeys);
                }

                plusSdk.setSendDiscoveryInfo(appSdkActionJson.sendDiscoveryInfo);

                // Each case runs one SDK operation; cases that return no data leave resultJson
                // holding only ResultType, and an unmatched method ends as PROTOCOL_ERROR without
                // an exception.
                switch (appSdkActionJson.method) {
                    case register:
                        AuthenticationData res = plusSdk.register(activity, appSdkActionJson.sessionData, appSdkActionJson.extras);
                        if (res != null) {
                            SessionData sessionData = res.sessionData;
                            if (sessionData != null) {
                                // Session data is copied only when both the result and its session
                                // data are present.
                                resultJson.put(SESSION_DATA, new JSONObject(sessionData.getMap()));
                            }
                        }
                        break;
                    case checkRegPossible:
                        AuthenticationData crps = plusSdk.checkRegPossible(activity, appSdkActionJson.sessionData, appSdkActionJson.extras);
                        if (crps != null) {
                            JsonObject additionalInfo = crps.additionalInfo;
                            if (additionalInfo != null) {
                                // This puts additionalInfo inside resultJson, not into the outer
                                // additionalData field, which postResult always leaves empty.
                                resultJson.put(ADDITIONAL_DATA, additionalInfo);
                            }
                        }
                        break;
                    case transact:
                        final AuthenticationData raps = plusSdk.transact(activity, appSdkActionJson.sessionData, appSdkActionJson.transactionID, appSdkActionJson.extras);
                        resultJson.put(SESSION_DATA, new JSONObject(raps.sessionData.getMap()));
                        if (raps.profileData != null) {
                            resultJson.put(PROFILE_DATA, new JSONObject(raps.profileData));
                        }
                        break;
                    case checkTransPossible:
                        plusSdk.checkTransPossible(activity, appSdkActionJson.sessionData, appSdkActionJson.transactionID, appSdkActionJson.extras);
                        break;
                    case authenticate:
                        final AuthenticationData aps = plusSdk.authenticate(activity, appSdkActionJson.sessionData, appSdkActionJson.extras);
                        resultJson.put(SESSION_DATA, new JSONObject(aps.sessionData.getMap()));
                        if (aps.profileData != null) {
                            resultJson.put(PROFILE_DATA, new JSONObject(aps.profileData));
                        }
                        break;

                    case checkAuthPossible:
                        // With no appIDUrl the session data overload is used; otherwise the check
                        // runs against appIDUrl and policy.
                        if (appSdkActionJson.appIDUrl == null) {
                            plusSdk.checkAuthPossible(activity, appSdkActionJson.sessionData, appSdkActionJson.extras);
                        } else {
                            plusSdk.checkAuthPossible(activity, appSdkActionJson.appIDUrl, appSdkActionJson.policy);
                        }
                        break;
                    case deregister:
                        // The registration is named by the handle field of jsonRegAuthrInfo; if
                        // reading it throws JSONException, the result is FAILURE.
                        plusSdk.deleteRegistration(
                                activity,
                                appSdkActionJson.sessionData,
                                appSdkActionJson.jsonRegAuthrInfo.getString("handle"),
                                appSdkActionJson.extras);
                        break;

                    case update:
                        plusSdk.updateRegistration(
                                activity,
                                appSdkActionJson.sessionData,
                                appSdkActionJson.jsonRegAuthrInfo.getString("handle"),
                                appSdkActionJson.regData,
                                appSdkActionJson.extras);
                        break;

                    case clearLocalRegistrations:
                        plusSdk.clearLocalRegistrations(
                                activity,
                                appSdkActionJson.appIDUrl,
                                appSdkActionJson.aaid);
                        break;

                    case hasPlatformAuthenticator:
                        plusSdk.hasPlatformAuthenticator(activity);
                        break;

                    default:
                        resultType = ResultType.PROTOCOL_ERROR;
                        break;
                }
            } catch (AppSDKException ase) {
                Logger.e("PassportSDKIntentActivity", "Problem during passport message processing", ase);
                // The SDK's own ResultType is kept, so callers see the specific failure.
                resultType = ase.getResultType();
            } catch (JSONException je) {
                Logger.e("PassportSDKIntentActivity", "Problem parsing passport message", je);
                resultType = ResultType.FAILURE;
            } finally {
                // finish runs even after a checked error; a RuntimeException still escapes after
                // it and is reported through handleException instead of the postResult below.
                activity.finish();
            }
            postResult(resultType);
        }

        /**
         * Posts FAILURE so that, when the task ends with a RuntimeException, the waiting activity
         * still gets a reply and finishes.
         */
        @Override
        public void handleException(RuntimeException e, ActivityProxy... activities) {
            Logger.e("PassportSDKIntentActivity", "passport message processing failed due to RuntimeException", e);
            postResult(ResultType.FAILURE);
        }
    }

    /**
     * Called by the LiveData observer with the string postResult built. finishRequest pairs with
     * startRequest in onCreate, even when the instance receiving the result is a re-created one.
     * errorCode is always the success code; the real outcome travels as ResultType inside the
     * message JSON.
     */
    private void returnResult(Object message) {
        // The request is finished, remove it from the queue
        IntentQueue.finishRequest();
        final String jsonResult = (String) message;
        final Intent intent = new Intent();
        intent.putExtra("message", jsonResult);
        intent.putExtra("componentName", "com.dorrotro.android.passport2");
        intent.putExtra("errorCode", Outcome.SUCCESS.getUafErrorCode());
        intent.putExtra("UAFIntentType", "UAF_OPERATION_RESULT");

        // The result has to be set before finish so that the calling activity receives it.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.i("PassportSDKIntentActivity", "onCreate");
        super.onCreate(savedInstanceState);

        // The first time this activity was created (or the tracker lost the saved id with the
        // process), so save the id, and start the task
        if (savedInstanceState == null
                || ActivityTracker.getInstance().getLiveData(savedInstanceState.getInt("activityId")) == null) {
            ActivityTracker tracker = ActivityTracker.getInstance();
            activityId = tracker.onCreateActivity();

            // A request was received, add it to the queue
            IntentQueue.startRequest();

            // The task gets the same id, so its posted result lands in the LiveData observed
            // below.
            PassportAPIProcessorTask passportTask = new PassportAPIProcessorTask(activityId);
            passportTask.execute(ActivityProxy.createFromActivity(this));
        } else {
            // The activity was re-created, so just reuse the previous id
            activityId = savedInstanceState.getInt("activityId");
        }

        // With this activity as lifecycle owner, the result is delivered only while the activity
        // is active, and a re-created instance still receives a value posted before it subscribed.
        ActivityTracker.getInstance().getLiveData(activityId).observe(this,
                this::returnResult);

        // The callback is always enabled and does nothing, so back presses are consumed while the
        // request runs.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // You cannot press back in this activity
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes both the id and this instance, since a re-created activity reuses the same id.
        ActivityTracker.getInstance().onDestroyActivity(activityId, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save the activity id on re-create so we can re-use it
        outState.putInt("activityId", activityId);
    }

}
