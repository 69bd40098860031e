/*
 * Lists the three modes of a subscriber tags list, each tied to a string resource for its menu
 * action.
 */
package com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags;

import com.meltetec.android.mcm.R;

public enum SubscriberTagsListMode {
    VIEW(R.string.subscriber_tags_menu_edit),
    EDIT(R.string.subscriber_tags_menu_save),
    SEARCH(R.string.subscriber_tags_menu_save);
    SubscriberTagsListMode(int termsMenuActionResId) {

    }
}
