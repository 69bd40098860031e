/*
 * Aggregates field validity for a form. Views are registered with monitor, then beginPrimary and
 * beginSecondary subscribe to each view's streams. The latest result per view is stored by
 * hashCode in primaryMap or secondaryMap. Every change pushes primary validity to a ValidatorPage
 * and full validity to a PrimarySecondaryValidator, whichever one was supplied. Only views
 * registered before a begin call are subscribed.
 */
package com.meltetec.android.uicomponents.validator;

import android.annotation.SuppressLint;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.google.android.material.textfield.TextInputLayout;
import com.google.common.base.Predicate;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class Validator {

  /**
   * Null and whitespace-only text fail.
   */
  public static final Predicate<String> textPresentRule = email -> email != null && email.trim().length() != 0;
  /**
   * When false, a single valid entry in a map is enough.
   */
  public boolean requireAllFieldsValid = true;
  public List<ValidatorView> customViews = new ArrayList<>();
  public CompositeSubscription primarySubscriptions = new CompositeSubscription();
  /**
   * Entries are keyed by view hashCode, so views with equal hash codes share one entry.
   */
  @SuppressLint("UseSparseArrays") public Map<Integer, Boolean> primaryMap = new HashMap<>();
  @SuppressLint("UseSparseArrays") public Map<Integer, Boolean> secondaryMap = new HashMap<>();

  public PrimarySecondaryValidator primarySecondaryValidator;
  public ValidatorPage validatorPage;

  public Validator(PrimarySecondaryValidator primarySecondaryValidator) {
    this.primarySecondaryValidator = primarySecondaryValidator;
  }

  public Validator(ValidatorPage validatorPage) {
    this.validatorPage = validatorPage;
  }

  public static Observable<String> textMonitor(TextInputLayout textInputLayout) {
    return textMonitor(textInputLayout.getEditText());
  }

  public static Observable<String> textMonitor(TextView textView) {
    return RxTextView.textChanges(textView).map(CharSequence::toString);
  }

  public void requireAllFieldsValid(boolean bool) {
    requireAllFieldsValid = bool;
  }

  //
  // Monitor activity
  //

  public Validator monitor(ValidatorView validatorView) {
    customViews.add(validatorView);
    return this;
  }

  public Validator clearMonitors() {
    customViews.clear();
    return this;
  }

  public void beginPrimary() {
    for (ValidatorView view : customViews) {
      // distinctUntilChanged drops repeated results. Each subscription is kept so stopPrimary can
      // end it.
      primarySubscriptions.add(
          view.primaryValidatorItem()
              .distinctUntilChanged()
              .map(result -> new Pair<>(view.hashCode(), result))
              .subscribe(onPrimaryValidityChange)
      );
    }
  }

  public void stopPrimary() {
    primarySubscriptions.unsubscribe();
    primarySubscriptions.clear();
    // An unsubscribed CompositeSubscription unsubscribes anything added later, so a fresh one is
    // needed before beginPrimary can work again.
    primarySubscriptions = new CompositeSubscription();
    // Clearing drops stale results. An empty map makes isPrimaryValid return true.
    primaryMap.clear();
  }

  public void beginSecondary() {
    for (ValidatorView view : customViews) {
      // These subscriptions are not stored, so stopPrimary leaves them running.
      view.secondaryValidatorItem()
          .distinctUntilChanged()
          .map(result -> new Pair<>(view.hashCode(), result))
          .subscribe(onSecondaryValidityChange);
    }
  }

  public boolean isFullyValid() {
    // Secondary results count only after primary passes. An empty secondaryMap yields true.
    if (!isPrimaryValid()) return false;
    boolean isValid = true;
    for (Integer id : secondaryMap.keySet()) {
      Boolean isFieldValid = secondaryMap.get(id);
      if (!isFieldValid) {
        isValid = false;
      } else if (!requireAllFieldsValid) {
        return true;
      }
    }
    return isValid;
  }

  public final boolean isPrimaryValid() {
    boolean isValid = true;
    // The result does not depend on map order. With requireAllFieldsValid set, it is true only if
    // every entry is true. Without it, one true entry is enough. For example, {a:true, b:false}
    // gives false in the first case and true in the second.
    for (Integer id : primaryMap.keySet()) {
      Boolean isFieldValid = primaryMap.get(id);
      if (!isFieldValid) {
        isValid = false;  // at least one is invalid; should be disabled
      } else if (!requireAllFieldsValid) {
        // we're allowed to go if we have one valid field
        return true;
      }
    }
    return isValid;
  }

  public final void verifySecondaryNavigator() {
    // Only the constructor taking a PrimarySecondaryValidator sets this field. Otherwise this call
    // does nothing.
    if (primarySecondaryValidator != null) primarySecondaryValidator.setForwardNavEnabled(isFullyValid());
  }

  // region onEvent
  public Action1<Pair<Integer, Boolean>> onPrimaryValidityChange = state -> {
    primaryMap.put(state.first, state.second);
    if (validatorPage != null) {
      // The page gets primary validity alone. The next line reports full validity to the other
      // callback.
      validatorPage.setForwardNavEnabled(isPrimaryValid());
    }
    verifySecondaryNavigator();
  };

  public Action1<Pair<Integer, Boolean>> onSecondaryValidityChange = state -> {
    secondaryMap.put(state.first, state.second);
    verifySecondaryNavigator();
  };
}
