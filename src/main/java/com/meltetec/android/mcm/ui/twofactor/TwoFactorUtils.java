/*
 * Maps a two-factor error response to an error kind by testing its detail text against known
 * messages.
 */
package com.meltetec.android.mcm.ui.twofactor;

import com.meltetec.android.mcm.api.value.GenericErrorResponse;
import com.meltetec.android.mcm.util.RetrofitUtils;
import com.meltetec.android.mcm.util.StringUtils;

public class TwoFactorUtils {
  /**
   * Texts that the passcode check compares the detail against.
   */
  public static final String[] PASSCODE_INVALID_TEXT = {"passcode invalid", "Incorrect verification code"};

  /**
   * A null response counts as NETWORK, and a detail that errorDetail returns as null leaves
   * UNKNOWN. The passcode test runs first, so a detail passing both tests is INCORRECT_CODE, and
   * one passing neither stays UNKNOWN.
   */
  public static TwoFactorUtils.TwoFactorErrorType TwoFactorErrorType(GenericErrorResponse genericErrorResponse) {
    TwoFactorUtils.TwoFactorErrorType errorType = TwoFactorErrorType.UNKNOWN;
    String errorDetail = RetrofitUtils.errorDetail(genericErrorResponse);
    if (genericErrorResponse == null) {
      errorType = TwoFactorErrorType.NETWORK;
    } else if (errorDetail != null) {
      if (StringUtils.isSubsetOf(errorDetail, PASSCODE_INVALID_TEXT)) {
        errorType = TwoFactorErrorType.INCORRECT_CODE;
      } else if (errorDetail.contains("two_factor_challenge_id invalid")) {
        errorType = TwoFactorErrorType.EXPIRED;
      }
    }
    return errorType;
  }

  /**
   * TwoFactorErrorType
   * EXPIRED: the two factor challenge has expired
   * INCORRECT_CODE: incorrect code entered by user
   */
  public enum TwoFactorErrorType {
    EXPIRED, NETWORK, INCORRECT_CODE, UNKNOWN
  }
}
