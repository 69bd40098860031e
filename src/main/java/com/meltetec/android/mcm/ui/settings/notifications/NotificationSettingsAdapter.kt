/*
 * Shows notification settings as a RecyclerView list of headers, switch rows, dropdown rows and
 * divider footers, and reports user changes through two Rx streams. setNotificationSettings builds
 * a new settings item from the given one, the plan policies and the flag manager, then refreshes
 * the whole list. Item count, view type and binding all read that stored copy by position. Switch
 * toggles go from each switch view holder straight into one subject. Dropdown expansion is stored
 * on the item and redrawn in place, while each option pick is emitted together with its index.
 */
package com.meltetec.android.mcm.ui.settings.notifications

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.meltetec.android.mcm.account.UserPlanFeaturePolicies
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.ui.settings.R
import com.meltetec.android.mcm.ui.settings.databinding.ViewNotificationDropdownItemBinding
import com.meltetec.android.mcm.ui.settings.databinding.ViewNotificationSwitchItemBinding
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

internal class NotificationSettingsAdapter(
    private val userPlanFeaturePolicies: UserPlanFeaturePolicies,
    private val flagManager: FlagManager
) :
    RecyclerView.Adapter<NotificationSettingsViewHolder>() {

    /**
     * Null until a non-null value is set, and getItemCount returns 0 while it is null, so the !!
     * reads below only run once settings exist.
     */
    private var notificationSettings: UserNotificationSettingsUiItem? = null

    /**
     * Shared by every switch view holder, which pushes toggled items into it.
     */
    private val uiItemToggledSubject = PublishSubject.create<NotificationSettingUiItem>()

    private val dropdownItemChangedSubject =
        PublishSubject.create<NotificationSettingDropdownSelection>()

    fun setNotificationSettings(value: UserNotificationSettingsUiItem?) {
        // A null value clears the list; otherwise the adapter keeps its own item built with the
        // policies and flags, not the caller's object.
        notificationSettings = value?.let {
            UserNotificationSettingsUiItem(value, userPlanFeaturePolicies, flagManager)
        }
        // Refreshes everything, since the position-to-item mapping may change completely.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // onCreateViewHolder turns this int back into a NotificationViewType with fromInt.
        return notificationSettings!!.getUiItem(position).type.viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewTypeInt: Int): NotificationSettingsViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches item views itself.
        val inflate = { resourceId: Int -> layoutInflater.inflate(resourceId, parent, false) }

        return when (NotificationViewType.fromInt(viewTypeInt)) {
            NotificationViewType.SWITCH_ITEM -> {
                val view = ViewNotificationSwitchItemBinding.inflate(layoutInflater, parent, false)
                SwitchItemViewHolder(view, uiItemToggledSubject)
            }
            NotificationViewType.HEADER -> HeaderViewHolder(inflate(R.layout.view_notification_settings_header))
            // The footer is a DividerView built in code, with no layout to inflate.
            NotificationViewType.FOOTER -> FooterViewHolder(DividerView(parent.context))
            NotificationViewType.DROPDOWN_ITEM -> DropdownItemViewHolder(
                ViewNotificationDropdownItemBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: NotificationSettingsViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder ->
                holder.bind(notificationSettings!!.getUiItem(position))
            is FooterViewHolder -> return
            is SwitchItemViewHolder -> holder.bind(notificationSettings!!.getUiItem(position))
            is DropdownItemViewHolder -> {
                val uiItem = notificationSettings!!.getUiItem(position)
                holder.bind(
                    uiItem,
                    { isSelected: Boolean ->
                        val item = uiItem as? NotificationSettingUiItem.GeneralDropdownUiItem
                        // Only general dropdown items record expansion; for other dropdown kinds
                        // the cast gives null, but the row is still redrawn.
                        item?.isExpanded = isSelected

                        // Uses the position captured at bind time to rebind this row with its new
                        // expanded state.
                        notifyItemChanged(position)
                    },
                    {
                        // The second callback gets the index of the chosen option.
                        dropdownItemChangedSubject.onNext(
                            NotificationSettingDropdownSelection(
                                uiItem = uiItem,
                                selectedOptionIndex = it
                            )
                        )
                    }
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return notificationSettings?.notificationSize() ?: 0
    }

    fun uiItemToggledObservable(): Observable<NotificationSettingUiItem> =
        uiItemToggledSubject

    /**
     * Returns the subject itself, not a plain Observable as uiItemToggledObservable does.
     */
    fun dropdownSelectionObservable() = dropdownItemChangedSubject
}

/** A dropdown row and the index of the option chosen in it. */
data class NotificationSettingDropdownSelection(
    val uiItem: NotificationSettingUiItem,
    val selectedOptionIndex: Int
)
