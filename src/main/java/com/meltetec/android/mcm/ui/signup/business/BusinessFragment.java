package com.meltetec.android.mcm.ui.signup.business;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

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
import com.meltetec.android.uicomponents.validator.WebsiteTextLayout;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * Sign-up page for the organization name and website. Proceeding stores both in the shared
 * SignUpInfo and moves the activity to the next page.
 */
public class BusinessFragment extends BaseFragment implements SignUpFragment {

    public static BusinessFragment newInstance() {
        return new BusinessFragment();
    }

    @Inject
    SignUpInfo signUpInfo;

    public ValidatorTextLayout organizationText;
    public WebsiteTextLayout websiteText;
    public ValidatorNavigationView navigationView;
    public DoneEditorActionTextInput websiteEditText;
    public NestedScrollView scrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection needs the activity's component, so this fragment must be hosted by
        // SignUpActivity or the cast fails.
        super.onCreate(savedInstanceState);
        ((SignUpActivity) getActivity()).component().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R$layout.fragment_business, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        organizationText = view.findViewById(R$id.business_organization);
        websiteText = view.findViewById(R$id.business_website);
        navigationView = view.findViewById(R$id.business_navigation);
        websiteEditText =  view.findViewById(R$id.business_website_edit_text);
        scrollView = view.findViewById(R$id.business_scroll);
        // The website may be left blank without failing validation.
        websiteText.shouldAllowEmptyWebsite(true);

        // The subscription ends when the view is destroyed, so onProceed cannot run against views
        // from a destroyed layout.
        navigationView.onProceed()
                .compose(bindUntilDestroyView())
                .subscribe(onProceed);

        // Both fields feed one page validator, which the navigation view is given below.
        Validator businessPageValidator = new Validator(this);
        businessPageValidator
                .monitor(organizationText)
                .monitor(websiteText)
                .beginPrimary();

        navigationView.setPageValidator(businessPageValidator);

        // The keyboard's Done action on the website field goes through requestProceed, the same
        // path as the proceed control.
        websiteEditText.onDoneEditorAction().subscribe(aVoid -> {
                navigationView.requestProceed.call(null);
        });
    }

    @Override
    public void setForwardNavEnabled(boolean enabled) {
        navigationView.enableNext(enabled);
    }

    @Override
    public NestedScrollView scrollView() {
        return scrollView;
    }

    @Override
    public int inputMode() {
        // Resize so the soft keyboard shrinks the layout instead of covering the inputs.
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
    }

    /**
     * Field text is read when proceeding, not when typed, so the latest edits are stored.
     */
    public Action1<Void> onProceed = (aVoid) -> {
        SignUpInfo.BusinessInfo businessInfo = SignUpInfo.BusinessInfo.builder()
                .organization(organizationText.getEditText().getText().toString())
                .website(websiteText.getEditText().getText().toString())
                .build();

        // Store the info before advancing so the next page already sees it.
        signUpInfo.setBusinessInfo(businessInfo);
        ((SignUpActivity)getActivity()).nextPage();
        // Reports the step being entered (address), not the one just completed.
        Analytics.INSTANCE.signupProgress(BaseGeneratedAnalytics.SignupStepScreen.ADDRESS);
        ViewUtils.hideKeyboard(getActivity());
    };
}
