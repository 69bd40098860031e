/*
 * Contract for each sign-up page: a validatable page that may expose its scroll container, which
 * the toolbar binds to.
 */
package com.meltetec.android.mcm.ui.signup;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.meltetec.android.uicomponents.validator.ValidatorPage;

public interface SignUpFragment extends ValidatorPage {
  @Nullable NestedScrollView scrollView();
}
