/*
 * Inflates a layout holding a coordinator container and a next FAB. FAB clicks, throttled, run
 * requestProceed. On the first click it starts the page validator's secondary checks, and then it
 * emits on onProceed only if the form is fully valid. setPageValidator must be called before the
 * first click, because requestProceed dereferences pageValidator. enableNext is the gate that
 * turns the button on and off.
 */
package com.meltetec.android.uicomponents.validator;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.StringRes;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.jakewharton.rxbinding.view.RxView;
import com.meltetec.android.uicomponents.R;
import com.meltetec.android.uicomponents.buttons.AnimatingInFab;
import com.meltetec.android.uicomponents.utils.ViewExtensionsKt;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.subjects.PublishSubject;

public class ValidatorNavigationView extends FrameLayout {
    public CoordinatorLayout container;
    public AnimatingInFab nextButton;
    public boolean hasBegunSecondary = false;
    public boolean isNextEnabled = false;
    public PublishSubject<Void> onProceedSubject = PublishSubject.create();
    public Validator pageValidator;

    public ValidatorNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_sign_up_navigation, this, true);
        container = view.findViewById(R.id.sign_up_navigation_container);
        nextButton = view.findViewById(R.id.sign_up_navigation_next);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ValidatorNavigationView);

        try {
            // -1 marks an absent attribute, and then arrow_right is used.
            int srcId = ta.getResourceId(R.styleable.ValidatorNavigationView_imageSrc, -1);
            if (srcId != -1) {
                nextButton.setImageResource(srcId);
            } else {
                nextButton.setImageResource(R.drawable.arrow_right);
            }
        } finally {
            // The TypedArray is recycled even if setting the image throws.
            ta.recycle();
        }

        // The first click passes and later clicks within 1500 ms are dropped, so a double tap
        // proceeds once.
        RxView.clicks(nextButton)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(requestProceed);

        // The button stays disabled until enableNext(true) or setEnabled(true).
        nextButton.setEnabled(false);
    }

    public void showError(@StringRes int message) {
        ViewExtensionsKt.themeAndMakeSnackbar(container, message, Snackbar.LENGTH_LONG).show();
    }

    public void setPageValidator(Validator pageValidator) {
        this.pageValidator = pageValidator;
    }

    public void setImageResource(int resId) {
        nextButton.setImageResource(resId);
    }

    public void setFabSize(int size) {
        ViewGroup.LayoutParams layoutParams = nextButton.getLayoutParams();
        // The existing params object is changed to wrap content so the FAB's new size decides its
        // bounds.
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        nextButton.setSize(size);
    }

    @Override
    public void setElevation(float elevation) {
        // Elevation goes to the FAB only. The frame's own elevation is left unchanged.
        nextButton.setCompatElevation(elevation);
    }

    public Action1<Void> requestProceed = click -> {
        // Secondary checks, and the error messages they set, start only on the first click, and
        // the flag keeps them from being subscribed twice. RxTextView.textChanges emits the
        // current text on subscribe, so secondaryMap is filled before the check below.
        if (!hasBegunSecondary) { // secondary validator is for enabling proceed
            pageValidator.beginSecondary();
            hasBegunSecondary = true;
        }
        if (pageValidator.isFullyValid()) {
            // The subject emits Void, so the only value it can carry is null.
            onProceedSubject.onNext(null);
        }
    };

    public PublishSubject<Void> onProceed() {
        return onProceedSubject;
    }

    public void enableNext(boolean isValidated) {
        // setEnabled writes to the button without updating this flag.
        if (isNextEnabled == isValidated) return; // no change
        isNextEnabled = isValidated;
        nextButton.setEnabled(isValidated);
    }

    @Override
    public void setEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
    }
}
