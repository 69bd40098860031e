/*
 * Runs one QR-triggered out-of-band request on a background thread. The task is set up through the
 * chained setters, and BaseTask then calls doInBackground with the ActivityProxy as its only
 * argument. The QR string is parsed into OobData and passed with params to the request processor.
 * The outcome goes once to the completion listener, with the reference id and payload, and the
 * proxy is finished on both the success and the AppSDKException path.
 */
package com.dorrotro.android.client.oobsdk;

import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.BaseTask;
import com.dorrotro.android.client.utils.Logger;

import java.util.HashMap;

class ProcessQRTask extends BaseTask<ActivityProxy> {
    public OobReceiver.ICompletionListener completionListener;
    public OOBRequestProcessor requestProcessor;

    public String qrData;
    public HashMap params;
    public OOBRequestProcessor.OobData oobData;

    public ProcessQRTask() {}

    public final ProcessQRTask setCompletionListener(OobReceiver.ICompletionListener completionListener) {
        this.completionListener = completionListener;
        return this;
    }

    public final ProcessQRTask setRequestProcessor(OOBRequestProcessor requestProcessor) {
        this.requestProcessor = requestProcessor;
        return this;
    }

    public final ProcessQRTask setQrData(String qrData) {
        this.qrData = qrData;
        return this;
    }

    public final ProcessQRTask setParams(HashMap params) {
        this.params = params;
        return this;
    }

    @Override
    public void doInBackground(ActivityProxy... paramses) {
        Logger.i(ProcessQRTask.class.getSimpleName(),"doInBackground()");

        final ActivityProxy parent = paramses[0];

        // Starts from an empty OobData so that, if parsing throws, processResult still gets a
        // non-null object to report along with the error's result type.
        oobData = new OOBRequestProcessor.OobData();

        try {
            oobData = requestProcessor.parseOobData(qrData);

            requestProcessor.processOobData(parent, oobData, params);

            processResult(parent, oobData, ResultType.SUCCESS);

        } catch (AppSDKException e) {
            Logger.e(ProcessQRTask.class.getSimpleName(),"OOB proccess failed", e);
            processResult(parent, oobData, e.getResultType());
        } finally {
            // Runs after either outcome, so the proxy is asked to finish before any
            // RuntimeException reaches BaseTask.
            parent.finish();
        }
    }


    public void processResult(ActivityProxy parent, OOBRequestProcessor.OobData oobData, ResultType resultStatus) {
        Logger.i(ProcessQRTask.class.getSimpleName(),"refID: "+oobData.refId);

        if (completionListener != null) {
            completionListener.onComplete(parent, resultStatus, oobData.refId, oobData.payload);
        } else {
            Logger.w(ProcessQRTask.class.getSimpleName(),"OobSDKListener is not initialized");
        }
    }

    @Override
    public void handleException(RuntimeException exception, ActivityProxy... params) {
        Logger.e(ProcessQRTask.class.getSimpleName(),"OOB proccess failed", exception);
        // Reached when a RuntimeException escaped doInBackground; oobData holds whatever was
        // parsed before the failure.
        processResult(params[0], oobData, ResultType.FAILURE);
    }
}
