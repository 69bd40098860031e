/*
 * Pager adapter that records the tag of each fragment it instantiates, by position, so callers can
 * get that fragment back later. The behaviour flag passed to the superclass resumes only the
 * current page.
 */
package com.meltetec.android.mcm.ui

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * A FragmentPagerAdapter with `getRegisteredFragment` and updated default behavior.
 */
abstract class FragmentAccessViewPagerAdapter(private val fragmentManager: FragmentManager) : FragmentPagerAdapter(
  fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {
  /**
   * Stores tags rather than fragments, so the adapter itself keeps no fragment alive. A position
   * has an entry only between instantiateItem and destroyItem.
   */
  private val registeredFragmentTags: SparseArray<String> = SparseArray()

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    val fragment = super.instantiateItem(container, position) as Fragment
    registeredFragmentTags.put(position, fragment.tag)
    return fragment
  }

  override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
    registeredFragmentTags.remove(position)
    super.destroyItem(container, position, item)
  }

  /**
   * Resolves the stored tag through the FragmentManager, so the result is whatever fragment the
   * manager currently holds under that tag.
   */
  fun getRegisteredFragment(position: Int): Fragment? = fragmentManager.findFragmentByTag(registeredFragmentTags.get(position))
}
