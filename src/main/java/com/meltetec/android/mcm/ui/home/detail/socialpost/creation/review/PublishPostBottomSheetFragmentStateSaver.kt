/*
 * Saves and restores the fragment's scheduledTime through a Bundle, so the picked date and time
 * survive fragment recreation.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.creation.review

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import org.joda.time.DateTime
import java.util.HashMap

open class `PublishPostBottomSheetFragment$$StateSaver`<T : PublishPostBottomSheetFragment> : Injector.Object<T>() {
  public override fun save(target: T, bundle: Bundle) {
    // Stored as a Serializable under ScheduledTime. Restore reads the same key and casts the value
    // back to DateTime, so both keys must match.
    HELPER!!.putSerializable(bundle, "ScheduledTime", target.scheduledTime)
  }

  public override fun restore(target: T, bundle: Bundle) {
    target.scheduledTime = HELPER!!.getSerializable(bundle,
        "ScheduledTime") as DateTime
  }

  companion object {
    private val HELPER: InjectionHelper?

    private val BUNDLERS: MutableMap<String, Bundler<*>> = HashMap()

    /**
     * The helper gets the fragment saver's class name and an empty bundler map.
     */
    init {
      HELPER =
          InjectionHelper("com.meltetec.android.mcm.ui.home.detail.socialpost.creation.review.PublishPostBottomSheetFragment\$\$StateSaver",
          BUNDLERS)
    }
  }
}
