/*
 * A row that shows one multivariate variable as a label over its value text. Every bind call
 * inflates the row layout into this view, looks up both text views and sets them.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.multivariate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.meltetec.android.mcm.R;

public class OneVariableView extends LinearLayout {
  public TextView variableLabelView;
  public TextView variableContentView;

  public OneVariableView(Context context) {
    // Chains to the two-argument constructor with no attributes.
    this(context, null);
  }

  public OneVariableView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * The label is a string resource id, while the content is plain text.
   */
  public void bind(@StringRes int label, String content) {
    LayoutInflater inflater = LayoutInflater.from(getContext());
    inflater.inflate(R.layout.view_one_variable, this, true);
    variableLabelView = findViewById(R.id.one_variable_label);
    variableContentView = findViewById(R.id.one_variable_content);

    variableLabelView.setText(label);
    variableContentView.setText(content);
  }
}
