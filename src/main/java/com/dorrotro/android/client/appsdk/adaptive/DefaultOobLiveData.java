/*
 * Drives the OOB step of an adaptive operation on screen and keeps the current dialog in the
 * dialog field. When an operation starts, showQrDialog builds a dialog with the QR image and a
 * cancel button. When the OOB data arrives, that dialog is replaced by an empty, undimmed one that
 * stays up until onFinish. Each dialog is built inside an activity through
 * activityProxy.executeInActivity, and the builder passes it back through activityProxy.onResult;
 * that value is what gets stored in dialog. Cancelling either dialog ends the method UI with
 * finish(null), and destroying the activity dismisses whatever is showing.
 */
package com.dorrotro.android.client.appsdk.adaptive;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.adaptive.databinding.OobDialogLayoutBinding;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.ToastMessage;
import com.dorrotro.android.client.utils.ViewWrapper;

public class DefaultOobLiveData implements IOobLiveData, DialogInterface.OnCancelListener, ActivityProxy.ActivityLifeCycleListener {
    @NonNull
    public final ActivityProxy activityProxy;
    @NonNull
    public final IMethodUI methodUI;

    /**
     * Set from the value executeInActivity returns; onFinish clears it only when the dialog was
     * showing.
     */
    @Nullable
    public AlertDialog dialog;

    public DefaultOobLiveData(@NonNull ActivityProxy activityProxy, @NonNull IMethodUI methodUI) {
        this.activityProxy = activityProxy;
        this.methodUI = methodUI;
        // Registering as the lifecycle listener is what lets onActivityDestroy dismiss the dialog
        // when the hosting activity goes away.
        activityProxy.setListener(this);
    }

    @Override
    public void onActivityDestroy(@NonNull AppCompatActivity activity) {
        onFinish();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Reached from the cancel button through dialog.cancel() and from the back key, since only
        // outside touches are disabled; the method UI is finished with no method.
        methodUI.finish(null);
    }

    @Override
    public void onFinish() {
        // Only a showing dialog is dismissed and cleared; with nothing shown this does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onOobReceived(String ignoredNumberCode) {
        // The QR dialog is dismissed first so the transparent dialog replaces it rather than
        // stacking on top; the received code itself is not used.
        onFinish();

        // keep an empty, undimmed dialog shown while waiting for the result
        try {
            dialog = activityProxy.executeInActivity(this::showTransparentDialog);
        } catch (IllegalStateException e) {
            // log the failure without interrupting the operation
            Logger.e("DefaultOobLiveData", "Failed to show onOobReceived dialog", e);
        }
    }

    public final void showTransparentDialog(@NonNull Activity activity) {
        // No view or buttons are set, so the dialog is empty, but its cancel listener still routes
        // the back key to onCancel.
        AlertDialog alertDialog = new AlertDialog.Builder(activity).setOnCancelListener(this).create();
        alertDialog.setCanceledOnTouchOutside(false);
        // A dim amount of zero leaves the activity behind fully visible.
        alertDialog.getWindow().setDimAmount(0.0f);
        alertDialog.show();
        // Passes the dialog to the pending executeInActivity call, which returns it to
        // onOobReceived.
        activityProxy.onResult(alertDialog);
    }

    @Override
    public void onOperationCompleted(@NonNull ResultType status, @Nullable String message) {
        // A null message means no toast; the status argument is not used for display.
        if (message != null) {
            try {
                activityProxy.executeInActivity(activity -> showMessageToast(message, activity));
            } catch (IllegalStateException e) {
                // log the failure without interrupting the operation
                Logger.e("DefaultOobLiveData", "Failed to show ToastMessage", e);
            }
        }
    }

    public final void showMessageToast(@NonNull String message, Activity activity) {
        ToastMessage.show(activity, message);
        // completes the pending executeInActivity call
        activityProxy.onResult(null);
    }

    @Override
    public void onOperationStarted(OobInformation oobInformation, IMethodUI.OperationType operationType) {
        // Only the first start shows a QR dialog; while one is tracked, later calls are ignored.
        if (dialog == null) {
            try {
                dialog = activityProxy.executeInActivity(activity -> showQrDialog(oobInformation, activity));
            } catch (IllegalStateException e) {
                // log the failure without interrupting the operation
                Logger.e("DefaultOobLiveData", "Failed to show onOperationStarted dialog", e);
            }
        }
    }

    public final void showQrDialog(OobInformation oobInformation, @NonNull Activity activity) {
        Bitmap qrImage = oobInformation.getQrImage();

        OobDialogLayoutBinding binding = OobDialogLayoutBinding.inflate(LayoutInflater.from(activity));
        ViewWrapper viewWrapper = new ViewWrapper(binding.getRoot());
        viewWrapper.onShow();
        binding.qrImage.setImageBitmap(qrImage);
        // The cancel button goes through dialog.cancel(), so it ends in onCancel just like the
        // back key.
        binding.cancelButton.setOnClickListener(this::onCancelButtonClick);

        AlertDialog alertDialog = new AlertDialog.Builder(activity, androidx.appcompat.R.style.Theme_AppCompat_Dialog)
                .setView(binding.getRoot())
                .setOnCancelListener(this)
                .create();
        // Outside taps cannot close the QR dialog; only the cancel button and the back key can.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        // Clearing the window background leaves only the inflated layout's own background visible.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        activityProxy.onResult(alertDialog);
    }

    public final void onCancelButtonClick(View view) {
        // Depends on dialog having been set from executeInActivity before the user can tap the
        // button.
        dialog.cancel();
    }
}
