/*
 * Shows the fingerprint prompt, either as a bottom sheet or as a plain themed dialog, and records
 * how it ended. The host sets the crypto object, description and fallback title before the view is
 * created, because onCreateView reads all three. With a crypto object, an FpUiHandler listens and
 * calls back here; each callback sets `result`, and on success also `authenticationResult`, then
 * dismisses. onPause stops listening and passes both values to the hosting FpActivity through
 * onCompleted. The host activity must be an FpActivity, since several methods cast to it.
 */
package com.dorrotro.android.client.asm.authui.fps;

import android.app.Dialog;
import android.graphics.Color;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dorrotro.android.client.asm.authui.fps.databinding.NnlAsmNativeFpsDialogContainerBinding;
import com.dorrotro.android.client.asm.json.FingerprintUIConfig;
import com.dorrotro.android.client.asm.sdk.IMatcher;
import com.dorrotro.android.client.asm.sdk.IMatcher.RESULT;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;
import com.dorrotro.android.client.utils.ViewWrapper;

public class FpAuthUiFragment extends BottomSheetDialogFragment implements TextView.OnEditorActionListener, FpUiHandler.Callback {

    private static final String TAG = "FpAuthUiFragment";

    public NnlAsmNativeFpsDialogContainerBinding binding;
    public FpUiHandler fingerprintHandler = null;
    public FingerprintManager.CryptoObject cryptoObject = null;

    public String descriptionText = null;
    public String fallbackTitle = null;
    /**
     * This default is what gets reported if the dialog closes before any button or fingerprint
     * callback sets an outcome.
     */
    public IMatcher.RESULT result = RESULT.SYSTEM_CANCELED;
    public FingerprintManager.AuthenticationResult authenticationResult = null;

    public void setCryptoObject(FingerprintManager.CryptoObject cryptoObject) {
        this.cryptoObject = cryptoObject;
    }

    public void setDescriptionText(String text) {
        this.descriptionText = text;
    }

