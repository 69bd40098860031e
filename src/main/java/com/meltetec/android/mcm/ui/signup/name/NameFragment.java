package com.meltetec.android.mcm.ui.signup.name;

import static android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics;
import com.meltetec.android.mcm.api.value.SignUpInfo;
import com.meltetec.android.mcm.log.Analytics;
import com.meltetec.android.mcm.ui.signup.R$id;
import com.meltetec.android.mcm.ui.signup.R$layout;
import com.meltetec.android.mcm.ui.signup.SignUpActivity;
import com.meltetec.android.mcm.ui.signup.SignUpFragment;
import com.meltetec.android.mcm.util.BaseFragment;
import com.meltetec.android.mcm.ui.customview.DoneEditorActionTextInput;
import com.meltetec.android.uicomponents.utils.ViewUtils;
import com.meltetec.android.uicomponents.validator.Validator;
import com.meltetec.android.uicomponents.validator.ValidatorNavigationView;
import com.meltetec.android.uicomponents.validator.ValidatorTextLayout;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * Name page of sign-up. The view fields are assigned only in onViewCreated, so
 * setForwardNavEnabled called before that throws NullPointerException.
 */
public class NameFragment extends BaseFragment implements SignUpFragment {

  public ValidatorNavigationView navigationView;
  public NestedScrollView scrollView;
  public ValidatorTextLayout firstNameText;
  public ValidatorTextLayout lastNameText;
  public DoneEditorActionTextInput lastNameTextEdit;

  public static NameFragment newInstance() {
    return new NameFragment();
  }

  @Inject SignUpInfo signUpInfo;

  /**
   * Injection requires the host activity to be SignUpActivity. Any other host throws
   * ClassCastException here.
   */
  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((SignUpActivity) getActivity()).component().inject(this);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R$layout.fragment_name, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    firstNameText = view.findViewById(R$id.name_first);
    lastNameText = view.findViewById(R$id.name_last);
    navigationView = view.findViewById(R$id.name_navigation);
    lastNameTextEdit = view.findViewById(R$id.name_last_edit);
    scrollView = view.findViewById(R$id.name_scroll);

    // Proceed events stop being delivered once the view is destroyed.
    navigationView.onProceed().compose(bindUntilDestroyView()).subscribe(onProceed);

    Validator nameValidator = new Validator(this);
    nameValidator.monitor(firstNameText).monitor(lastNameText).beginPrimary();
    navigationView.setPageValidator(nameValidator);

    // Pressing Done on the last name goes through the navigation view's proceed request, the same
    // path as the Next button, rather than calling onProceed directly.
    lastNameTextEdit.onDoneEditorAction().subscribe(t -> navigationView.requestProceed.call(null));
  }

  /**
   * Reads both fields at proceed time and stores them in signUpInfo before moving on, so the next
   * page sees the names. The analytics step recorded is the page being entered, ORGANIZATION.
   */
  public Action1<Void> onProceed = (v) -> {
    SignUpInfo.NameInfo nameInfo = SignUpInfo.NameInfo.builder()
        .firstName(firstNameText.getEditText().getText().toString())
        .lastName(lastNameText.getEditText().getText().toString())
        .build();
    signUpInfo.setNameInfo(nameInfo);

    ((SignUpActivity) getActivity()).nextPage();
    Analytics.INSTANCE.signupProgress(BaseGeneratedAnalytics.SignupStepScreen.ORGANIZATION);
    ViewUtils.showKeyboard(getActivity());
  };

  @Override public void setForwardNavEnabled(boolean forwardNavEnabled) {
    navigationView.enableNext(forwardNavEnabled);
  }

  @Override public NestedScrollView scrollView() {
    return scrollView;
  }

  /**
   * With resize, the keyboard shrinks the window so the scroll view can still reach the lower
   * fields.
   */
  @Override public int inputMode() {
    return SOFT_INPUT_ADJUST_RESIZE;
  }
}
