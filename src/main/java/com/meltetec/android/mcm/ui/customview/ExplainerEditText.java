package com.meltetec.android.mcm.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltetec.android.mcm.R;

/**
 * A validated text field (hint and inputType from its attributes) with a line of text below
 * that explains what the field is for. The field's layout tells the validator whether its text
 * differs from the original value.
 */
public class ExplainerEditText extends LinearLayout {

  private final TextChangedValidatorTextLayout validatorLayout;
  private final EditText editText;

  public ExplainerEditText(Context context) {
    this(context, null);
  }

  public ExplainerEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    LayoutInflater.from(context).inflate(R.layout.view_explainer_edit_text, this, true);
    validatorLayout = findViewById(R.id.explainer_edit_text_container);
    editText = findViewById(R.id.explainer_edit_text_input);
    TextView explainerTextView = findViewById(R.id.explainer_edit_text_text);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExplainerEditText);
    validatorLayout.setHint(a.getString(R.styleable.ExplainerEditText_hint));
    explainerTextView.setText(a.getString(R.styleable.ExplainerEditText_explainerText));
    editText.setInputType(a.getInt(R.styleable.ExplainerEditText_android_inputType, InputType.TYPE_CLASS_TEXT));
    a.recycle();
  }

  public TextChangedValidatorTextLayout getValidatorLayout() {
    return validatorLayout;
  }

  public void setEditTextValue(String value) {
    editText.setText(value);
  }

  public void setOriginalValue(String originalValue) {
    validatorLayout.setOriginalText(originalValue);
  }

  public String getText() {
    return editText.getText().toString();
  }
}
