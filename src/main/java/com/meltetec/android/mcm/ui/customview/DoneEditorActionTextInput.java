/*
 * Text input whose onDoneEditorAction stream emits once for each IME done action and ignores other
 * editor actions.
 */
package com.meltetec.android.mcm.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import com.google.android.material.textfield.TextInputEditText;
import com.jakewharton.rxbinding.widget.RxTextView;

import rx.Observable;

public class DoneEditorActionTextInput extends TextInputEditText {

    public DoneEditorActionTextInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Observable<Void> onDoneEditorAction() {
        return RxTextView.editorActions(this)
            .filter(action -> action == EditorInfo.IME_ACTION_DONE)
            .map(a -> null);
    }

}