    public void setFallbackTitle(String fallbackTitle) {
        this.fallbackTitle = fallbackTitle;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Go action is consumed. Every other editor action returns false so its default
        // handling runs.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            return true;
        }
        return false;
    }

    public final void onFallbackClick(View ignored) {
        // The outcome is only recorded here. It reaches FpActivity when onPause runs.
        result = RESULT.FALLBACK;
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog;
        // The config flag chooses between the superclass's bottom-sheet dialog and a plain Dialog.
        // setStyle must come before getTheme so the new Dialog picks up NNLFPDialogTheme.
        if (FingerprintUIConfig.get(getContext()).useBottomSheetDialog) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.NNLFPDialogTheme);
            dialog = new Dialog(getActivity(), getTheme());
        }

        FpActivity activity = (FpActivity) getActivity();
        // The lock-screen window flags are added only when the activity asked to show over the
        // lock screen and the keyguard is currently locked.
        if (activity.isShowWhenLocked() && activity.isKeyguardLocked()) {
            Window window = dialog.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout to use as dialog or embedded fragment
        binding = NnlAsmNativeFpsDialogContainerBinding.inflate(inflater,container,false);
        new ViewWrapper(binding.getRoot()).onShow();

        binding.okCancelButton.setOnClickListener(view -> {
            result = RESULT.CANCEL;
            dismiss();
        });

        // With no crypto object, no listener is started and the dialog just shows an error with an
        // OK button. `result` is preset to USER_NOT_ENROLLED so closing reports that, and the
        // description is replaced by the error text.
        if (cryptoObject == null) {
            result = RESULT.USER_NOT_ENROLLED;

            binding.includedFpsDialog.fingerprintStatus.setText(UiConfig
                    .getText(getContext(), UIConfigTags.LEVELS_FINGERPRINT_VIEW,
                            "native_fingerprint_no_fp_template", R.string.nnl_asm_native_fps_no_fp_template)
            );
            binding.okCancelButton.setText(UiConfig.getText(getContext(), UIConfigTags.LEVELS_FINGERPRINT_VIEW,
                    "ok_button", R.string.nnl_asm_native_fps_ok));
            descriptionText = UiConfig.getText(getContext(), UIConfigTags.LEVELS_FINGERPRINT_VIEW,
                    "native_fingerprint_error_description", R.string.nnl_asm_native_fps_error_description);
        } else {
            // this portion only shown when fingerprint available

            if (fallbackTitle != null && !fallbackTitle.trim().isEmpty()) {
                // The fallback button is wired only for a non-blank title. onAuthenticationFailed
                // makes it visible after a failed match.
                binding.fallbackButton.setText(fallbackTitle);
                binding.fallbackButton.setOnClickListener(this::onFallbackClick);
            }

            binding.okCancelButton.setText(UiConfig.getText(getContext(), UIConfigTags.LEVELS_FINGERPRINT_VIEW,
                    "cancel_button", R.string.nnl_asm_native_fps_cancel));

            // The handler updates the icon and status views itself and sends authenticated, failed
            // and error events back to this fragment.
            fingerprintHandler = new FpUiHandler(binding.includedFpsDialog.fingerprintIcon, binding.includedFpsDialog.fingerprintStatus, this);
            fingerprintHandler.startListening(cryptoObject);
        }

        // Title and description are set after both branches so the error description chosen above
        // takes effect.
        getDialog().setTitle(UiConfig.getText(getContext(), UIConfigTags.LEVELS_FINGERPRINT_VIEW,
                "fingerprint_title", R.string.nnl_asm_native_fps_title));
        binding.includedFpsDialog.fingerprintDescription.setText(descriptionText);


        return binding.getRoot();
    }

    @Override
    public void onAuthenticated(FingerprintManager.AuthenticationResult authenticationResult) {
        // The activity may already be gone when a late callback arrives, hence the null check.
        // Each fingerprint event restarts the activity's inactivity timer.
        if (getActivity() != null) {
            ((FpActivity) getActivity()).resetInactivityTimer();
        }
        result = RESULT.SUCCESS;
        this.authenticationResult = authenticationResult;

        // dismiss can throw, for example IllegalStateException once instance state is saved. It is
        // caught and logged so the fingerprint callback does not crash.
        try {
            dismiss();
        } catch (RuntimeException e) {
            Logger.e(TAG, "Fail to dismiss FP dialog", e);
        }
    }

    @Override
    public void onAuthenticationFailed() {
        if (getActivity() != null) {
            ((FpActivity) getActivity()).resetInactivityTimer();
        }
        // A non-blank fallback title makes the fallback button visible after the first
        // unrecognized finger. A failed match does not end the dialog.
        if (fallbackTitle != null && !fallbackTitle.trim().isEmpty()) {
            binding.fallbackButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(int code) {
        Logger.e(TAG, "Fingerprint returned error code: " + code);
        if (getActivity() != null) {
            ((FpActivity) getActivity()).resetInactivityTimer();
        }
        // Maps platform error codes to outcomes: temporary or permanent lockout gives
        // USER_LOCKOUT, CANCELED gives SYSTEM_CANCELED, USER_CANCELED gives CANCEL, and any other
        // code gives ERRORAUTH. CANCELED only gets here after FpUiHandler has used up its
        // restarts.
        switch (code) {
            case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT:
            case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT: {
                result = RESULT.USER_LOCKOUT;
                break;
            }
            case FingerprintManager.FINGERPRINT_ERROR_CANCELED: {
                result = RESULT.SYSTEM_CANCELED;
                break;
            }
            case FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED: {
                result = RESULT.CANCEL;
                break;
            }
            default: {
                result = RESULT.ERRORAUTH;
            }
        }

        try {
            dismiss();
        } catch (RuntimeException e) {
            Logger.e(TAG, "Fail to dismiss FP dialog", e);
        }
    }

    @Override
    public void onPause() {
        Logger.v(TAG, "onPause");
        super.onPause();

        FpActivity activity = (FpActivity) getActivity();

        // Reporting happens only while the activity's mAttachedToWindow flag is true. Listening is
        // stopped first so that no fingerprint callback changes `result` after it has been handed
        // to onCompleted.
        if (activity.mAttachedToWindow) {
            if (fingerprintHandler != null) {
                fingerprintHandler.stopListening();
            }
            ((FpActivity) getActivity()).onCompleted(result, authenticationResult);

            try {
                dismiss();
            } catch (RuntimeException e) {
                Logger.e(TAG, "Fail to dismiss FP dialog", e);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The device mode from config decides the display. no_icon makes the icon INVISIBLE, which
        // keeps its layout space. hide hides the dialog window while the fingerprint listener
        // started in onCreateView keeps running.
        switch (FingerprintUIConfig.get(getContext()).currentDevice().mode) {
            case no_icon: {
                binding.includedFpsDialog.fingerprintIcon.setVisibility(View.INVISIBLE);
                break;
            }
            case hide: {
                getDialog().hide();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // For the bottom sheet, a global layout listener runs on each layout pass. It forces the
        // expanded state and a zero peek height so the sheet never rests half-open.
        if (FingerprintUIConfig.get(getContext()).useBottomSheetDialog) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) getDialog()).findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setPeekHeight(0);
            });
        }
        ((View) getView().getParent()).setBackgroundColor(Color.TRANSPARENT);
    }
}
