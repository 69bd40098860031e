/*
 * Routes biometric matcher calls by the "keyType" entry in the caller's database extensions,
 * parsed as a BiometricRegKeyType. For authentication, BOUND goes to the strong matcher, whose
 * prompt unlocks the caller's signature, and UNBOUND goes to the weak matcher. For registration,
 * BOUND goes to the weak matcher's prompt and UNBOUND returns SUCCESS at once without any UI.
 * Enrollment is read from BiometricManager on API 29 and later, and from FingerprintManager below
 * that.
 */
package com.dorrotro.android.client.asm.authui.fps;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import com.dorrotro.android.client.asm.authenticator.BiometricClass25AuthenticatorKernel;
import com.dorrotro.android.client.asm.authenticator.matcherparams.KSMatcherInParams;
import com.dorrotro.android.client.asm.authenticator.matcherparams.KSMatcherOutParams;
import com.dorrotro.android.client.asm.sdk.IMatcher;
import com.dorrotro.android.client.asm.sdk.ProtocolType;

import java.security.InvalidParameterException;

@TargetApi(28)
public class BiometricClass25Matcher implements IMatcher
{
    /**
     * Both delegates are built once from the same context and protocol type and kept for the life
     * of this matcher.
     */
    public final BiometricMatcher.WeakMatcher weakMatcher;
    public final BiometricMatcher.StrongMatcher strongMatcher;
    public final Context context;
    
    public BiometricClass25Matcher(final Context context, final ProtocolType protocolType) {
        this.context = context;
        this.weakMatcher = new BiometricMatcher.WeakMatcher(context, protocolType);
        this.strongMatcher = new BiometricMatcher.StrongMatcher(context, protocolType);
    }
    
    @Override
    public MatcherOutParams authenticate(final MatcherInParams matcherInParams) {
        // A missing key becomes the empty string, which names no constant, so valueOf throws and
        // the catch reports InvalidParameterException. The lookup is by exact constant name, so
        // "bound" in lower case also fails.
        final String keyType = matcherInParams.getDbExtensions().containsKey("keyType") ? matcherInParams.getDbExtensions().get("keyType") : "";
        BiometricClass25AuthenticatorKernel.BiometricRegKeyType biometricRegKeyType;
        try {
            biometricRegKeyType = BiometricClass25AuthenticatorKernel.BiometricRegKeyType.valueOf(keyType);
        }
        catch (IllegalArgumentException ex) {
            throw new InvalidParameterException("Invalid key type in matcher params");
        }
        // Any constant other than BOUND and UNBOUND is rejected by the default branch.
        switch (biometricRegKeyType) {
            case BOUND: {
                return this.strongMatcher.authenticate(matcherInParams);
            }
            case UNBOUND: {
                return this.weakMatcher.authenticate(matcherInParams);
            }
            default: {
                throw new InvalidParameterException("Invalid key type in matcher params");
            }
        }
    }
    
    @Override
    public MatcherDefinedParamsClassList getMatcherDefinedParamsClassList() {
        return new MatcherDefinedParamsClassList(KSMatcherInParams.class, KSMatcherOutParams.class, MatcherSettingsInParams.class, MatcherSettingsOutParams.class);
    }
    
    @Override
    public EnrollState isUserEnrolled() {
        // Only BIOMETRIC_ERROR_NONE_ENROLLED counts as not enrolled here, so other results, such
        // as missing hardware, report ENROLLED.
        if (Build.VERSION.SDK_INT >= 29) {
            return (this.context.getSystemService(BiometricManager.class).canAuthenticate() == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) ? EnrollState.NOT_ENROLLED : EnrollState.ENROLLED;
        }
        // Below API 29 both checks must pass: hardware that is present but has no enrolled
        // fingerprints gives NOT_ENROLLED.
        final FingerprintManager fingerprintManager = this.context.getSystemService(FingerprintManager.class);
        return (fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()) ? EnrollState.ENROLLED : EnrollState.NOT_ENROLLED;
    }
    
    @Override
    public boolean isUserIDValid(final byte[] array) {
        // Every user ID is accepted, including an empty or null array.
        return true;
    }
    
    @Override
    public MatcherOutParams register(final MatcherInParams matcherInParams) {
        final String keyType = matcherInParams.getDbExtensions().containsKey("keyType") ? matcherInParams.getDbExtensions().get("keyType") : "";
        BiometricClass25AuthenticatorKernel.BiometricRegKeyType biometricRegKeyType;
        try {
            biometricRegKeyType = BiometricClass25AuthenticatorKernel.BiometricRegKeyType.valueOf(keyType);
        }
        catch (IllegalArgumentException ex) {
            throw new InvalidParameterException("Invalid key type in matcher params");
        }
        switch (biometricRegKeyType) {
            case BOUND: {
                return this.weakMatcher.register(matcherInParams);
            }
            case UNBOUND: {
                // No prompt is shown and no signature is set on the result.
                return new KSMatcherOutParams.KSMatcherOutParamsBuilder().setMatchResult(RESULT.SUCCESS).createKSMatcherOutParams(this.context);
            }
            default: {
                throw new InvalidParameterException("Invalid key type in matcher params");
            }
        }
    }
    
    @Override
    public void cancel() {
    }
    
    @Override
    public MatcherSettingsOutParams settings(final MatcherSettingsInParams matcherSettingsInParams) {
        // Settings changes are not supported, and every call reports ERRORAUTH.
        return new MatcherSettingsOutParams(RESULT.ERRORAUTH);
    }
}
