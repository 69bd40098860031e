/*
 * Shows a what's-new screen. After injection in onCreate, onViewCreated builds one
 * WhatsNewContentView per listed card, skips cards whose feature flag is off, and adds the rest to
 * the linear layout. Tapping the close button, or having no cards left, finishes the host
 * activity.
 */
package com.meltetec.android.mcm.ui.home.master.whatsnew

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.ui.home.R
import com.meltetec.android.mcm.ui.home.master.HomeComponent
import com.meltetec.android.mcm.util.BaseFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_whats_new.*

class WhatsNewFragment : BaseFragment() {

  @Inject
  lateinit var flagManager: FlagManager

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection must happen here, before onViewCreated reads flagManager through
    // getWhatsNewContentView.
    HomeComponent.INITIALIZER(this).inject(this)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_whats_new, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    RxView.clicks(fragment_whats_new_close_button)
      .subscribe { closeWhatsNewScreen() }

    // The order of this list is the order the cards appear, top to bottom.
    val whatsNewItems = listOf(
      WhatsNewContent.FIVE_TWENTY_EIGHT_SHORTCUTS,
      WhatsNewContent.FIVE_TWENTY_EIGHT_SWIPE_ACTIONS,
    )

    val views = whatsNewItems.mapNotNull {
      getWhatsNewContentView(it)
    }

    if (views.size < 1) {
      // Nothing to show, so close the screen
      closeWhatsNewScreen()
    } else {
      // Add the views
      for (contentView in views) {
        fragment_whats_new_linear_layout.addView(contentView)
      }
    }
  }

  // Returns null for a card whose flag is set but disabled, so mapNotNull drops it. Cards without
  // a flag are always built.
  fun getWhatsNewContentView(content: WhatsNewContent): WhatsNewContentView? {
    if (content.flag != null) {
      val flagEnabled = flagManager.getBoolean(content.flag)
      if (!flagEnabled) {
        // Return null if the flag is not enabled
        return null
      }
    }
    val view = WhatsNewContentView(context)
    view.setImage(content.drawableResId)
    view.setTitle(content.titleResId)
    view.setDescription(content.descriptionResId)
    return view
  }

  fun closeWhatsNewScreen() {
    // The !! throws if the fragment is no longer attached to an activity.
    activity!!.finish()
  }

  override fun onDestroyView() {
    super.onDestroyView()

  }

}
