/*
 * Implements IMatcher on top of the platform fingerprint API. register and authenticate both check
 * for KSMatcherInParams with a Signature, then call startFpsAction. startFpsAction launches
 * FpActivity through the caller's activity proxy, with the action ordinal, transaction text and
 * extras taken from extensions, and stores the outcome in `lastResult`. Each caller reads
 * `lastResult` right after that call; only on SUCCESS does it take the signature from the returned
 * crypto object. ActivityParams carries the Signature to the activity and also serves as the
 * callback for a preliminary authenticate call that records lockout.
 */
package com.dorrotro.android.client.asm.authui.fps;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.util.Base64;

import com.dorrotro.android.client.asm.authenticator.matcherparams.KSMatcherInParams;
import com.dorrotro.android.client.asm.authenticator.matcherparams.KSMatcherOutParams;
import com.dorrotro.android.client.asm.sdk.IMatcher;
import com.dorrotro.android.client.asm.sdk.ProtocolType;
import com.dorrotro.android.client.utils.Logger;

import java.security.InvalidParameterException;
import java.security.Signature;

@TargetApi(23)
public class FpMatcher implements IMatcher {

    private static final String TAG = "FpMatcher";

    /**
     * Compared in ActivityParams together with the platform's temporary-lockout code when setting
     * the lockout flag.
     */
    public static final int FINGERPRINT_ERROR_LOCKOUT_PERMANENT = 9;
    public final Context context;

