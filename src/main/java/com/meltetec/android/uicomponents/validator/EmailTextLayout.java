/*
 * Extends the text-presence field so its secondary check validates the email format and sets or
 * clears a format error on each emission. Primary validation is still inherited presence.
 */
package com.meltetec.android.uicomponents.validator;

import android.content.Context;
import android.util.AttributeSet;

import com.meltetec.android.uicomponents.R;

import rx.Observable;

public class EmailTextLayout extends ValidatorTextLayout {

  public Monitor<String> emailFormat;
  public EmailValidationPredicate validationPredicate;

  public EmailTextLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public void onFinishInflate() {
    super.onFinishInflate();
    validationPredicate = new EmailValidationPredicate();
    // This is built after inflation because textMonitor needs the inflated EditText. Calling
    // secondaryValidatorItem earlier would dereference a null emailFormat.
    emailFormat = new Monitor<>(Validator.textMonitor(this), validationPredicate);
  }

  @Override public Observable<Boolean> secondaryValidatorItem() {
    return emailFormat.observable()
        .doOnNext(isValid -> {
          if (isValid) {
            setError(null);
          } else {
            setError(getContext().getString(R.string.email_format_error_message));
          }
        });
  }
}
