/*
 * Wraps a list of Tag values, which Gson fills from the tags key.
 */
package com.meltetec.android.mcm.api.value

data class TagInformation(val tags: List<Tag>)
