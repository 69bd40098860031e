/*
 * Walks the user through the OTP steps of an adaptive operation with three blocking dialogs:
 * entering an identifier, confirming where the code will be sent, and typing the received code.
 * Each show method calls activityProxy.executeInActivity, which builds the dialog in an activity
 * and waits until a button handler or the cancel listener passes an OtpUIResult to
 * activityProxy.onResult. That result then selects the otpMethodUI call: process, resend or
 * cancel. The fields methodType, operationType, identifier and otpCode carry state between the
 * callbacks, the dialogs and the follow-up calls, so they must be set before the matching dialog
 * is built. A failure to show any dialog is treated as Cancel.
 */
package com.dorrotro.android.client.appsdk.adaptive;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.dorrotro.android.client.appsdk.adaptive.databinding.AdaptiveOtpInitDialogBinding;
import com.dorrotro.android.client.appsdk.adaptive.databinding.AdaptiveVerifyGetCodeDialogBinding;
import com.dorrotro.android.client.appsdk.adaptive.databinding.AdaptiveVerifyOtpPromptDialogBinding;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.DialogBuilder;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.ToastMessage;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;
import com.dorrotro.android.client.utils.ViewWrapper;

class DefaultOtpLiveData implements IOtpLiveData, DialogInterface.OnCancelListener {
    @NonNull
    public final ActivityProxy activityProxy;
    @NonNull
    public final OtpMethodUI otpMethodUI;
    /**
     * The dialog currently shown. Each create method overwrites it, and the click handlers dismiss
     * it through this field.
     */
    public AlertDialog dialog;

    // store the type here to have it available in the dialog
    public IOtpLiveData.OtpMethodType methodType;
    /**
     * Written by onConfirmIdentifier or onInitConfirmClick, and shown in the confirm and prompt
     * dialogs.
     */
    public String identifier;
    /**
     * Set only once the prompt dialog receives a non-empty code; read by showOtpPromptDialog after
     * a Success result.
     */
    public String otpCode;
    /**
     * Picks the title of the identifier dialog; any value other than AUTHENTICATION or
     * REGISTRATION leaves the title empty.
     */
    public IMethodUI.OperationType operationType;

    public DefaultOtpLiveData(@NonNull ActivityProxy activityProxy,
                              @NonNull OtpMethodUI otpMethodUI) {
        this.activityProxy = activityProxy;
        this.otpMethodUI = otpMethodUI;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The back key on any of the three dialogs ends here and is reported as Cancel to the
        // waiting show method. The button handlers call dismiss, which does not reach this
        // listener, so each tap yields a single result.
        activityProxy.onResult(OtpUIResult.Cancel);
    }

    @Override
    public void onConfirmIdentifier(IOtpLiveData.OtpMethodType otpMethodType, String identifier) {
        // Both values are stored before the dialog is built because createGetCodeDialog reads
        // them.
        this.methodType = otpMethodType;
        this.identifier = identifier;
        requestConfirmIdentifier();
    }

