/*
 * Describes each onboarding page: its image, its background color, header and body string
 * resources, and the color its background fades toward while swiping to the next page. Declaration
 * order is page order, and get indexes by that order.
 */
package com.meltetec.android.mcm.ui.auth.onboarding;

import com.meltetec.android.mcm.R;

public enum OnboardingPagerItem {
  FIRST(R.drawable.onboarding_1, R.color.cavendish, R.string.onboarding_1_header, R.string.onboarding_1_content, R.color.radish),
  SECOND(R.drawable.onboarding_2, R.color.radish, R.string.onboarding_2_header, R.string.onboarding_2_content, R.color.cornflower),
  /**
   * THIRD's next color equals its own, so there is nothing to fade to after the last page.
   */
  THIRD(R.drawable.onboarding_3, R.color.cornflower, R.string.onboarding_3_header, R.string.onboarding_3_content, R.color.cornflower);

  private int drawable, currentColor, header, content, nextColor;

  OnboardingPagerItem(int drawable, int currentColor, int header, int content, int nextColor) {
    this.drawable = drawable;
    this.currentColor = currentColor;
    this.header = header;
    this.content = content;
    this.nextColor = nextColor;
  }

  public int drawableId() {
    return drawable;
  }

  public int currentColor() {
    return currentColor;
  }

  public int headerInt() {
    return header;
  }

  public int contentId() {
    return content;
  }

  /**
   * Indexes a fresh values() array, so an index outside 0 to 2 throws
   * ArrayIndexOutOfBoundsException.
   */
  static public OnboardingPagerItem get(int index) {
    return OnboardingPagerItem.values()[index];
  }

  public int getNextColor() {
    return nextColor;
  }
}
