/*
 * Fetches a postcard's detail and its content from the API web service by id, and can zip the two
 * requests so a caller gets both together as one pair.
 */
package com.meltetec.android.mcm.ui.home.detail

import com.meltetec.android.mcm.api.ApiV3WebService
import com.meltetec.android.mcm.api.value.Postcard
import com.meltetec.android.mcm.api.value.PostcardContent
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import javax.inject.Inject

class PostcardDetailRepository @Inject constructor(private val webService: ApiV3WebService) {

    fun getPostcardDetail(id: String) = webService.getPostcardDetail(id)
    fun getPostcardContent(id: String) = webService.getPostcardContent(id)

    fun getPostcardDetailAndContent(id: String): Observable<Pair<Postcard, PostcardContent>> {
        // zip emits only after both requests have emitted, pairing their first items; an error
        // from either request ends the combined stream with that error.
        return Observable.zip(getPostcardDetail(id), getPostcardContent(id), BiFunction { postcard, content ->
            postcard to content
        })
    }
}
