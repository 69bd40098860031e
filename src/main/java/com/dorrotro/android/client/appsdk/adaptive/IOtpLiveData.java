package com.dorrotro.android.client.appsdk.adaptive;

/** The OTP method's dialogs: asking for the address, confirming it, asking for the code, the end. */
public interface IOtpLiveData {

    enum OtpMethodType {
        EMAIL,
        SMS
    }

    void onGetIdentifier(IMethodUI.OperationType operationType, OtpMethodType otpMethodType, OtpMethodUI.OtpStatus status);

    void onConfirmIdentifier(OtpMethodType otpMethodType, String identifier);

    void onGetCode(OtpMethodUI.OtpStatus status);

    void onFinish(OtpMethodUI.OtpStatus status);
}
