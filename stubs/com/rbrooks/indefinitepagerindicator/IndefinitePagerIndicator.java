// Stand-in for the IndefinitePagerIndicator library (no registry here serves it): one dot a page
// under a ViewPager or ViewPager2, the current page's dot teal and larger, the others grey (both show on white and black).
package com.rbrooks.indefinitepagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

public class IndefinitePagerIndicator extends View {

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private int pageCount;
  private int currentPage;

  public IndefinitePagerIndicator(Context context) {
    this(context, null);
  }

  public IndefinitePagerIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  private void show(int count, int current) {
    if (count != pageCount) requestLayout();
    pageCount = count;
    currentPage = current;
    invalidate();
  }

  public void attachToViewPager(ViewPager viewPager) {
    show(viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount(), viewPager.getCurrentItem());
    // An adapter set after attaching (once the pages' data has loaded) brings its pages' dots.
    viewPager.addOnAdapterChangeListener((pager, old, adapter) -> show(adapter == null ? 0 : adapter.getCount(), pager.getCurrentItem()));
    viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override public void onPageSelected(int position) {
        show(viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount(), position);
      }
    });
  }

  public void attachToViewPager2(ViewPager2 viewPager) {
    show(viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getItemCount(), viewPager.getCurrentItem());
    viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override public void onPageSelected(int position) {
        show(viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getItemCount(), position);
      }
    });
  }

  /** Its dots' own size where the layout leaves it (wrap_content): 12dp high, 16dp a page. */
  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    float dp = getResources().getDisplayMetrics().density;
    setMeasuredDimension(resolveSize((int) (16 * dp * pageCount), widthMeasureSpec), resolveSize((int) (12 * dp), heightMeasureSpec));
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float radius = getHeight() / 4f;
    float spacing = radius * 4;
    float start = (getWidth() - spacing * (pageCount - 1)) / 2f;
    for (int page = 0; page < pageCount; page++) {
      paint.setColor(page == currentPage ? Color.rgb(0, 151, 167) : Color.rgb(158, 158, 158));
      canvas.drawCircle(start + page * spacing, getHeight() / 2f, page == currentPage ? radius * 1.5f : radius, paint);
    }
  }
}
