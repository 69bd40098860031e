/*
 * Shows the platform BiometricPrompt and blocks the calling thread until the prompt ends, so
 * authenticate and register can return a matcher result synchronously. awaitPromptResult posts
 * showBiometricPrompt to the main looper and then waits on the zero-permit semaphore of a
 * BiometricResult that it shares with the BiometricAuthenticationCallback. The result, the
 * signature and the release must all come from that callback. StrongMatcher and WeakMatcher differ
 * only in isStrongBiometric, which picks the enrollment check, limits the prompt to strong
 * biometrics on API 30 and later, and decides whether the caller's signature is attached as a
 * crypto object. Prompt text comes from a Base64 extension or from UiConfig defaults.
 */
package com.dorrotro.android.client.asm.authui.fps;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Handler;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorrotro.android.client.asm.authenticator.matcherparams.KSMatcherInParams;
import com.dorrotro.android.client.asm.authenticator.matcherparams.KSMatcherOutParams;
import com.dorrotro.android.client.asm.sdk.IMatcher;
import com.dorrotro.android.client.asm.sdk.ProtocolType;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;

import java.security.InvalidParameterException;
import java.security.Signature;
import java.util.List;
import java.util.concurrent.Semaphore;

@TargetApi(28)
public abstract class BiometricMatcher implements IMatcher
{
    public final Context context;
    
    public BiometricMatcher(final Context context, final ProtocolType protocolType) {
        this.context = context;
    }
    
    /**
     * Must be called off the main thread. The prompt is posted to the main looper, so blocking
     * that looper here would keep the prompt from ever showing and the wait from ending.
     */
    public final BiometricResult awaitPromptResult(final MatcherInParams matcherInParams, final boolean isRegistration) {
        // The prompt needs an Activity from the caller proxy; without one the call fails before
        // anything is posted.
        if (!matcherInParams.getCallerActivityProxy().hasActivity()) {
            throw new IllegalArgumentException("Caller Activity is required for openning Biometric UI");
        }
        final BiometricResult biometricResult = new BiometricResult();
        final BiometricAuthenticationCallback biometricAuthenticationCallback = new BiometricAuthenticationCallback(biometricResult);
        new Handler(this.context.getMainLooper()).post(() -> this.showBiometricPrompt(biometricAuthenticationCallback, isRegistration, matcherInParams));
        try {
            // Blocks until the callback releases a permit on the shared latch. The fair semaphore
            // hands out permits in arrival order.
            biometricResult.latch.acquire();
            return biometricResult;
        }
        catch (InterruptedException cause) {
            // An interrupted wait cancels the visible prompt through the callback's signal before
            // failing, so the dialog does not outlive the call.
            biometricAuthenticationCallback.getCancellationSignal().cancel();
            throw new IllegalStateException("Problem during wait", cause);
        }
    }
    
    @Override
    public MatcherOutParams authenticate(final MatcherInParams matcherInParams) {
        if (matcherInParams == null) {
            throw new InvalidParameterException("Invalid KeyMatcherInparams");
        }
        // The result keeps its defaults, ERRORAUTH and a null signature, for any field the
        // callback did not fill.
        final BiometricResult promptResult = this.awaitPromptResult(matcherInParams, false);
        return new KSMatcherOutParams.KSMatcherOutParamsBuilder().setAuthSignature(promptResult.signature).setMatchResult(promptResult.result).createKSMatcherOutParams(this.context);
    }
    
    @Override
    public void cancel() {
    }
    
    @Override
    public MatcherDefinedParamsClassList getMatcherDefinedParamsClassList() {
        return new MatcherDefinedParamsClassList(KSMatcherInParams.class, KSMatcherOutParams.class, MatcherSettingsInParams.class, MatcherSettingsOutParams.class);
    }
    
