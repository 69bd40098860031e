/*
 * Loads one page of saved suggested content from the web service at the given offset and size. It
 * drops items whose type is not known and logs one analytics event for each item it returns. The
 * metaData argument is not touched.
 */
package com.meltetec.android.mcm.ui.home.master.explore.savedsuggestedcontent

import androidx.lifecycle.MutableLiveData

import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.SuggestedContent
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.paging.pagedapicalls.PositionalPagedApiCall

import com.meltetec.android.mcm.core.Irrelevant
import javax.inject.Inject

data class SavedSuggestedContentApiCall @Inject constructor(
  private val webService: ApiV3KotlinWebService
) : PositionalPagedApiCall<SuggestedContent, Irrelevant> {

  override suspend fun call(
    offset: Int,
    requestSize: Int,
    metaData: MutableLiveData<Irrelevant>
  ): List<SuggestedContent> {
    val response = webService.getSavedSuggestedContent(offset, requestSize)
    // The filter runs before the logging, so only items that are actually returned get logged.
    return response.savedSuggestedContent.filter { it.type.isKnownType() }.also {
      it.forEach {
        val content = it.type
        // The type is an enum constant, so its public field is found by name to read its
        // SerializedName annotation, which gives the analytics name; without the annotation, the
        // constant name is used.
        val field = content.declaringJavaClass.getField(content.name)
        val contentName = field.getAnnotation(SerializedName::class.java)?.value ?: content.name

        Analytics.suggestedContentPresented(contentName, "saved_content")
      }
    }
  }
}