    @Override
    public void onFinish(OtpMethodUI.OtpStatus status) {
        // Every non-success status, SESSION_EXPIRED included, is reported as a toast on the
        // application context, which needs no activity.
        if (status != OtpMethodUI.OtpStatus.SUCCESS) {
            ToastMessage.show(activityProxy.getApplicationContext(), status.getLocalizedMessage(activityProxy.getApplicationContext()));
        }
        // On an expired session, the waiting show method is released with Cancel, so it calls
        // otpMethodUI.cancel(), and the open dialog is closed. Other failures leave the dialog as
        // it is.
        if (status == OtpMethodUI.OtpStatus.SESSION_EXPIRED && dialog != null && dialog.isShowing()) {
            activityProxy.onResult(OtpUIResult.Cancel);
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onGetCode(OtpMethodUI.OtpStatus status) {
        // A non-success status appears as an error line in the new prompt dialog.
        showOtpPromptDialog(status);
    }

    @Override
    public void onGetIdentifier(IMethodUI.OperationType operationType, IOtpLiveData.OtpMethodType otpMethodType, OtpMethodUI.OtpStatus status) {
        // operationType and methodType must be stored first, because createOtpInitDialog reads
        // them for the title, subtitle and hint.
        this.operationType = operationType;
        this.methodType = otpMethodType;
        showOtpInitDialog(status);
    }

    /**
     * Values passed to activityProxy.onResult by the dialogs; only the prompt dialog produces
     * Resend.
     */
    public enum OtpUIResult {
        Success,
        Cancel,
        Resend,
    }

    public final void showOtpInitDialog(@NonNull OtpMethodUI.OtpStatus status) {
        OtpUIResult result;
        try {
            result = activityProxy.executeInActivity(activity -> createOtpInitDialog(status, activity));
        } catch (IllegalStateException e) {
            // log the failure and treat it as a cancel
            Logger.e("DefaultOtpLiveData", "Failed to show OTPInitialize dialog", e);
            result = OtpUIResult.Cancel;
        }

        // Any result other than Success, including the Cancel from a failed show, cancels the OTP
        // method.
        if (result == OtpUIResult.Success) {
            otpMethodUI.processIdentifier(identifier);
        } else {
            otpMethodUI.cancel();
        }
    }

    public final void createOtpInitDialog(@NonNull OtpMethodUI.OtpStatus status, @NonNull Activity activity) {
        DialogBuilder dialogBuilder = DialogBuilder.getInstance(activity);
        AdaptiveOtpInitDialogBinding binding = AdaptiveOtpInitDialogBinding.inflate(LayoutInflater.from(dialogBuilder.getContext()));
        ViewWrapper viewWrapper = new ViewWrapper(binding.getRoot());
        viewWrapper.onShow();

        // Stays empty when operationType is neither AUTHENTICATION nor REGISTRATION.
        String title = "";

        if (this.operationType == IMethodUI.OperationType.AUTHENTICATION) {
            title = UiConfig.getText(
                    activity,
                    UIConfigTags.LEVELS_OTP_VIEW,
                    "otp_view_auth_title",
                    R.string.nnl_appsdk_adaptive_dialog_title_authenticate
            );
        } else if (this.operationType == IMethodUI.OperationType.REGISTRATION) {
            title = UiConfig.getText(
                    activity,
                    UIConfigTags.LEVELS_OTP_VIEW,
                    "otp_view_reg_title",
                    R.string.nnl_appsdk_adaptive_dialog_title_setup
            );
        }

        binding.otpDialogTitle.setText(title);

        // Generic texts that fit either kind of identifier; they are replaced below when
        // methodType is EMAIL or SMS.
        String subtitle = UiConfig.getText(activity, UIConfigTags.LEVELS_INPUT_OTP_VIEW,
                "input_otp_phone_or_email_description",
                R.string.nnl_appsdk_adaptive_account_description);

        String hint = UiConfig.getText(activity, UIConfigTags.LEVELS_INPUT_OTP_VIEW,
                "input_otp_phone_or_email_hint",
                R.string.nnl_appsdk_adaptive_hint_method
        );

        // methodType must be non-null here; onGetIdentifier sets it before this dialog is built.
        if (methodType.equals(IOtpLiveData.OtpMethodType.EMAIL)) {
            subtitle = UiConfig.getText(activity, UIConfigTags.LEVELS_INPUT_OTP_VIEW,
                    "input_otp_email_description",
                    R.string.nnl_appsdk_adaptive_add_email_dialog_1_title);
            hint = UiConfig.getText(activity, UIConfigTags.LEVELS_INPUT_OTP_VIEW,
                    "input_otp_email_hint",
                    R.string.nnl_appsdk_adaptive_hint_adaptive_email
            );
        } else if (methodType.equals(IOtpLiveData.OtpMethodType.SMS)) {
            subtitle = UiConfig.getText(activity, UIConfigTags.LEVELS_INPUT_OTP_VIEW,
                    "input_otp_phone_description",
                    R.string.nnl_appsdk_adaptive_add_phone_dialog_1_title);
            hint = UiConfig.getText(activity, UIConfigTags.LEVELS_INPUT_OTP_VIEW,
                    "input_otp_phone_hint",
                    R.string.nnl_appsdk_adaptive_hint_phone
            );
        }

        binding.tvAddRecoveryTitle.setText(subtitle);
        binding.etAddRecoveryInput.setHint(hint);
        // A failing status is shown above the input as soon as the dialog opens.
        if (status != OtpMethodUI.OtpStatus.SUCCESS) {
            binding.tvInitErrorMessage.setText(status.getLocalizedMessage(activity));
            binding.tvInitErrorMessage.setVisibility(View.VISIBLE);
        }
        // dialog is assigned before the click handlers are attached, because they dismiss it
        // through the field.
        dialog = dialogBuilder.create(binding.getRoot());
        binding.btnCancel.setOnClickListener(this::onInitCancelClick);
        binding.btnOk.setOnClickListener(v -> onInitConfirmClick(binding, activity, v));
        // Routes the back key to onCancel, which reports Cancel.
        dialog.setOnCancelListener(this);
        dialog.show();
    }

    public final void onInitCancelClick(View v) {
        // The result is sent before dismissing, and dismiss does not trigger onCancel, so no
        // second result follows.
        activityProxy.onResult(OtpUIResult.Cancel);
        dialog.dismiss();
    }

    public final void onInitConfirmClick(AdaptiveOtpInitDialogBinding binding, @NonNull Activity activity, View v) {
        String value = binding.etAddRecoveryInput.getText().toString().trim();
        identifier = value;
        // Empty input keeps the dialog open with an error line and sends no result, so the
        // showOtpInitDialog call keeps waiting.
        if (value.isEmpty()) {
            binding.tvInitErrorMessage.setText(UiConfig.getText(activity, UIConfigTags.LEVELS_OTP_VIEW,
                    "otp_view_empty_input", R.string.nnl_appsdk_adaptive_data_empty
            ));
            binding.tvInitErrorMessage.setVisibility(View.VISIBLE);
            return;
        }

        // Only a non-empty identifier reaches Success, which showOtpInitDialog then passes to
        // processIdentifier.
        activityProxy.onResult(OtpUIResult.Success);
        dialog.dismiss();
    }


    public final void requestConfirmIdentifier() {
        OtpUIResult result;
        try {
            // No input is read here; Success only confirms the identifier already stored.
            result = activityProxy.executeInActivity(this::createGetCodeDialog);
        } catch (IllegalStateException e) {
            // log the failure and treat it as a cancel
            Logger.e("DefaultOtpLiveData", "Failed to show GetCode dialog", e);
            result = OtpUIResult.Cancel;
        }

        // Success tells the method UI to go on with the stored identifier; any other result
        // cancels.
        if (result == OtpUIResult.Success) {
            otpMethodUI.processConfirmIdentifier();
        } else {
            otpMethodUI.cancel();
        }
    }

    public final void createGetCodeDialog(@NonNull Activity activity) {
        DialogBuilder dialogBuilder = DialogBuilder.getInstance(activity);
        AdaptiveVerifyGetCodeDialogBinding binding = AdaptiveVerifyGetCodeDialogBinding.inflate(LayoutInflater.from(dialogBuilder.getContext()));

        ViewWrapper viewWrapper = new ViewWrapper(binding.getRoot());
        viewWrapper.onShow();
        binding.tvAdaptiveData.setText(identifier);

        // Any type other than EMAIL, SMS included, gets the SMS description.
        if (methodType.equals(IOtpLiveData.OtpMethodType.EMAIL)) {
            binding.tvVerifySendingOtpSubDesc.setText(UiConfig.getText(activity,
                    UIConfigTags.LEVELS_CONFIRM_OTP_VIEW,
                    "confirm_email_otp_description",
                    R.string.nnl_appsdk_adaptive_add_email_dialog_2_sub_description));
        } else {
            binding.tvVerifySendingOtpSubDesc.setText(UiConfig.getText(activity,
                    UIConfigTags.LEVELS_CONFIRM_OTP_VIEW,
                    "confirm_sms_otp_description",
                    R.string.nnl_appsdk_adaptive_add_phone_dialog_2_sub_description));
        }

        dialog = dialogBuilder.create(binding.getRoot());

        binding.btnCancel.setOnClickListener(this::onGetCodeCancelClick);
        binding.btnOk.setOnClickListener(this::onGetCodeConfirmClick);
        dialog.setOnCancelListener(this);
        dialog.show();
    }

    public final void onGetCodeCancelClick(View v) {
        activityProxy.onResult(OtpUIResult.Cancel);
        dialog.dismiss();
    }

    public final void onGetCodeConfirmClick(View v) {
        activityProxy.onResult(OtpUIResult.Success);
        dialog.dismiss();
    }

    public final void showOtpPromptDialog(@NonNull OtpMethodUI.OtpStatus status) {
        OtpUIResult result;

        try {
            result = activityProxy.executeInActivity(activity -> createOtpPromptDialog(status, activity));
        } catch (IllegalStateException e) {
            // log the failure and treat it as a cancel
            Logger.e("DefaultOtpLiveData", "Failed to show OtpPrompt dialog", e);
            result = OtpUIResult.Cancel;
        }

        // Each result maps to one otpMethodUI call: Success sends the stored otpCode, Resend asks
        // for a new code, and Cancel ends the method.
        switch (result) {
            case Success:
                otpMethodUI.processCode(otpCode);
                break;
            case Resend:
                otpMethodUI.resendCode();
                break;
            case Cancel:
                otpMethodUI.cancel();
                break;
        }
    }

    public final void createOtpPromptDialog(OtpMethodUI.OtpStatus status, @NonNull Activity activity) {
        DialogBuilder dialogBuilder = DialogBuilder.getInstance(activity);
        AdaptiveVerifyOtpPromptDialogBinding binding = AdaptiveVerifyOtpPromptDialogBinding.inflate(LayoutInflater.from(dialogBuilder.getContext()));
        ViewWrapper viewWrapper = new ViewWrapper(binding.getRoot());
        viewWrapper.onShow();

        // EMAIL gets the email description; every other type gets the SMS one.
        binding.tvVerifySendingOtpSubDesc.setText(this.methodType.equals(IOtpLiveData.OtpMethodType.EMAIL) ?
                UiConfig.getText(activity, UIConfigTags.LEVELS_PROVIDE_OTP_VIEW,
                        "provide_email_otp_description",
                        R.string.nnl_appsdk_adaptive_add_email_dialog_2_sub_description) :
                UiConfig.getText(activity, UIConfigTags.LEVELS_PROVIDE_OTP_VIEW,
                        "provide_sms_otp_description",
                        R.string.nnl_appsdk_adaptive_add_phone_dialog_2_sub_description));

        binding.tvAdaptiveData.setText(this.identifier);

        // A failing status is shown in the error line from the start.
        if (status != OtpMethodUI.OtpStatus.SUCCESS) {
            binding.tvOtpErrorMessage.setText(status.getLocalizedMessage(activity));
            binding.tvOtpErrorMessage.setVisibility(View.VISIBLE);
        }

        dialog = dialogBuilder.create(binding.getRoot());

        binding.btnCancel.setOnClickListener(this::onPromptCancelClick);
        binding.btnOk.setOnClickListener(v -> onPromptConfirmClick(binding, activity, v));
        // Resend closes this prompt, and showOtpPromptDialog then calls resendCode.
        binding.btnResend.setOnClickListener(this::onResendClick);
        dialog.setOnCancelListener(this);
        dialog.show();
    }

    public final void onPromptCancelClick(View v) {
        activityProxy.onResult(OtpUIResult.Cancel);
        dialog.dismiss();
    }

    public final void onResendClick(View v) {
        activityProxy.onResult(OtpUIResult.Resend);
        dialog.dismiss();
    }

    public final void onPromptConfirmClick(AdaptiveVerifyOtpPromptDialogBinding binding, @NonNull Activity activity, View v) {
        String value = binding.etOtpPromptOtp.getText().toString().trim();
        // An empty code leaves the dialog open with an error and sends no result; otpCode keeps
        // its previous value.
        if (value.isEmpty()) {
            binding.tvOtpErrorMessage.setText(UiConfig.getText(activity, UIConfigTags.LEVELS_OTP_VIEW,
                    "otp_view_empty_code",
                    R.string.nnl_appsdk_adaptive_otp_code_empty
            ));
            binding.tvOtpErrorMessage.setVisibility(View.VISIBLE);
            return;
        }

        // otpCode must be set before onResult, since the released showOtpPromptDialog reads it
        // right away.
        this.otpCode = value;
        activityProxy.onResult(OtpUIResult.Success);
        dialog.dismiss();
    }
}
