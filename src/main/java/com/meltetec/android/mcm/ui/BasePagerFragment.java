package com.meltetec.android.mcm.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.pager.PagerItemClickedTarget;
import com.meltetec.android.mcm.pager.external.PagerItem;
import com.meltetec.android.mcm.pager.internal.PagerFragment;
import com.meltetec.android.mcm.util.BaseFragment;

import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * Generic {@link com.meltetec.android.mcm.util.BaseFragment} that creates a
 * {@link PagerFragment} and handles some boiler plate to manage it.
 * <p>
 * The intention is to simplify {@link PagerFragment}s and put the logic in play for
 * communicating footer clicks back to the calling fragment.
 */
public abstract class BasePagerFragment<T extends PagerItem>
    extends BaseFragment implements PagerItemClickedTarget {
  public PagerFragment pagerFragment;
  public final PublishSubject<PagerItem> pagerItemPublishSubject = PublishSubject.create();

  public final Action1<PagerItem> onPagerItemClicked;

  /**
   * Generic types are erased, so pagerItemClass is used to filter at runtime. Items of other types
   * are ignored instead of failing the cast.
   */
  public BasePagerFragment(Class<T> pagerItemClass) {
    onPagerItemClicked = item -> {
      if (pagerItemClass.isInstance(item)) {
        onItemClicked(pagerItemClass.cast(item));
      }
    };
  }

  /**
   * @return the {@link PublishSubject} that emits the items clicked in the
   * {@link PagerFragment}. This fragment subscribes to it in {@link #onCreate(Bundle)}.
   */
  @Override
  public PublishSubject<PagerItem> pagerItemClickedSubject() {
    return pagerItemPublishSubject;
  }

  /**
   * Create the {@link PagerFragment} that this fragment should use.
   */
  public abstract PagerFragment createPagerFragment();

  /**
   * Hook for when item is clicked
   */
  public void onItemClicked(T item) {
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The child fragment manager ties the pager's lifecycle to this fragment.
    FragmentManager fragmentManager = getChildFragmentManager();
    // The pager is added only on first creation. After a restore, the manager has already
    // recreated it under the same tag, and adding it again would give two pagers.
    if (savedInstanceState == null) {
      pagerFragment = createPagerFragment();
      fragmentManager.beginTransaction()
            .add(R.id.fragment_container, pagerFragment, "TAG_FRAGMENT_PAGER")
            .commit();
    } else {
      // Re-associate the pager fragment restored by the fragment manager.
      pagerFragment = (PagerFragment) fragmentManager.findFragmentByTag(
              "TAG_FRAGMENT_PAGER");
    }

    // Clicks reach onItemClicked only after this subscription.
    pagerItemPublishSubject.subscribe(onPagerItemClicked);
  }

  public void requestRefresh() {
    // pagerFragment is null if no fragment was found under the tag after a restore.
    if (pagerFragment != null) {
      pagerFragment.requestRefresh();
    }
  }
}
