/*
 * Validates the username field, accepting text made only of ASCII letters and digits or text the
 * EmailValidationPredicate accepts, and shows a format error otherwise. The rule is wrapped in a
 * Monitor on this field's text once inflation finishes, and secondaryValidatorItem sets or clears
 * the error on each result.
 */
package com.meltetec.android.mcm.ui.signup.credentials;

import android.content.Context;
import android.util.AttributeSet;

import com.google.common.base.Predicate;
import com.meltetec.android.mcm.ui.signup.R;
import com.meltetec.android.uicomponents.validator.EmailValidationPredicate;
import com.meltetec.android.uicomponents.validator.Monitor;
import com.meltetec.android.uicomponents.validator.Validator;
import com.meltetec.android.uicomponents.validator.ValidatorTextLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;

public class UsernameTextLayout extends ValidatorTextLayout {
	/**
	 * Anchored at both ends, so "jdoe42" matches, while "j.doe" or an empty string does not and
	 * must pass the email check instead.
	 */
	public static final Pattern USERNAME_REGEX = Pattern.compile("^[a-zA-Z0-9]+$");

	public static final Predicate<String> usernameFormatRule = username -> {
		Matcher matcher = USERNAME_REGEX.matcher(username);
		boolean isAlphaNumeric = matcher.find();
		boolean isEmail = new EmailValidationPredicate().apply(username);
		return isEmail || isAlphaNumeric;
	};

	public Monitor<String> usernameFormat;

	public UsernameTextLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override public void onFinishInflate() {
		super.onFinishInflate();
		usernameFormat = new Monitor<>(Validator.textMonitor(this), usernameFormatRule);
	}

	@Override
	public Observable<Boolean> secondaryValidatorItem() {
		return usernameFormat.observable().
			doOnNext(isValid -> {
				if (isValid) {
					this.setError(null);
				} else {
					this.setError(getContext().getString(R.string.error_username_format));
				}
			});
	}
}
