package com.meltetec.android.mcm.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.util.BaseFragment;
import com.meltetec.android.mcm.util.ExceptionHandlerKt;
import com.meltetec.android.mcm.util.FragmentBackPressedListener;

/**
 * Generic, reusable activity that hosts a single fragment.
 */
public class SingleFragmentActivity extends BaseActivity {
  private static final String ARGS_FRAGMENT_CLASS_NAME = "ARGS_FRAGMENT_CLASS_NAME";
  private static final String ARGS_FRAGMENT_BUNDLE = "ARGS_FRAGMENT_BUNDLE";

  public ViewGroup container;

  /**
   * Prepares and returns an {@link Intent} that will kick off the necessary machinery to open
   * {@code clazz} within a SingleFragmentActivity.
   *
   * @param callingContext The starting context
   * @param clazz The target Fragment class
   * @param args Arguments to pass to the target Fragment, may be null
   * @return A new Intent ready to pass to startActivity()
   */
  public static Intent createIntentForTargetFragment(Context callingContext,
      Class<? extends Fragment> clazz, Bundle args) {
    Bundle bundle = new Bundle();
    bundle.putString(ARGS_FRAGMENT_CLASS_NAME, clazz.getName());
    bundle.putBundle(ARGS_FRAGMENT_BUNDLE, args);
    Intent intent = new Intent(callingContext, SingleFragmentActivity.class);
    intent.putExtras(bundle);
    return intent;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(layoutRes());
    container = (ViewGroup) findViewById(R.id.fragment_container);

    // Only on first creation: after recreation the fragment manager restores the hosted fragment,
    // so creating it again would add a second copy.
    if (savedInstanceState == null) {
      createFragmentFromBundle(getIntent().getExtras());
    }
  }

  /**
   * Reads the class name and argument bundle written by createIntentForTargetFragment. Without
   * extras there is nothing to host, so it reports and finishes.
   */
  public final void createFragmentFromBundle(Bundle extras) {
    if (extras == null) {
      String message = "SingleFragmentActivity failed to find extras, intent: " + getIntent();
      ExceptionHandlerKt.throwExceptionOnDebug(new IllegalStateException(message), message);
      finish();
      return;
    }
    String fragmentClass = extras.getString(ARGS_FRAGMENT_CLASS_NAME);
    Bundle fragmentArgs = extras.getBundle(ARGS_FRAGMENT_BUNDLE);
    // With no class name nothing is added and the activity stays open with an empty container.
    if (fragmentClass != null) {
      try {
        // The class needs an accessible no-argument constructor. Instantiation or lookup failures
        // close the activity.
        Fragment fragment = (Fragment) Class.forName(fragmentClass).newInstance();
        if (fragmentArgs != null) {
          fragment.setArguments(fragmentArgs);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Uses the container's id so that getCurrentFragment can find this fragment again.
        transaction.replace( container.getId(), fragment).commit();
      } catch (InstantiationException | IllegalAccessException | ClassNotFoundException e) {
        finish();
      }
    }
  }

  /**
   * @return the currently visible fragment
   */
  public BaseFragment getCurrentFragment() {
    FragmentManager fragmentManager = getSupportFragmentManager();
    // The hosted fragment must be a BaseFragment or this cast throws. Returns null before any
    // fragment is added.
    return (BaseFragment) fragmentManager.findFragmentById(container.getId());
  }

  @Override
  public void onBackPressed() {
    FragmentBackPressedListener currentFragment = getCurrentFragment();
    // The fragment gets the first chance at Back. Returning true consumes it, so the activity
    // stays.
    if (currentFragment == null || !currentFragment.onBackPressed()) {
      super.onBackPressed();
    }
  }

  /**
   * Subclasses may swap the layout, but it must still contain fragment_container.
   */
  public int layoutRes() {
    return R.layout.activity_generic_single_fragment;
  }
}
