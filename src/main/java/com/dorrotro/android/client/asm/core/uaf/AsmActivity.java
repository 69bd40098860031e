/*
 * Runs one ASM request per launch. It reads the request string from the "message" extra, hands it
 * to a background MessageProcessorTask, and returns the task's reply to the caller as a "message"
 * extra on the result. The task and the activity meet through a MutableLiveData that
 * ActivityTracker keeps under the activity's id: the task posts to it and the activity observes
 * it. This lets a recreated instance pick up a reply that was posted during recreation. The id is
 * saved in the instance state so it survives recreation.
 */
package com.dorrotro.android.client.asm.core.uaf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dorrotro.android.client.asm.api.AsmException;
import com.dorrotro.android.client.asm.api.uaf.json.ASMResponse;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.ActivityTracker;
import com.dorrotro.android.client.utils.BaseTask;
import com.dorrotro.android.client.utils.ExceptionEncoder;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.Outcome;
import com.dorrotro.android.client.utils.StrictTypeAdapter;

import java.util.ArrayList;

/**
 * ASM activity. Receives a request via Intent and returns the response via setResult.
 */
public class AsmActivity extends ComponentActivity {

    /**
     * Has the same value as Activity.RESULT_CANCELED, which is also 0.
     */
    public static final int RESULT_ERROR = 0;

    /*
    * Each AsmActivity instance is created with its own ID and keeps its location in the
    * ActivityTracker (accessible by id).
    * */
    public int activityId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String request = getIntent().getStringExtra("message");

        // getCallingActivity is non-null only when the activity was started for a result, so any
        // other launch is answered with an error and finished before a request runs.
        ComponentName callerName = getCallingActivity();
        String callerPackage = callerName == null ? null : callerName.getPackageName();
        if (callerPackage == null || callerPackage.isEmpty()) {
            String msg = "Cannot obtain calling package name. ASM must be called via startActivityForResult.";
            Logger.e("AsmActivity", msg);
            Intent intent = new Intent();
            intent.putExtra("message", msg);
            Logger.i("AsmActivity", "Send response back via Intent (result=" + RESULT_ERROR + "): " + msg);
            setResult(RESULT_ERROR, intent);
            finish();
            return;
        }

        Logger.i("AsmActivity", "Received request via Intent: " + request);

        // On recreation the request is not run again while the tracker still holds the saved id,
        // which reconnects this instance to the live data that the running task posts to.
        if (savedInstanceState == null) {
            /*
            Register this instance with the ActivityTracker and process the request
            in the background.
            */
            activityId = ActivityTracker.getInstance().onCreateActivity();

            new MessageProcessorTask(request, callerPackage, activityId).execute(this);
        } else {
            activityId = savedInstanceState.getInt("activityId");
            // If the tracker no longer holds live data for the saved id, no reply could reach this
            // instance, so a new id is taken and the request is run again.
            if (ActivityTracker.getInstance().getLiveData(activityId) == null) {
                activityId = ActivityTracker.getInstance().onCreateActivity();
                new MessageProcessorTask(request, callerPackage, activityId).execute(this);
            }
        }

        // Observing with this activity as owner delivers values only while it is started, and a
        // new observer also receives a value that was already posted.
        ActivityTracker.getInstance().getLiveData(activityId).observe(this, this::sendResult);

        // Swallowing back presses keeps the caller from getting a result before the reply arrives;
        // the activity finishes only through sendResult or the caller check above.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // back press is ignored
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityTracker.getInstance().onDestroyActivity(activityId, this);
    }

    /**
     * Sends the response back to the caller with RESULT_OK and finishes.
     *
     * @param data Response message; if not null, it is added as an extra.
     */
    public final void sendResult(Object data) {
        Intent intent = new Intent();
        if (data != null) {
            // The cast expects a String, which is what both task paths post. Error replies from
            // handleException also end here with RESULT_OK, and the failure is carried in the JSON
            // outcome.
            intent.putExtra("message", (String) data);
        }

        Logger.i("AsmActivity", "Send response back via Intent (result = RESULT_OK)");
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets onCreate find the same tracker entry after recreation.
        outState.putInt("activityId", activityId);
    }

    /**
     * Background task for processing AsmActivity request.
     */
    public static final class MessageProcessorTask extends BaseTask<AsmActivity> {

        /**
         * Shared by all tasks in the process: the first task logs the SDK version and then clears
         * the flag.
         */
        public static boolean versionLogged = true;

        public final String request;
        public final String packageName;
        public final int activityId;

        public MessageProcessorTask(String request, String packageName, int activityId) {
            this.request = request;
            this.packageName = packageName;
            this.activityId = activityId;
        }

        @Override
        public void doInBackground(AsmActivity... params) {
            AsmActivity activity = params[0];
            String result = null;
            if (versionLogged) {
                Logger.i("ConfigReporter", "ASMSDK Version : 9.2.0.673");
                versionLogged = false;
            }

            // The proxy is finished in the finally block even when process throws, and the
            // exception then passes on out of this method.
            ActivityProxy proxy = ActivityProxy.createFromActivity(activity);
            try {
                result = AsmFactory.createAsmInstance(activity.getApplicationContext())
                        .process(request, proxy, packageName);
            } finally {
                proxy.finish();
            }

            // The entry may be gone if the tracker no longer holds this id, and the result is then
            // discarded. A null result is posted as is and leads to a reply with no extra.
            MutableLiveData<Object> data = ActivityTracker.getInstance().getLiveData(activityId);

            if (data != null) {
                data.postValue(result);
            }
        }

        @Override
        public void handleException(RuntimeException exception, AsmActivity... args) {
            int resultCode = AsmActivity.RESULT_ERROR;
            Logger.e("AsmActivity", "Asm request processing failed on request: " + request, exception);
            ASMResponse response = new ASMResponse();
            response.setOutcome(Outcome.FAILURE);
            // Extensions carried by an AsmException come first, and the encoded exception is
            // always added last.
            if (response.exts == null) {
                response.exts = new ArrayList<>();
            }

            if (exception instanceof AsmException) {
                AsmException asmException = (AsmException) exception;
                if (asmException.getExtensions() != null) {
                    response.exts.addAll(asmException.getExtensions());
                }
            }

            response.exts.add(ExceptionEncoder.createExceptionExtension(exception));
            // The failure response is serialized to JSON and posted like a normal result, so the
            // caller receives it through sendResult.
            String responseMessage = StrictTypeAdapter.GsonBuilder().create().toJson(response);
            MutableLiveData<Object> data = ActivityTracker.getInstance().getLiveData(activityId);
            if (data != null) {
                data.postValue(responseMessage);
            }
        }
    }

}
