/*
 * Supplies onboarding pages to a ViewPager, one per OnboardingPagerItem constant. The pager calls
 * instantiateItem to inflate and fill a page, destroyItem to drop it, and isViewFromObject to pair
 * them; the page View itself is the key, so pairing is an identity check.
 */
package com.meltetec.android.mcm.ui.auth.onboarding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.meltetec.android.mcm.R;

/**
 * One page per OnboardingPagerItem, in declaration order: its image, header and content.
 */
public class OnboardingViewPagerAdapter extends PagerAdapter {

  private final Context context;

  public OnboardingViewPagerAdapter(Context context) {
    this.context = context;
  }

  @Override
  public int getCount() {
    return OnboardingPagerItem.values().length;
  }

  @NonNull
  @Override
  public Object instantiateItem(@NonNull ViewGroup container, int position) {
    OnboardingPagerItem item = OnboardingPagerItem.get(position);
    // Inflated with attachToRoot false so the container's layout params apply; the addView below
    // attaches it once.
    View page = LayoutInflater.from(context).inflate(R.layout.view_onboarding, container, false);
    ((ImageView) page.findViewById(R.id.onboarding_image)).setImageResource(item.drawableId());
    ((TextView) page.findViewById(R.id.onboarding_title)).setText(item.headerInt());
    ((TextView) page.findViewById(R.id.onboarding_content)).setText(item.contentId());
    container.addView(page);
    return page;
  }

  @Override
  public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    // The object is the View that instantiateItem returned, so the cast holds.
    container.removeView((View) object);
  }

  @Override
  public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
    return view == object;
  }
}
