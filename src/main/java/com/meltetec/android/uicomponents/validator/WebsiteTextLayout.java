/*
 * Website field whose secondary check validates URL format through WebsiteValidationPredicate and
 * shows that predicate's last error message. Primary presence can be waived with
 * shouldAllowEmptyWebsite, which must be called before the Validator subscribes, because the flag
 * is read when the stream is built.
 */
package com.meltetec.android.uicomponents.validator;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.util.PatternsCompat;

import com.google.common.base.Predicate;
import com.meltetec.android.uicomponents.R;

import rx.Observable;

public class WebsiteTextLayout extends ValidatorTextLayout {

  public Monitor<String> websiteFormat;
  public WebsiteValidationPredicate validationPredicate;
  public boolean allowEmptyWebsite = false;

  public WebsiteTextLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    validationPredicate = new WebsiteValidationPredicate();
    websiteFormat = new Monitor<>(Validator.textMonitor(this), validationPredicate);
  }

  @Override
  public Observable<Boolean> primaryValidatorItem() {
    // Emits true once and completes, so this field counts as valid even while empty.
    if (allowEmptyWebsite) return Observable.just(true);
    return super.primaryValidatorItem();
  }

  @Override
  public Observable<Boolean> secondaryValidatorItem() {
    return websiteFormat.observable()
            .doOnNext(isValid -> {
              if (isValid) {
                setError(null);
              } else {
                // map has just run apply on the same text, so errorMessage holds the reason for
                // this false result.
                setError(getContext().getString(validationPredicate.errorMessage()));
              }
            });
  }

  public static class WebsiteValidationPredicate implements Predicate<String> {

    /**
     * Stays 0 until apply first rejects input. It is read only after a false result.
     */
    public int errorMessage;

    @Override public boolean apply(String website) {
      String facebook = "https://facebook.com/";
      String twitter = "https://twitter.com/";
      // Null or empty input passes. Presence is left to the primary check.
      if (website != null && !website.isEmpty()) {
        if (!PatternsCompat.WEB_URL.matcher(website).matches()) {
          errorMessage = R.string.website_format_error_message;
          return false;
        } else if (facebook.equals(website) || twitter.equals(website)) {
          errorMessage = R.string.website_format_media_error_message;
          return false;
        }
      }
      return true;
    }

    public int errorMessage() {
      return errorMessage;
    }
  }

  public void shouldAllowEmptyWebsite(boolean allowEmptyWebsite) {
    this.allowEmptyWebsite = allowEmptyWebsite;
  }
}