    @Override
    public EnrollState isUserEnrolled() {
        // Only BIOMETRIC_ERROR_NONE_ENROLLED maps to NOT_ENROLLED on API 29 and later, so other
        // outcomes such as missing hardware report ENROLLED. For example, on API 30 the strong
        // matcher calls canAuthenticate with BIOMETRIC_STRONG and the weak matcher with
        // BIOMETRIC_WEAK.
        final int sdkInt = Build.VERSION.SDK_INT;
        int authenticators = BiometricManager.Authenticators.BIOMETRIC_WEAK;
        if (sdkInt > 29) {
            if (this.isStrongBiometric()) {
                authenticators = BiometricManager.Authenticators.BIOMETRIC_STRONG;
            }
            return (this.context.getSystemService(BiometricManager.class).canAuthenticate(authenticators) == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) ? EnrollState.NOT_ENROLLED : EnrollState.ENROLLED;
        }
        // API 29 has only the no-argument canAuthenticate, so the check cannot ask for a biometric
        // strength.
        if (Build.VERSION.SDK_INT == 29) {
            return (this.context.getSystemService(BiometricManager.class).canAuthenticate() == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) ? EnrollState.NOT_ENROLLED : EnrollState.ENROLLED;
        }
        // On API 28 the weak matcher reports ENROLLED without checking, while the strong matcher
        // needs fingerprint hardware and at least one enrolled fingerprint.
        if (!this.isStrongBiometric()) {
            return EnrollState.ENROLLED;
        }
        final FingerprintManager fingerprintManager = this.context.getSystemService(FingerprintManager.class);
        return (fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()) ? EnrollState.ENROLLED : EnrollState.NOT_ENROLLED;
    }
    
    @Override
    public boolean isUserIDValid(final byte[] array) {
        return true;
    }
    
    public abstract boolean isStrongBiometric();
    
    @Override
    public MatcherOutParams register(final MatcherInParams matcherInParams) {
        Logger.i("BiometricMatcher", "Creating Protected Key");
        if (matcherInParams == null) {
            throw new InvalidParameterException("Invalid KeyMatcherInparams");
        }
        // Uses the same blocking prompt as authenticate; only the default description text
        // differs.
        final BiometricResult promptResult = this.awaitPromptResult(matcherInParams, true);
        return new KSMatcherOutParams.KSMatcherOutParamsBuilder().setAuthSignature(promptResult.signature).setMatchResult(promptResult.result).createKSMatcherOutParams(this.context);
    }
    
    @Override
    public MatcherSettingsOutParams settings(final MatcherSettingsInParams matcherSettingsInParams) {
        return new MatcherSettingsOutParams(RESULT.ERRORAUTH);
    }
    
