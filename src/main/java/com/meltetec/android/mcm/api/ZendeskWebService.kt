package com.meltetec.android.mcm.api

import com.google.gson.JsonObject
import com.meltetec.android.mcm.api.value.NewZendeskTicket
import retrofit2.http.Body
import retrofit2.http.POST
import rx.Observable

/**
 * The support desk's request API, where app feedback is filed as a ticket.
 */
interface ZendeskWebService {
    @POST("api/v2/requests.json")
    fun postFeedback(@Body ticket: NewZendeskTicket): Observable<JsonObject>
}
