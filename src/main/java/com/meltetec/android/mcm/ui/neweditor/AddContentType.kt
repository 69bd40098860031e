/*
 * Lists the block types the editor can add. Each one pairs an icon drawable (resId) with a label
 * string (typeResId). Declaration order sets the cell order in the adapter's grid.
 */
package com.meltetec.android.mcm.ui.neweditor

import com.meltetec.android.mcm.R.string
import com.meltetec.android.uicomponents.R.drawable

enum class AddContentType(val resId: Int, val typeResId: Int) {
  HEADING(drawable.ic_editor_add_block_heading, string.add_block_heading),
  PARAGRAPH(drawable.ic_editor_add_block_paragraph, string.add_block_paragraph),
  IMAGE(drawable.ic_editor_add_block_image, string.add_block_image),
  BUTTON(drawable.ic_editor_add_block_button, string.add_block_button),
  SOCIAL_FOLLOW(drawable.ic_editor_add_block_social, string.add_block_social),
  /**
   * The label uses string.logo rather than an add_block_ string like the other entries.
   */
  LOGO(drawable.ic_editor_add_block_logo, string.logo),
  DIVIDER(drawable.ic_editor_add_block_divider, string.add_block_divider),
  SPACER(drawable.ic_editor_add_block_spacer, string.add_block_spacer),
  EMAIL_VIDEO(drawable.ic_editor_add_block_video, string.add_block_video),
}
