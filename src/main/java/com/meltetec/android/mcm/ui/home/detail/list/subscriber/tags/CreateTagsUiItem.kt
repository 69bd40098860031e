package com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags

import com.meltetec.android.mcm.api.value.Tag

/**
 * The tag that was just created, for the screen that asked for it.
 */
class CreateTagsUiItem(val tag: Tag)
