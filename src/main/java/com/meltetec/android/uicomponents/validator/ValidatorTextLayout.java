/*
 * TextInputLayout that takes part in Validator. Its primary and secondary streams both apply the
 * text-presence rule to the EditText's text changes. The secondary stream also sets a
 * required-field error while the text is blank and clears it otherwise.
 */
package com.meltetec.android.uicomponents.validator;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;
import com.meltetec.android.uicomponents.R;

import rx.Observable;

public class ValidatorTextLayout extends TextInputLayout implements ValidatorView {

    public Monitor<String> textPresent;

    public ValidatorTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // This is created after inflation because the EditText child is needed. Each observable
        // call maps the same text stream through the rule again.
        textPresent =
                new Monitor<>(Validator.textMonitor(this), Validator.textPresentRule);
    }

    @Override
    public Observable<Boolean> primaryValidatorItem() {
        return textPresent.observable();
    }

    @Override
    public Observable<Boolean> secondaryValidatorItem() {
        return textPresent.observable()
                .doOnNext(isValid -> {
                    if (isValid) {
                        setError(null);
                    } else {
                        setError(getContext().getString(R.string.required_field));
                    }
                });
    }
}
