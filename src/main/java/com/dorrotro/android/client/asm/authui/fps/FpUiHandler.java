/*
 * Connects platform fingerprint callbacks to an icon view, a status view and a Callback owner.
 * startListening begins authentication, and stopListening cancels it and sets `stopped` so later
 * errors are ignored. Failures and help messages show warning text, then restoreHintRunnable puts
 * the hint back after 1600 ms. A CANCELED error restarts authentication up to five times before it
 * is passed on.
 */
package com.dorrotro.android.client.asm.authui.fps;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;

/**
 * Small helper class to manage text/icon around fingerprint authentication UI.
 */
@TargetApi(23)
public class FpUiHandler extends FingerprintManager.AuthenticationCallback {

    public final FingerprintManager fingerprintManager;
    public final ImageView iconView;
    public final TextView statusView;
    public final FpUiHandler.Callback callback;
    public int retryCount = 0;

    public CancellationSignal cancellationSignal;
    public FingerprintManager.CryptoObject cryptoObject;
    public boolean stopped;

    public FpUiHandler(ImageView iconView, TextView statusView, FpUiHandler.Callback callback) {
        fingerprintManager = iconView.getContext().getSystemService(FingerprintManager.class);
        this.iconView = iconView;
        this.statusView = statusView;
        this.callback = callback;
    }

    public void startListening(FingerprintManager.CryptoObject cryptoObject) {
        // When this returns early, nothing is started and no callback will fire.
        if (!fingerprintManager.isHardwareDetected() || !fingerprintManager.hasEnrolledFingerprints()) {
            // Either the device is not equipped with a fingerprint scanner or
            // maybe there are no fingerprints enrolled yet. Until there is at
            // least one, disable the fingerprint UI functionality
            return;
        }
        this.cryptoObject = cryptoObject;
        // A fresh signal is needed on each start because a cancelled CancellationSignal stays
        // cancelled.
        this.cancellationSignal = new CancellationSignal();
        stopped = false;
        // Resetting the count gives each startListening call its own five restarts.
        retryCount = 0;
        fingerprintManager.authenticate(this.cryptoObject, this.cancellationSignal, 0, this, null);
        iconView.setImageDrawable(UiConfig.getImage(iconView.getContext(),
                UIConfigTags.LEVELS_FINGERPRINT_VIEW, "fingerprint_icon",
                R.drawable.nnl_asm_native_fps_ic));
    }

    public void stopListening() {
        if (cancellationSignal != null) {
            // `stopped` is set before cancel, so the CANCELED error that the cancel produces is
            // ignored instead of restarted or reported.
            stopped = true;
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, final CharSequence errString) {
        if (!stopped) {
            // Restart listening a limited number of times when the operation was canceled
            if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_CANCELED && this.retryCount < 5) {
                this.retryCount++;
                fingerprintManager.authenticate(this.cryptoObject, this.cancellationSignal, 0, this, null);
            } else {
                callback.onError(errMsgId);
            }
        }
    }

    @Override
    public void onAuthenticationFailed() {
        Context context = iconView.getContext();
        String errorMessage = UiConfig.getText(
                context, UIConfigTags.LEVELS_FINGERPRINT_VIEW,
                "native_fingerprint_not_recognized",
                R.string.nnl_asm_native_fps_not_recognized);

        iconView.setImageResource(R.drawable.nnl_asm_native_fps_ic_fingerprint_error);
        statusView.setText(errorMessage);
        statusView.setTextColor(statusView.getResources().getColor(R.color.nnl_warning_color, null));
        // Removing the pending restore before posting restarts the 1600 ms delay on repeated
        // failures. Without it, an earlier restore could cut a later message short.
        statusView.removeCallbacks(restoreHintRunnable);
        statusView.postDelayed(restoreHintRunnable, 1600);

        statusView.announceForAccessibility(errorMessage);
        // The owner is notified only after the warning is shown. A failed match does not stop
        // listening.
        callback.onAuthenticationFailed();
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        iconView.setImageResource(R.drawable.nnl_asm_native_fps_ic_fingerprint_error);
        statusView.setText(helpString);
        statusView.setTextColor(statusView.getResources().getColor(R.color.nnl_warning_color, null));
        statusView.removeCallbacks(restoreHintRunnable);
        statusView.postDelayed(restoreHintRunnable, 1600);

        statusView.announceForAccessibility(helpString);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        callback.onAuthenticated(result);
    }

    /**
     * Restores the hint color, the hint text and the normal fingerprint icon after a warning.
     */
    public final Runnable restoreHintRunnable = new Runnable() {
        @Override
        public void run() {
            statusView.setTextColor(statusView.getResources().getColor(R.color.nnl_hint_color, null));
            String hint = UiConfig.getText(
                    statusView.getContext(), UIConfigTags.LEVELS_FINGERPRINT_VIEW,
                    "native_fingerprint_hint",
                    R.string.nnl_asm_native_fps_hint);
            statusView.setText(hint);
            iconView.setImageDrawable(UiConfig.getImage(
                    iconView.getContext(), UIConfigTags.LEVELS_FINGERPRINT_VIEW,
                    "fingerprint_icon", R.drawable.nnl_asm_native_fps_ic));
        }
    };

    /**
     * Callback interface.
     */
    public interface Callback {
        void onAuthenticated(FingerprintManager.AuthenticationResult result);
        void onError(int errMsgId);
        void onAuthenticationFailed();
    }

}
