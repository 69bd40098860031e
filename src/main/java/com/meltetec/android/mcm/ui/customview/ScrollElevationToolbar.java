/*
 * Drives this toolbar's look from how far a RecyclerView or NestedScrollView has scrolled. Scroll
 * offset maps linearly onto elevation, onto title-text alpha and, in one binding, onto background
 * alpha, and each effect reaches its full value at maxScrollY. Each bind method first sets
 * maxScrollY, then subscribes through subscribeToScrollEvents, which keeps a single live
 * subscription. It then applies the current offset at once, so the toolbar matches the content
 * before any scroll event arrives. Companion views get the same elevation as the toolbar.
 */
package com.meltetec.android.mcm.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.NestedScrollView;

import com.jakewharton.rxbinding.support.v4.widget.RxNestedScrollView;
import com.jakewharton.rxbinding.support.v7.widget.RxRecyclerView;
import com.jakewharton.rxbinding.view.ViewScrollChangeEvent;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.ui.ObservableRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class ScrollElevationToolbar extends Toolbar {
    /**
     * Upper limit for elevation, read from a dimension resource in the constructor and shared with
     * companion views.
     */
    public float maxElevation;
    /**
     * Scroll distance at which every effect is at full strength; the bind methods set it to 100 or
     * 300 before subscribing.
     */
    public float maxScrollY;
    /**
     * The single active scroll subscription; binding again unsubscribes it and replaces it.
     */
    public Subscription scrollSub;
    /**
     * Views kept at the toolbar's elevation, for example a tab strip drawn under it.
     */
    public List<View> companionViews = new ArrayList<>();
    /**
     * Base title colour; the fades replace only its alpha, so the RGB part stays fixed.
     */
    public int titleTextColor;
    public Action1<Integer> fadeAndElevationAction = scrollY -> {
        applyScrollElevation(scrollY);
        applyTitleFade(scrollY);
    };
    /**
     * Same as fadeAndElevationAction but also fades the background from transparent to the toolbar
     * colour.
     */
    public Action1<Integer> transparentFadeAndElevationAction = scrollY -> {
        applyScrollElevation(scrollY);
        applyTitleFade(scrollY);
        applyTransparencyFade(scrollY);
    };

    public ScrollElevationToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxElevation = getContext().getResources().getDimension(R.dimen.toolbar_elevation_default);
        titleTextColor = getContext().getResources().getColor(R.color.primary_text);
    }

    /**
     * Binds a scroll observable to this toolbar elevation fade effect
     */
    public void bind(ObservableRecyclerView scrollable) {
        // Elevation peaks after a short scroll of 100.
        maxScrollY = 100;
        subscribeToRecyclerScrollEvents(scrollable, scrollY -> applyScrollElevation(scrollY));
        // Applies the current offset straight away so a view that is already scrolled shows the
        // right elevation.
        applyScrollElevation(scrollable.getCurrentScrollY());
    }

    public void bind(NestedScrollView scrollable) {
        maxScrollY = 100;
        subscribeToNestedScrollEvents(scrollable, scrollY -> applyScrollElevation(scrollY));
        applyScrollElevation(scrollable.getScrollY());
    }

    /**
     * Binds a scroll observable to this toolbar elevation fade effect
     */
    public void bindWithTitleFade(NestedScrollView scrollable) {
        // A longer distance of 300, so the title fades in more slowly than elevation does in the
        // plain bind.
        maxScrollY = 300;
        subscribeToNestedScrollEvents(scrollable, fadeAndElevationAction);
        fadeAndElevationAction.call(scrollable.getScrollY());
    }

    public void bindWithTitleFade(ObservableRecyclerView scrollable) {
        maxScrollY = 300;
        subscribeToRecyclerScrollEvents(scrollable, fadeAndElevationAction);
        fadeAndElevationAction.call(scrollable.getCurrentScrollY());
    }

    public void bindTransparentWithTitleFade(ObservableRecyclerView scrollable) {
        maxScrollY = 300;
        subscribeToRecyclerScrollEvents(scrollable, transparentFadeAndElevationAction);
        transparentFadeAndElevationAction.call(scrollable.getCurrentScrollY());
    }

    public void addCompanionViews(View... views) {
        companionViews.addAll(Arrays.asList(views));
    }

    public final void subscribeToRecyclerScrollEvents(ObservableRecyclerView scrollable, Action1<Integer> action) {
        // Each scroll event is mapped to the absolute offset reported by the scrollable, because
        // the events carry no position.
        Observable<Integer> scrollObservable = RxRecyclerView.scrollEvents(scrollable)
                .map(event -> scrollable.getCurrentScrollY());
        subscribeToScrollEvents(scrollObservable, action);
    }

    public final void subscribeToNestedScrollEvents(NestedScrollView scrollable, Action1<Integer> action) {
        Observable<Integer> scrollObservable = RxNestedScrollView.scrollChangeEvents(scrollable)
                .map(ViewScrollChangeEvent::scrollY);
        subscribeToScrollEvents(scrollObservable, action);
    }

    public final void subscribeToScrollEvents(Observable<Integer> scrollObservable, Action1<Integer> action) {
        // Stops the previous binding so two scrollables never drive the toolbar at once.
        if (scrollSub != null && !scrollSub.isUnsubscribed()) scrollSub.unsubscribe();
        scrollSub = scrollObservable.subscribe(action);
    }

    public final void applyScrollElevation(int scrollY) {
        // With maxElevation 4 and maxScrollY 100, a scrollY of 50 gives 2, and 250 gives 10, which
        // the next line caps at 4.
        float proportionalElevation = maxElevation * ((float) scrollY / maxScrollY);

        float elevation = Math.min(maxElevation, proportionalElevation);
        setElevation(elevation);
        for (View companionView : companionViews) {
            companionView.setElevation(elevation);
        }
    }

    public final void applyTitleFade(int scrollY) {
        // The proportion is clamped to 0..1 and scaled to 0..255; with maxScrollY 300, a scrollY
        // of 150 gives 0.5, then 127.5, which is truncated to alpha 127.
        float currentAlphaProportion = 1 * (((float) scrollY) / maxScrollY);
        float adjustedAlphaProportion = Math.min(1, currentAlphaProportion);
        float startingAlpha = 0;
        float adjustedStartingProportion = Math.max(startingAlpha, adjustedAlphaProportion);
        float alpha = adjustedStartingProportion * 255;
        setTitleTextColor(ColorUtils.setAlphaComponent(titleTextColor, (int) alpha));
    }

    public final void applyTransparencyFade(int scrollY) {
        float currentAlphaProportion = 1 * (((float) scrollY) / maxScrollY);
        float adjustedAlphaProportion = Math.min(1, currentAlphaProportion);
        float startingAlpha = 0;
        float adjustedStartingProportion = Math.max(startingAlpha, adjustedAlphaProportion);
        float alpha = adjustedStartingProportion * 255;
        // Same proportion as the title fade, applied to the toolbar colour resource, so at scrollY
        // 0 the background is fully transparent.
        setBackgroundColor(ColorUtils.setAlphaComponent(getContext().getResources().getColor(R.color.toolbar_nav_background_color), (int) alpha));
    }
}
