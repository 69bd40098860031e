/*
 * Drives a RecyclerView over a fixed list of settings items and picks a layout and holder for each
 * kind of item. Each item's Type ordinal serves as the view type. getItemViewType reports it,
 * onCreateViewHolder maps it back to build the matching holder, and onBindViewHolder maps the
 * holder's itemViewType back again to cast holder and item before binding. Settings-row clicks go
 * into one shared subject that callers observe through settingsItemClicks.
 */
package com.meltetec.android.mcm.ui.settings.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.ui.settings.R
import com.meltetec.android.mcm.ui.settings.databinding.ViewSettingsAccountInfoBinding
import com.meltetec.android.mcm.ui.settings.databinding.ViewSettingsCopyableBinding
import com.meltetec.android.mcm.ui.settings.settingsitemtypes.AccountInfo
import com.meltetec.android.mcm.ui.settings.settingsitemtypes.BaseSettingsItem
import com.meltetec.android.mcm.ui.settings.settingsitemtypes.CopyableEditText
import com.meltetec.android.mcm.ui.settings.settingsitemtypes.Footer
import com.meltetec.android.mcm.ui.settings.settingsitemtypes.Header
import com.meltetec.android.mcm.ui.settings.settingsitemtypes.SettingsItem
import com.meltetec.android.mcm.ui.settings.settingsitemtypes.VersionNumber
import rx.Observable
import rx.subjects.PublishSubject

class SettingsAdapter(private val items: List<BaseSettingsItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * The adapter creates one subject and hands it to every SettingsItemViewHolder on bind. Because
   * it is a PublishSubject, a subscriber only receives clicks emitted after it subscribes.
   */
  private val settingsItemClicks: PublishSubject<SettingsItem> = PublishSubject.create()
  /**
   * This subject is handed to each SettingsVersionNumberViewHolder on bind, typed for the version
   * string.
   */
  private val versionNumberLongClicks: PublishSubject<String> = PublishSubject.create()

  override fun getItemCount(): Int = items.size

  override fun getItemViewType(position: Int): Int {
    // The ordinal is turned back into a Type with Type.values() below. For example, ACCOUNT_INFO
    // is ordinal 5, and values()[5] gives ACCOUNT_INFO again.
    return items[position].type().ordinal
  }

  override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(viewGroup.context)
    // The when is exhaustive over Type, so a new constant forces a new branch here. Inflating with
    // attachToRoot false leaves attaching to the RecyclerView.
    return when (BaseSettingsItem.Type.values()[viewType]) {
      BaseSettingsItem.Type.SETTINGS_ITEM -> {
        val view = inflater.inflate(R.layout.view_settings_item, viewGroup, false)
        SettingsItemViewHolder(view)
      }
      BaseSettingsItem.Type.HEADER -> {
        val view = inflater.inflate(R.layout.view_settings_section_header, viewGroup, false)
        SettingsHeaderViewHolder(view)
      }
      BaseSettingsItem.Type.FOOTER -> {
        val view = inflater.inflate(R.layout.view_settings_footer, viewGroup, false)
        SettingsFooterViewHolder(view)
      }
      BaseSettingsItem.Type.ACCOUNT_INFO -> {
        val binding = ViewSettingsAccountInfoBinding.inflate(inflater, viewGroup, false)
        SettingsAccountInfoViewHolder(binding)
      }
      BaseSettingsItem.Type.VERSION_NUMBER -> {
        val view = inflater.inflate(R.layout.view_settings_version_number, viewGroup, false)
        SettingsVersionNumberViewHolder(view)
      }
      BaseSettingsItem.Type.COPYABLE_EDIT_TEXT -> {
        val binding = ViewSettingsCopyableBinding.inflate(inflater, viewGroup, false)
        SettingsCopyableViewHolder(binding)
      }
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Switching on itemViewType keeps each cast in line with the holder that onCreateViewHolder
    // built for that type. Each configure method then casts items[position] to the matching class
    // and throws ClassCastException if an item's type() disagrees with its class.
    when (BaseSettingsItem.Type.values()[holder.itemViewType]) {
      BaseSettingsItem.Type.SETTINGS_ITEM -> configureSettingsItem(
          holder as SettingsItemViewHolder,
          position)
      BaseSettingsItem.Type.HEADER -> configureHeader(holder as SettingsHeaderViewHolder, position)
      BaseSettingsItem.Type.FOOTER -> configureFooter(holder as SettingsFooterViewHolder, position)
      BaseSettingsItem.Type.VERSION_NUMBER -> configureVersionNumber(
          holder as SettingsVersionNumberViewHolder,
          position)
      BaseSettingsItem.Type.COPYABLE_EDIT_TEXT -> configureCopyableEditText(
          holder as SettingsCopyableViewHolder,
          position)
      BaseSettingsItem.Type.ACCOUNT_INFO -> configureAccountInfo(
          holder as SettingsAccountInfoViewHolder,
          position)
    }
  }

  private fun configureAccountInfo(viewHolder: SettingsAccountInfoViewHolder, position: Int) {
    val accountInfo = items[position] as AccountInfo
    viewHolder.bind(accountInfo)
  }

  private fun configureSettingsItem(viewHolder: SettingsItemViewHolder, position: Int) {
    val item = items[position] as SettingsItem
    viewHolder.bind(settingsItemClicks, item)
  }

  private fun configureFooter(viewHolder: SettingsFooterViewHolder, position: Int) {
    val item = items[position] as Footer
    viewHolder.bind(item.footer)
  }

  private fun configureHeader(viewHolder: SettingsHeaderViewHolder, position: Int) {
    val item = items[position] as Header
    viewHolder.bind(item.text)
  }

  private fun configureVersionNumber(viewHolder: SettingsVersionNumberViewHolder, position: Int) {
    val item = items[position] as VersionNumber
    viewHolder.bind(versionNumberLongClicks, item.versionNumber)
  }

  /**
   * title() and copyableText() throw if the item's lateinit fields were never assigned.
   */
  private fun configureCopyableEditText(viewHolder: SettingsCopyableViewHolder, position: Int) {
    val item = items[position] as CopyableEditText
    viewHolder.bind(item.title(), item.copyableText())
  }

  /**
   * Returns the subject typed as Observable, so the signature offers subscribing but not onNext.
   */
  fun settingsItemClicks(): Observable<SettingsItem> {
    return settingsItemClicks
  }
}
