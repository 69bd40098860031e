/*
 * Validates the password field against five pattern rules and a 50-character cap, showing the
 * failed rule's message as the field error. onFinishInflate wraps the predicate in a Monitor on
 * this field's text, and secondaryValidatorItem sets or clears the error from each result using
 * the message the predicate stored, so it must not run before inflation ends.
 */
package com.meltetec.android.mcm.ui.signup.credentials;

import android.content.Context;
import android.util.AttributeSet;

import com.google.common.base.Predicate;
import com.meltetec.android.mcm.ui.signup.R;
import com.meltetec.android.uicomponents.validator.Monitor;
import com.meltetec.android.uicomponents.validator.Validator;
import com.meltetec.android.uicomponents.validator.ValidatorTextLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;

public class PasswordTextLayout extends ValidatorTextLayout {
	public static final Pattern LOWERCASE_REGEX = Pattern.compile("[a-z]");
	public static final Pattern UPPCASE_REGEX = Pattern.compile("[A-Z]");
	public static final Pattern NUMBER_REGEX = Pattern.compile("\\d");
	/**
	 * \W matches any character that is not a letter, digit or underscore, so a space counts as
	 * special.
	 */
	public static final Pattern SPECIAL_REGEX = Pattern.compile("[\\W]");
	/**
	 * With find() this needs at least eight characters from the start, none of them a line
	 * terminator.
	 */
	public static final Pattern MIN_LENGTH_REGEX = Pattern.compile("^.{8}");

	/**
	 * A HashMap does not keep insertion order, so when several rules fail, which message is
	 * reported depends on the map's iteration order.
	 */
	public static final HashMap<Pattern, Integer> VALIDATOR_MAP = new HashMap<Pattern, Integer>() {{
		put(LOWERCASE_REGEX, R.string.password_lowercase_char_error);
		put(UPPCASE_REGEX, R.string.password_uppercase_char_error);
		put(NUMBER_REGEX, R.string.password_number_error);
		put(SPECIAL_REGEX, R.string.password_special_char_error);
		put(MIN_LENGTH_REGEX, R.string.password_min_length_error_message);
	}};

	public Monitor<String> passwordLength;
	public PasswordValidationPredicate passwordValidationPredicate;

	public PasswordTextLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override public void onFinishInflate() {
		super.onFinishInflate();
		passwordValidationPredicate = new PasswordValidationPredicate();
		passwordLength = new Monitor<>(Validator.textMonitor(this), passwordValidationPredicate);
	}

	@Override
	public Observable<Boolean> secondaryValidatorItem() {
		return passwordLength.observable().
			doOnNext(isValid -> {
				if (isValid) {
					this.setError(null);
				} else {
					this.setError(getContext().getString(passwordValidationPredicate.errorMessage()));
				}
			});
	}

	public static class PasswordValidationPredicate implements Predicate<String> {

		public int errorMessage;

		// Remembers the message of the first rule the input fails
		@Override public boolean apply(String input) {
			for (Map.Entry<Pattern, Integer> entry : VALIDATOR_MAP.entrySet()) {
				Pattern regex = entry.getKey();
				Matcher matcher = regex.matcher(input);
				if (!matcher.find()) {
					errorMessage = entry.getValue();
					return false;
				}
			}

			// The cap is checked only after every pattern passes; for example "abcDEF1!" passes
			// all five and its length 8 is within 50, so it is valid.
			if (input.length() > 50) {
				errorMessage = R.string.password_max_length_error_message;
				return false;
			}

			return true;
		}

		public int errorMessage() {
			return errorMessage;
		}
	}
}
