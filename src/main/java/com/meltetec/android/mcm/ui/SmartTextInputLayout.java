package com.meltetec.android.mcm.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.jakewharton.rxbinding.view.RxView;
import com.meltetec.android.mcm.R;
import com.meltetec.android.uicomponents.validator.ValidatorTextLayout;

import rx.Observable;
import rx.Subscription;

/**
 * An enhanced {@link ValidatorTextLayout} that ensures correct hint animation when loading a
 * layout containing text that's initially filled in.
 */
public class SmartTextInputLayout extends ValidatorTextLayout {

  public boolean hintAnimationEnabled;

  public Observable<Boolean> focusChangeObservable;
  public Subscription animationRemovalSubscription;

  public SmartTextInputLayout(Context context, AttributeSet attrs) {
    super(context, attrs);

    if (attrs != null) {
      TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SmartTextInputLayout);
      try {
        // Hint animation is only enabled when showInitialAnimation is explicitly set to true.
        hintAnimationEnabled = a.getBoolean(R.styleable.SmartTextInputLayout_showInitialAnimation, false);
        setHintAnimationEnabled(hintAnimationEnabled);
      } finally {
        a.recycle();
      }
    } else {
      setHintAnimationEnabled(false);
    }
  }

  public Observable<Boolean> onFocusChange() {
    return focusChangeObservable;
  }

  @Override public void onFinishInflate() {
    super.onFinishInflate();
    // share() lets both subscribers use one focus listener. skip(1) drops the value RxBinding
    // emits straight away on subscribe, so only real focus changes pass.
    focusChangeObservable = RxView.focusChanges(getEditText()).share().skip(1);
    if (!hintAnimationEnabled) {
      // Add text to shift the hint and prevent the hint animating from the center.
      getEditText().setText(" ");
    }
    if (hintAnimationEnabled) {
      return;
    }
    // The extra skip(1) also ignores the first real change, so the animation comes back on the
    // second focus change after inflation.
    animationRemovalSubscription = focusChangeObservable.skip(1).subscribe(hasFocus -> {
      if (!isHintAnimationEnabled()) {
        setHintAnimationEnabled(true);
        // Animation is only switched on once, so nothing more is needed from this stream.
        animationRemovalSubscription.unsubscribe(); // Ensure we unsubscribe
      }
    });
  }
}
