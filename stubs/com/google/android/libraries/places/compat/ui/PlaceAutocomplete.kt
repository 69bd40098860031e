// Stand-in for the Places SDK's autocomplete screen (places-compat is not served by the registry): the Places
// service is not rebuilt, so building its intent reports the service as not available and the caller falls back to
// entering the address by hand.
package com.google.android.libraries.places.compat.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.libraries.places.compat.AutocompleteFilter
import com.google.android.libraries.places.compat.Place

object PlaceAutocomplete {
    const val MODE_OVERLAY = 2

    class IntentBuilder(private val mode: Int) {
        fun setFilter(filter: AutocompleteFilter?) = this

        fun build(activity: Activity): Intent =
            throw GooglePlayServicesNotAvailableException(ConnectionResult.SERVICE_MISSING)
    }

    @JvmStatic
    fun getPlace(context: Context, intent: Intent): Place = Place(intent.getStringExtra("place_id").orEmpty())
}