    public final void showBiometricPrompt(final BiometricAuthenticationCallback biometricAuthenticationCallback, final boolean isRegistration, final MatcherInParams matcherInParams) {
        // Runs on the main thread through the post in awaitPromptResult. The callback's timer is
        // started before the prompt is built.
        biometricAuthenticationCallback.startTimer();
        BiometricNoOpHelper.run();
        final BiometricPrompt.Builder titledBuilder = BiometricPromptBuilders.create(this.context).setTitle(UiConfig.getText(this.context, UIConfigTags.LEVELS_FINGERPRINT_VIEW, "native_biometric_title", R.string.nnl_asm_native_fps_bm_title));
        String customPrompt = null;
        if (matcherInParams.getExtensions() != null) {
            // The first "dorrotro.prompt" extension wins. Its data is Base64 text that replaces the
            // default description.
            for (final Extension extension : matcherInParams.getExtensions()) {
                if (extension.id.equals("dorrotro.prompt")) {
                    customPrompt = new String(Base64.decode(extension.data, 11));
                    break;
                }
            }
        }
        String text;
        // An empty or missing custom prompt falls back by case: the registration text when
        // registering, the transaction text when transaction text is present, and the sign-in text
        // otherwise.
        if (customPrompt == null || customPrompt.isEmpty()) {
            if (isRegistration) {
                text = UiConfig.getText(this.context, UIConfigTags.LEVELS_FIDO_VIEW, "method_message_register", R.string.nnl_asmsdk_uaf_reg_default_prompt);
            }
            else if (matcherInParams.getTransText() != null) {
                text = UiConfig.getText(this.context, UIConfigTags.LEVELS_METHODS_VIEW, "method_message_transaction", R.string.nnl_asmsdk_uaf_trans_default_prompt);
            }
            else {
                text = UiConfig.getText(this.context, UIConfigTags.LEVELS_METHODS_VIEW, "method_message_sign_in", R.string.nnl_asmsdk_uaf_auth_default_prompt);
            }
        }
        else {
            text = customPrompt;
        }
        // The negative button reports BIOMETRIC_ERROR_USER_CANCELED to the same callback, so a
        // cancel tap ends the wait through the same error path as other prompt errors.
        final BiometricPrompt.Builder promptBuilder = titledBuilder.setDescription(text).setNegativeButton(UiConfig.getText(this.context, UIConfigTags.LEVELS_FINGERPRINT_VIEW, "cancel_button", R.string.nnl_asm_native_fps_cancel), this.context.getMainExecutor(), (dialogInterface, n) -> biometricAuthenticationCallback.onAuthenticationError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Canceled by user"));
        // setConfirmationRequired exists only from API 29, so the options extension is ignored on
        // API 28.
        if (Build.VERSION.SDK_INT >= 29) {
            final List<Extension> extensions = matcherInParams.getExtensions();
            if (extensions != null && !extensions.isEmpty()) {
                for (final Extension extension : extensions) {
                    // Only the first "dorrotro.auth.biometric_options" extension is read.
                    // Confirmation is turned off only when its JSON has "confirmationRequired" set
                    // to false. A missing key, true, or null data keeps the builder default.
                    if (extension.id.equals("dorrotro.auth.biometric_options")) {
                        final byte[] data = extension.data;
                        if (data == null) {
                            break;
                        }
                        // The data is decoded with the platform default charset and must hold a
                        // JSON object. Anything else makes Gson throw on the main thread, and the
                        // prompt is not shown.
                        final JsonObject options = JsonParser.parseString(new String(data)).getAsJsonObject();
                        if (options.has("confirmationRequired") && options.get("confirmationRequired").getAsBoolean()) {
                            break;
                        }
                        if (!options.has("confirmationRequired")) {
                            break;
                        }
                        promptBuilder.setConfirmationRequired(false);
                        break;
                    }
                }
            }
        }
        // The weak matcher keeps the builder's default authenticators, and on API 28 and 29
        // neither matcher restricts them.
        if (Build.VERSION.SDK_INT >= 30) {
            if (this.isStrongBiometric()) {
                promptBuilder.setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG);
            }
        }
        final BiometricPrompt prompt = promptBuilder.build();
        if (this.isStrongBiometric()) {
            // The strong path requires matcherInParams to be a KSMatcherInParams; any other type
            // fails the cast here on the main thread. Its signature is what a successful prompt
            // authorizes.
            prompt.authenticate(BiometricCryptoObjects.create(((KSMatcherInParams)matcherInParams).getSignatureObject()), biometricAuthenticationCallback.getCancellationSignal(), this.context.getMainExecutor(), biometricAuthenticationCallback);
        }
        else {
            // The weak path has no crypto object, so success does not authorize any key operation.
            prompt.authenticate(biometricAuthenticationCallback.getCancellationSignal(), this.context.getMainExecutor(), biometricAuthenticationCallback);
        }
    }
    
    /**
     * Shared between the waiting thread and the callback. It starts as ERRORAUTH with no signature
     * and no permits, so acquire blocks until a release.
     */
    public static class BiometricResult
    {
        public RESULT result;
        public Signature signature;
        public final Semaphore latch;
        
        public BiometricResult() {
            super();
            this.result = RESULT.ERRORAUTH;
            this.signature = null;
            this.latch = new Semaphore(0, true);
        }
    }
    
    public static class StrongMatcher extends BiometricMatcher
    {
        public StrongMatcher(final Context context, final ProtocolType protocolType) {
            super(context, protocolType);
        }
        
        @Override
        public boolean isStrongBiometric() {
            return true;
        }
    }
    
    public static class WeakMatcher extends BiometricMatcher
    {
        public WeakMatcher(final Context context, final ProtocolType protocolType) {
            super(context, protocolType);
        }
        
        @Override
        public boolean isStrongBiometric() {
            return false;
        }
    }
}
