/*
 * Runs the adaptive sign-up as a background task and settles the controller's promise with its
 * outcome. The result from AdaptiveUI.signUp resolves the promise, and the activity is finished in
 * a finally block, so it closes even when sign-up throws. handleException turns the exception into
 * a user-facing message, posts it as a toast on the main thread and rejects the same promise.
 */
package com.dorrotro.android.client.appsdk.adaptive.authenticate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveResult;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveUI;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.BaseTask;
import com.dorrotro.android.client.utils.ToastMessage;

public class SignUpTask extends BaseTask<Void> {
    public final ActivityProxy activity;
    public final AuthenticationController controller;

    public SignUpTask(ActivityProxy activity, AuthenticationController controller) {
        this.activity = activity;
        this.controller = controller;
    }

    @Override
    public void doInBackground(Void... params) {
        try {
            AdaptiveUI adaptiveUI = new AdaptiveUI(controller.config);
            AdaptiveResult result = adaptiveUI.signUp(activity, controller.extraParams);
            controller.promise.resolve(result);
        } finally {
            // Runs on both the success and the exception path, so the proxied screen never stays
            // open after a sign-up attempt.
            activity.finish();
        }
    }

    @Override
    public void handleException(RuntimeException e, Void... params) {
        String message;
        if (e instanceof AppSDKException) {
            // SDK exceptions get the localized registration text for their result type, while
            // other exceptions fall back to their raw message, which may be null.
            message = ((AppSDKException) e).getResultType().getRegErrorMessage(activity.getApplicationContext());
        } else {
            message = e.getMessage();
        }
        if (message != null) {
            // Toasts must be shown on the UI thread, but this code runs on the background task, so
            // the message is posted to the main looper.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> showToast(message));
        }
        // The activity is closed on this path too, so the caller gets the failure.
        if (controller.promise != null) controller.promise.reject(e);
    }

    public final void showToast(String message) {
        Context context = activity.getApplicationContext();
        ToastMessage.show(context, message);
    }
}
