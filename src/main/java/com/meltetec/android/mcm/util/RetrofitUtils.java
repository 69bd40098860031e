package com.meltetec.android.mcm.util;

import com.meltetec.android.mcm.api.value.GenericErrorResponse;

import java.util.List;

public class RetrofitUtils {

  /**
   * pull generic error detail message
   * @return null if not found
   */
  public static String errorDetail(GenericErrorResponse genericErrorResponse) {
    String detail = null;
    if (genericErrorResponse != null) {
      detail = genericErrorResponse.getDetail();
      // An empty detail becomes null, so callers need only a null check.
      if (StringUtils.isEmpty(detail)) {
        detail = null;
      }
    }
    return detail;
  }

  /**
   * read the error body of a retrofit error as a generic error response
   * @return null if not found
   */
  public static GenericErrorResponse genericErrorResponse(Throwable t) {
    GenericErrorResponse response = null;
    // Only a RetrofitException carries an error body; any other throwable, or null, yields null.
    if (t instanceof RetrofitException) {
      response = ((RetrofitException) t).getErrorBodyAs(GenericErrorResponse.class);
    }
    return response;
  }

  /**
   * pull error message from errors array
   * @return null if not found
   */
  public static String errorStringFromErrors(Throwable t) {
    StringBuilder errorSb = null;
    GenericErrorResponse genericErrorResponse = genericErrorResponse(t);
    if (genericErrorResponse != null) {
      List<GenericErrorResponse.Error> errors = genericErrorResponse.getErrors();
      // An absent or empty errors list returns null rather than an empty string.
      if (errors != null && errors.size() > 0) {
        errorSb = new StringBuilder();
        for (int i = 0; i < errors.size(); i++) {
          errorSb.append(errors.get(i).getMessage());
          // The newline goes only between messages, so three errors give three lines and no
          // trailing newline.
          if (i + 1 < errors.size()) {
            errorSb.append("\n");
          }
        }
      }
    }
    return (errorSb != null) ? errorSb.toString() : null;
  }

}
