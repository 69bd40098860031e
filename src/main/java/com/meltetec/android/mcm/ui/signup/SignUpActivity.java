/*
 * Hosts a multi-page sign-up flow, with one SignUpInfo shared by the dependency graph, the saved
 * state and the pages. onCreate resolves that object, builds the SignUpComponent, then wires the
 * pager, adapter, progress bar and toolbar. Page selections from the pager drive both the progress
 * animation and which fragment's scroll view the toolbar tracks. Back navigation steps through
 * pages and only leaves the screen from the first page.
 */
package com.meltetec.android.mcm.ui.signup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.widget.NestedScrollView;

import com.jakewharton.rxbinding.support.v4.view.RxViewPager;
import com.meltetec.android.mcm.api.value.SignUpInfo;
import com.meltetec.android.mcm.ui.BaseActivity;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.util.DeferredRequest;
import com.meltetec.android.mcm.util.MVPView;
import com.meltetec.android.uicomponents.utils.ViewExtensionsKt;
import com.meltetec.android.uicomponents.utils.ViewUtils;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class SignUpActivity extends BaseActivity implements MVPView {

  public static Intent createIntentForFinishSignup(
          Activity startingActivity, SignUpInfo initialSignUpInfo) {
    Intent intent = new Intent(startingActivity, SignUpActivity.class);
    intent.putExtra(INITIAL_SIGNUP_INFO, initialSignUpInfo);
    return intent;
  }

  /**
   * The same instance handed to SignUpModule, so pages injected with SignUpInfo and the state
   * saved in onSaveInstanceState refer to one object.
   */
  public SignUpInfo signUpInfo;

  public SignUpAdapter adapter;

  private static final String INITIAL_SIGNUP_INFO = "SignUpActivity.Initial.SignUpInfo";
  private static final String SAVED_SIGNUP_INFO = "SignUpActivity.Saved.SignUpInfo";

  public SignUpViewPager signUpPager;
  public SignupProgressView progressBar;
  public ScrollElevationToolbar toolbar;
  public FrameLayout progressContainer;
  public SignUpComponent component;

  @Override
  public void onStart() {
    super.onStart();
    // The progress bar is shown again each time the activity starts.
    progressBar.setVisibility(View.VISIBLE);
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    // Precedence is: saved state, then the intent extra, then a fresh SignUpInfo when neither
    // exists.
    SignUpInfo initialSignUpInfo =
        (SignUpInfo) getIntent().getSerializableExtra(INITIAL_SIGNUP_INFO);

    if (initialSignUpInfo == null) {
      initialSignUpInfo = new SignUpInfo();
    }

    if (savedInstanceState != null) {
      initialSignUpInfo = (SignUpInfo) savedInstanceState.getSerializable(SAVED_SIGNUP_INFO);
    }

    signUpInfo = initialSignUpInfo;

    // The component is built and injected before super.onCreate, so it already exists when the
    // fragment manager restores fragments there.
    component = SignUpComponent.INITIALIZER.init(this, initialSignUpInfo);
    component.inject(this);

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sign_up);

    signUpPager = findViewById(R.id.sign_up_pager);
    toolbar = findViewById(R.id.sign_up_toolbar);
    progressBar = findViewById(R.id.sign_up_progress_bar);
    progressContainer = findViewById(R.id.sign_up_progress_container);

    setupToolbar();

    // The page list, and therefore the adapter's count and order, depends on the purpose stored in
    // the sign-up info.
    List<SignUpPage> pages = SignUpPage.Companion.getPages(signUpInfo.getPurpose());

    adapter = new SignUpAdapter(pages, getSupportFragmentManager());

    signUpPager.setAdapter(adapter);

    // Uses the size of the whole SignUpPage enum, not the page list. For example, five enum values
    // give a limit of four, so every page fragment stays attached and getRegisteredFragment can
    // find it.
    signUpPager.setOffscreenPageLimit(SignUpPage.values().length - 1);
    signUpPager.setPageTransformer(true, new SignupViewPagerAnimator());

    final Observable<Integer> pagerObservable = RxViewPager.pageSelections(signUpPager);

    // One step more than the page count, so three pages give four steps. This must be set before
    // the first page selection, because SignupProgressView reads it once when it builds its
    // animation.
    progressBar.setStepCount(signUpPager.getAdapter().getCount() + 1);
    progressBar.setPagerObservable(pagerObservable);

    toolbar.setNavigationOnClickListener(view -> onBackPressed());

    // Subscribes the toolbar binding once the pager is ready.
    DeferredRequest.defer(signUpPager, () -> pagerObservable.subscribe(bindToolbar));

    toolbar.addCompanionViews(progressBar, progressContainer);
  }

  /**
   * On the first page, back hides the keyboard and then runs the default behaviour. On any other
   * page it moves one page back and stays on this screen.
   */
  @Override public void onBackPressed() {
    if (signUpPager.isFirstPage()) {
      ViewUtils.hideKeyboard(this);
      super.onBackPressed();
    } else {
      signUpPager.previousPage();
    }
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Written under the key that onCreate reads on recreation, so edits made on the pages survive
    // a configuration change.
    outState.putSerializable(SAVED_SIGNUP_INFO, signUpInfo);
  }

  @Override public void showError(int errorResId) {
    ViewExtensionsKt.themeAndMakeSnackbar(signUpPager, errorResId, 0).show();
  }

  public SignUpComponent component() {
    return component;
  }

  public void nextPage() {
    signUpPager.nextPage();
  }

  public final void setupToolbar() {
    setSupportActionBar(toolbar);
    ActionBar ab = getSupportActionBar();
    if (ab != null) {
      ab.setDisplayHomeAsUpEnabled(true);
      ab.setDisplayShowTitleEnabled(false);
    }
  }

  /**
   * Re-targets the toolbar's scroll elevation at the selected page. Nothing changes if that page's
   * fragment is not registered yet or has no NestedScrollView.
   */
  public Action1<Integer> bindToolbar = index -> {
    SignUpFragment currentFragment = (SignUpFragment) adapter.getRegisteredFragment(index);
    if (currentFragment != null) {
      NestedScrollView scroller = currentFragment.scrollView();
      if (scroller != null) {
        toolbar.bind(scroller);
      }
    }
  };
}
