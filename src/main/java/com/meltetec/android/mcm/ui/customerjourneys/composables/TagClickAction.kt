/*
 * Adapts a two-argument tag click to the three-argument handler by appending the fixed list id.
 */
package com.meltetec.android.mcm.ui.customerjourneys.composables

internal class TagClickAction(
	private val onClickTagAction: (String, String, String) -> Unit,
	private val listId: String,
) : Function2<String, String, Unit> {
	override fun invoke(tagId: String, tagName: String) = onClickTagAction(
		tagId, tagName, listId
	)
}
