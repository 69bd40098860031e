/*
 * Horizontal progress view for the sign-up steps, sized to the screen width. It subscribes to page
 * selections, and each one moves a single shared animation to the new position. The step count
 * must be set before the first selection arrives.
 */
package com.meltetec.android.mcm.ui.signup;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.meltetec.android.uicomponents.animation.ProgressViewAnimation;
import com.meltetec.android.uicomponents.animation.SignupAnimationUtil;

import rx.Observable;
import rx.functions.Action1;

public class SignupProgressView extends View {

  public int stepCount;
  public int totalWidth;
  public ProgressViewAnimation progressViewAnimation;

  public SignupProgressView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public final void init(){
    final DisplayMetrics displayMetrics = new DisplayMetrics();
    ((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    totalWidth = displayMetrics.widthPixels;
  }
  public void setStepCount(int stepCount) {
    this.stepCount = stepCount;
  }

  public void setPagerObservable(Observable<Integer> observable){
    // Each call adds another subscription, so calling this twice would animate twice for every
    // selection.
    observable.subscribe(onMove);
  }

  public Action1<Integer> onMove = position -> {
    ProgressViewAnimation animation = calculateProgressAnimation(position);
    startAnimation(animation);
  };

  public final ProgressViewAnimation calculateProgressAnimation(int to){
    // Built lazily on the first move with the current stepCount and totalWidth. Later calls to
    // setStepCount do not change the animation that already exists.
    if(progressViewAnimation == null) {
      progressViewAnimation = SignupAnimationUtil.signupProgressviewAnimator(this, totalWidth, stepCount);
    }
    progressViewAnimation.setPosition(to);
    return progressViewAnimation;
  }

}
