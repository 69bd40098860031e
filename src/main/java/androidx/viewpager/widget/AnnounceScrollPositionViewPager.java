package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;

/**
 * A ViewPager that can tell accessibility services its position (current page and page count)
 * on request, e.g. once the pages are loaded, not only after a swipe.
 */
public class AnnounceScrollPositionViewPager extends ViewPager {

  private final Runnable announceRunnable =
      () -> sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SCROLLED);

  public AnnounceScrollPositionViewPager(Context context) {
    this(context, null);
  }

  public AnnounceScrollPositionViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Sends a scroll event, which ViewPager fills with the item count and current index, after
   * delayMillis; a new request replaces one still pending.
   */
  public void announceScrollPosition(long delayMillis) {
    removeCallbacks(announceRunnable);
    postDelayed(announceRunnable, delayMillis);
  }
}
