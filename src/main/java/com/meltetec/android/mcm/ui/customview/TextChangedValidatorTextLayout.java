/*
 * Text input layout that counts as valid only when its text differs from a reference string.
 * setOriginalText must be called before primaryValidatorItem, which throws otherwise. The text
 * monitor is built in onFinishInflate, once the child views exist.
 */
package com.meltetec.android.mcm.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.meltetec.android.mcm.ui.SmartTextInputLayout;
import com.meltetec.android.uicomponents.validator.Monitor;
import com.meltetec.android.uicomponents.validator.Validator;
import com.meltetec.android.uicomponents.validator.ValidatorView;

import rx.Observable;

public class TextChangedValidatorTextLayout extends SmartTextInputLayout implements ValidatorView {
    public Monitor<String> textChanged;
    /**
     * Reference value; text equal to it counts as unchanged and therefore invalid.
     */
    public String originalText;

    public TextChangedValidatorTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOriginalText(String originalText) {
        this.originalText = originalText;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The predicate reads originalText each time text arrives, so it always compares against
        // the latest value that was set.
        textChanged = new Monitor<>(Validator.textMonitor(this), text -> !originalText.equals(text));
    }

    @Override
    public Observable<Boolean> primaryValidatorItem() {
        // Fails fast because the comparison above needs a reference string.
        if (originalText == null) {
            throw new IllegalArgumentException("Original text not set");
        }
        return textChanged.observable();
    }

    @Override
    public Observable<Boolean> secondaryValidatorItem() {
        // Only the changed-text check applies; there is no secondary condition.
        return Observable.empty();
    }
}
