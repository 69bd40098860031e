/*
 * Runs a swipeable onboarding carousel whose page count comes from OnboardingPagerItem, then hands
 * off to the intro screen. onCreate injects the navigator, binds views and calls setupView, which
 * installs the pager adapter, registers this activity for page callbacks and wires the skip and
 * next click streams. While the user swipes, onPageScrolled blends each page's color toward the
 * next and paints the pager, bottom bar, navigation bar and window with it. onPageSelected moves
 * the tinted indicator dot, and onPageScrollStateChanged switches the button labels for the last
 * page. previousPage is shared by these paths and is the value saved across recreation.
 */
package com.meltetec.android.mcm.ui.auth.onboarding;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.jakewharton.rxbinding.view.RxView;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.BaseActivity;
import com.meltetec.android.mcm.ui.auth.AuthComponent;
import com.meltetec.android.mcm.ui.auth.R;

import javax.inject.Inject;

public class OnboardingActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Interpolates each ARGB channel separately, so the background fades smoothly between two page
     * colors.
     */
    public ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    /**
     * Bundle key under which previousPage is saved and read back.
     */
    public final String ARG_CURRENT_PAGE = "ARG_CURRENT_PAGE";

    public View container;
    public ViewPager viewPager;
    public LinearLayout indicatorContainer;
    public FrameLayout bottomBarContainer;
    public Button skipButton;
    public Button nextButton;
    /**
     * Index of the indicator dot currently tinted as selected, with -1 meaning none yet.
     */
    public int previousPage = -1;

    @Inject FeatureNavigator featureNavigator;

    public static Intent newIntent(Context context) {
        return new Intent(context, OnboardingActivity.class);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window must draw system bar backgrounds for the later setNavigationBarColor calls to
        // take effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // Injection runs before any click can reach goToIntro, which needs featureNavigator.
        AuthComponent.Companion.getINITIALIZER().init(this).inject(this);
        setContentView(R.layout.activity_onboarding);

        container = findViewById(R.id.onboarding_container);
        viewPager = findViewById(R.id.onboarding_viewpager);
        indicatorContainer = findViewById(R.id.onboarding_indicator_container);
        bottomBarContainer = findViewById(R.id.onboarding_bottom_bar_container);
        skipButton = findViewById(R.id.onboarding_skip_button);
        nextButton = findViewById(R.id.onboarding_next_button);

        setupView();
        // Only the button labels are restored here. With three items, a saved index of 2 equals
        // length - 1, so "got it" shows and skip is hidden.
        if (savedInstanceState != null) {
            setNavigationState(savedInstanceState.getInt(ARG_CURRENT_PAGE) == OnboardingPagerItem.values().length - 1);
        }
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ARG_CURRENT_PAGE, previousPage);
    }

    private void setupView() {
        // Pads only the bottom by the system-bar inset so the buttons clear the navigation bar.
        // The insets are returned unconsumed so that child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(container, new OnApplyWindowInsetsListener() {
            @NonNull @Override public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                Insets sys = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                container.setPadding(0, 0, 0, sys.bottom);

                return insets;
            }
        });

        viewPager.setAdapter(new OnboardingViewPagerAdapter(this));
        viewPager.addOnPageChangeListener(this);
        // Tints the first dot up front, so a dot is highlighted before any swipe.
        markSelectedIndicator(0);

        RxView.clicks(skipButton).subscribe(aVoid -> {
            goToIntro();
        });
        RxView.clicks(nextButton).subscribe(aVoid -> {
            // Next advances one page until the last index, then leaves like skip. With three
            // items, current item 2 is not below 2, so goToIntro runs.
            if (viewPager.getCurrentItem() < OnboardingPagerItem.values().length - 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            } else {
                goToIntro();
            }
        });
    }

    /**
     * Tints the dot at position with the primary action color, reverts the previously tinted dot
     * to the disabled color and then records position. The indicator container's children must be
     * ImageViews in page order.
     */
    public final void markSelectedIndicator(int position) {
        int selectedColor = ContextCompat.getColor(this, R.color.primary_action_color);
        int unselectedColor = ContextCompat.getColor(this, R.color.disabled);

        ImageView selectedView = (ImageView) indicatorContainer.getChildAt(position);
        ImageViewCompat.setImageTintList(selectedView, ColorStateList.valueOf(selectedColor));

        ImageView previousSelectedView = (ImageView) indicatorContainer.getChildAt(previousPage);
        // On the first call previousPage is still -1, so no dot needs reverting.
        if (previousPage != -1) {
            ImageViewCompat.setImageTintList(previousSelectedView, ColorStateList.valueOf(unselectedColor));
        }

        previousPage = position;
    }

    /**
     * position is the page on the left and positionOffset runs from 0 to 1 toward the next page.
     * Halfway from FIRST to SECOND (offset 0.5) the shade is the midpoint of cavendish and radish.
     * On THIRD both colors are the same, so the shade stays flat.
     */
    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        OnboardingPagerItem item = OnboardingPagerItem.get(position);

        int newColor = ContextCompat.getColor(this, item.currentColor());
        int nextColor = ContextCompat.getColor(this, item.getNextColor());
        int nextShade = (int) argbEvaluator.evaluate(positionOffset, newColor, nextColor);

        viewPager.setBackgroundColor(nextShade);
        bottomBarContainer.setBackgroundColor(nextShade);
        Window window = getWindow();
        window.setNavigationBarColor(nextShade);
        window.getDecorView().setBackgroundColor(nextShade);
    }

    @Override public void onPageSelected(int position) {
        markSelectedIndicator(position);
    }

    /**
     * Labels are only recomputed when the pager starts settling, which happens after a released
     * swipe or a setCurrentItem call. The idle and dragging states change nothing.
     */
    @Override public void onPageScrollStateChanged(int state) {
        int index = viewPager.getCurrentItem();
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                setNavigationState(index == OnboardingPagerItem.values().length - 1);
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the skip button's space, so the layout does not shift on
     * the last page.
     */
    public void setNavigationState(boolean lastPage) {
        if (lastPage) {
            nextButton.setText(getString(R.string.got_it));
            skipButton.setVisibility(View.INVISIBLE);
        } else {
            nextButton.setText(getString(R.string.next));
            skipButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * finish removes onboarding from the back stack, so pressing back from the intro screen does
     * not return here.
     */
    public final void goToIntro() {
        startActivity(featureNavigator.intentForIntro(this));
        finish();
    }
}
