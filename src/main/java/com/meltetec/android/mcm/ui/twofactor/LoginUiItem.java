package com.meltetec.android.mcm.ui.twofactor;

import com.meltetec.android.mcm.api.value.LoginResponse;
import com.meltetec.android.mcm.api.value.OAuthToken;
import com.meltetec.android.mcm.util.ExceptionHandlerKt;
import com.meltetec.android.mcm.util.StringUtils;

import java.util.List;

/**
 * Wraps a LoginResponse and answers the questions the login flow asks about it.
 */
public class LoginUiItem {
    public LoginResponse loginResponse;

    public LoginUiItem(LoginResponse response) {
        this.loginResponse = response;
    }

    public LoginResponse response() {
        return loginResponse;
    }

    /**
     * Is AS saying that the user needs to login with 2fa (two factor authentication)?
     */
    public boolean isTwoFactorRequired() {
        return !StringUtils.isEmpty(loginResponse.getTwoFactorChallengeId());
    }

    /**
     * Is AS saying the login request was successful? If it isn't, then the user needs to enter
     * their verification code.
     */
    public boolean isTwoFactorSuccessful() {
        // This is the exact negation of isTwoFactorRequired, so an empty challenge id counts as
        // success.
        return StringUtils.isEmpty(loginResponse.getTwoFactorChallengeId());
    }

    public boolean isSingleAccount() {
        return oAuthTokens().size() == 1;
    }

    /**
     * oAuthTokens() must not return null, or this check and the size checks nearby throw.
     */
    public boolean hasNoActiveAccounts() {
        return oAuthTokens().size() == 0;
    }

    public boolean needsPhoneVerification() {
        Boolean isUserVerified = loginResponse.isUserVerified();
        // Null is expected only when two-factor login is pending; if the debug helper does not
        // throw, phone verification is reported as not needed.
        if (isUserVerified == null) {
            ExceptionHandlerKt.throwIllegalArgumentExceptionOnDebug("isUserVerified should only be null if 2fa is enabled.");
            return false;
        }
        // Requires both a phone number and an explicit false.
        return loginResponse.getPhoneNumber() != null && !isUserVerified;
    }

    public boolean needsToCompleteWebSignup() {
        // Only a single-account login is checked; with several accounts this is always false.
        return isSingleAccount() && !oAuthTokens().get(0).getAccountSetupComplete();
    }

    public List<OAuthToken> oAuthTokens() {
        return loginResponse.getOAuthTokens();
    }
}