    // Used to communicate between FpActivity and FpMatcher
    public static class ActivityParams extends FingerprintManager.AuthenticationCallback {
        /**
         * Set by startFpsAction from the input params before the activity is launched.
         */
        public Signature signature;
        public boolean lockedOut = false;

        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            Logger.e(TAG, "onAuthenticationError: " + errMsgId + ", " + errString);
            // Each error callback overwrites the flag. A lockout code sets it true and any other
            // error code sets it false.
            lockedOut = errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT || errMsgId == FINGERPRINT_ERROR_LOCKOUT_PERMANENT;
        }
    }

    public static class ActivityStarterResult {
        public IMatcher.RESULT Result;
        public FingerprintManager.CryptoObject cryptoObject;
    }

    /**
     * Overwritten by every startFpsAction call. It is null only when the signature was missing.
     */
    public ActivityStarterResult lastResult;


    public FpMatcher(Context context, ProtocolType forProtocolType) {
        this.context = context;
    }

    public final void startFpsAction(int fpsActionOrdinal, MatcherInParams matcherInParams) {
        // The IllegalArgumentException thrown here is caught by register, which returns null.
        // authenticate does not catch it, so there it reaches the caller.
        if (!matcherInParams.getCallerActivityProxy().hasActivity()) {
            throw new IllegalArgumentException("Caller Activity is required for openning Fingerprint UI");
        }

        ActivityParams activityParams = new ActivityParams();

        // Authenticate without a crypto object; errors are reported to activityParams
        FingerprintManager fingerprintManager = context.getSystemService(FingerprintManager.class);
        try {
            // Preliminary authenticate with no crypto object and no cancellation signal; only
            // errors land in activityParams. A SecurityException is logged and the flow carries
            // on.
            fingerprintManager.authenticate(null,
                    null, 0, activityParams, null);
        } catch (SecurityException e) {
            Logger.e(TAG, "mFingerprintManager.authenticate failed with an exception", e);
        }

        ActivityStarterResult activityStarterResult = new ActivityStarterResult();
        // ERRORAUTH is the preset outcome, changed only by the enrollment check or the activity's
        // result.
        activityStarterResult.Result = RESULT.ERRORAUTH;
        activityParams.signature = ((KSMatcherInParams) matcherInParams).getSignatureObject();

        String transactionText = matcherInParams.getTransText();

        // A missing signature leaves `lastResult` null. register and authenticate both reject that
        // case before calling here.
        if (activityParams.signature == null) {
            Logger.e(TAG, "Missing input parameters");
            activityStarterResult = null;
        } else {

            Intent intent = matcherInParams.getCallerActivityProxy().createIntent(FpActivity.class);
            intent.putExtra("FPS_ACTION", fpsActionOrdinal);
            intent.putExtra("TRANS_TEXT", transactionText);

            // Extract specific data
            if (matcherInParams.getExtensions() != null) {
                for (Extension ext : matcherInParams.getExtensions()) {
                    // Prompt and fallback data are URL-safe Base64 without padding, decoded to
                    // strings with the default charset. showWhenLocked is a flag; its data is
                    // ignored. Unknown ids are skipped, and a repeated id overwrites the earlier
                    // extra.
                    switch (ext.id) {
                        case "dorrotro.prompt": {
                            String promptText = new String(Base64.decode(ext.data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
                            intent.putExtra("KEY_PROMPT_TEXT", promptText);
                            break;
                        }
                        case "dorrotro.fallback": {
                            String fallbackText = new String(Base64.decode(ext.data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
                            intent.putExtra("KEY_FALLBACK_TEXT", fallbackText);
                            break;
                        }
                        case "dorrotro.showWhenLocked": {
                            intent.putExtra("KEY_SHOW_WHEN_LOCKED", true);
                            break;
                        }
                    }
                }
            }

            Logger.i(TAG, "performFPSAuthenticator: Starting signing operation");

            EnrollState enrollState = isUserEnrolled();
            // When no fingerprint is enrolled, the activity is never started and the outcome is
            // USER_NOT_ENROLLED.
            if (enrollState == EnrollState.NOT_ENROLLED) {
                activityStarterResult.Result = RESULT.USER_NOT_ENROLLED;
            } else {
                // The proxy's return value is taken as the activity's outcome. A null return is
                // replaced below by a fresh ERRORAUTH result.
                activityStarterResult = (ActivityStarterResult) matcherInParams.getCallerActivityProxy().startActivityForResult(intent, activityParams);

                if (activityStarterResult == null || activityStarterResult.Result != RESULT.SUCCESS || activityStarterResult.cryptoObject == null) {
                    Logger.e(TAG, "performFPSAuthenticator: Fp Authenticate operation failed");
                }
                if (activityStarterResult == null) {
                    activityStarterResult = new ActivityStarterResult();
                    activityStarterResult.Result = RESULT.ERRORAUTH;
                }
            }
        }
        this.lastResult = activityStarterResult;
    }

    @Override
    public MatcherOutParams authenticate(MatcherInParams matcherInParams) {

        EnrollState enrollState = isUserEnrolled();
        // authenticate returns null when no fingerprint is enrolled, before checking params.
        // register has no such check and instead gets USER_NOT_ENROLLED from startFpsAction.
        if (enrollState != EnrollState.ENROLLED) {
            Logger.e(TAG, "Fingerprint not enrolled");
            return null;
        } else {
            KSMatcherInParams ksMatcherInParams = (KSMatcherInParams) matcherInParams;

            // Params of any other type fail at the cast with ClassCastException, before this null
            // check.
            if (ksMatcherInParams == null || ksMatcherInParams.getSignatureObject() == null) {
                throw new InvalidParameterException("Invalid KeyMatcherInparams");
            }

            startFpsAction(FpActivity.FPS_ACTION.AUTHENTICATE.ordinal(), matcherInParams);

            Signature outSignature = null;

            // The signature is read only on SUCCESS. Any other outcome yields a null auth
            // signature paired with that result.
            if (lastResult.Result == RESULT.SUCCESS) {
                outSignature = lastResult.cryptoObject.getSignature();
            } else {
                Logger.e(TAG, "Perform Fp Authentication failed");
            }

            return new KSMatcherOutParams.KSMatcherOutParamsBuilder().setAuthSignature(outSignature).setMatchResult(lastResult.Result).createKSMatcherOutParams(context);
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public EnrollState isUserEnrolled() {

        //Query the android device manager if the user has enrolled any fingerprint on the device
        FingerprintManager fingerprintManager = context.getSystemService(FingerprintManager.class);

        // ENROLLED needs both fingerprint hardware and at least one enrolled fingerprint.
        return (fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints())
                ? EnrollState.ENROLLED : EnrollState.NOT_ENROLLED;
    }

    @Override
    public boolean isUserIDValid(byte[] userID) {
        return true;
    }


    @Override
    public MatcherOutParams register(MatcherInParams matcherInParams) {
        try {
            Logger.i(TAG, "Creating Protected Key");

            KSMatcherInParams ksMatcherInParams = (KSMatcherInParams) matcherInParams;

            if (ksMatcherInParams == null || ksMatcherInParams.getSignatureObject() == null) {
                throw new InvalidParameterException("Invalid KeyMatcherInparams");
            }

            startFpsAction(FpActivity.FPS_ACTION.REGISTER.ordinal(), matcherInParams);

            Signature outSignature = null;

            if (lastResult.Result == RESULT.SUCCESS) {
                outSignature = lastResult.cryptoObject.getSignature();
            } else {
                Logger.e(TAG, "Perform Fp Authentication failed");
            }

            return new KSMatcherOutParams.KSMatcherOutParamsBuilder().setAuthSignature(outSignature).setMatchResult(lastResult.Result).createKSMatcherOutParams(context);

        } catch (IllegalArgumentException e) {
            Logger.e(TAG, "Key Generation failed", e);
            return null;
        }
    }

    @Override
    public MatcherSettingsOutParams settings(MatcherSettingsInParams settingsInParams) {
        // Settings are not handled by this matcher; every call reports ERRORAUTH.
        return new MatcherSettingsOutParams(RESULT.ERRORAUTH);
    }

    @Override
    public MatcherDefinedParamsClassList getMatcherDefinedParamsClassList() {
        return new MatcherDefinedParamsClassList(
                KSMatcherInParams.class,
                KSMatcherOutParams.class,
                MatcherSettingsInParams.class,
                MatcherSettingsOutParams.class);
    }
}
