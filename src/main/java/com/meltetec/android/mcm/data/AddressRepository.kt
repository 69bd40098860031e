/*
 * Fetches place details from the Google Places web service and turns them into an AddressInfo.
 * getAddressDetails passes each raw response through transformPlacesResponse. That method indexes
 * the address components by their first type and builds the street line, second line, city, state,
 * zip and country from them. Uses RxJava 1 Observables.
 */
package com.meltetec.android.mcm.data

import com.meltetec.android.mcm.api.GooglePlacesWebService
import com.meltetec.android.mcm.api.value.AddressInfo
import com.meltetec.android.mcm.api.value.GooglePlacesResponse
import com.meltetec.android.mcm.api.value.GooglePlacesResponse.Result.Address
import java.util.Locale
import javax.inject.Inject
import rx.Observable

class AddressRepository @Inject constructor(
	private val googlePlacesWebService: GooglePlacesWebService
) {

	fun getGooglePlacesDetails(key: String?, placeId: String?): Observable<GooglePlacesResponse> {
		return googlePlacesWebService.getDetails(key, placeId)
	}

	fun getAddressDetails(key: String, placeId: String): Observable<AddressInfo> {
		return getGooglePlacesDetails(key, placeId)
			.map { response -> transformPlacesResponse(response!!) }
	}

	/**
	 * Transform GooglePlacesResponse to an AddressInfo, keyed by the first type
	 * of each address component.
	 */
	private fun transformPlacesResponse(
		response: GooglePlacesResponse
	): AddressInfo {
		// A null result or component list gives an empty map, so every field falls back to "". If
		// two components share a first type, associateBy keeps the last one.
		val addressMap: Map<Address.Type?, String?> =
			response.result?.addressComponents?.associateBy(
				{ it.types?.get(0) }, { it.longName })
				?: emptyMap()
		val addressBuilder = AddressInfo.builder()

		// Address Street + Address Number
		var streetValue: String? =
			addressMap.getOrDefault(Address.Type.STREET_NUMBER, "")
		val routeValue: String? = addressMap.getOrDefault(Address.Type.ROUTE, "")
		// For example, number "12" and route "Main St" give "12 Main St". With no number, the
		// route is used alone. With a number but no route, the number stays as it is.
		if (!streetValue.isNullOrEmpty() && !routeValue.isNullOrEmpty()) {
			streetValue = String.format(
				Locale.getDefault(), "%s %s", streetValue, routeValue
			)
		} else if (streetValue.isNullOrEmpty()) {
			streetValue = routeValue
		}
		// Address + Floor, Room
		val floorValue: String? = addressMap.getOrDefault(Address.Type.FLOOR, "")
		val roomValue: String? = addressMap.getOrDefault(Address.Type.ROOM, "")
		// Floor and room are joined with no separator, so "3" and "B" give "3B". A missing part
		// adds nothing.
		val address2Value =
			String.format(Locale.getDefault(), "%s%s", floorValue, roomValue)
		// Address City
		val cityValue: String? = addressMap.getOrDefault(Address.Type.LOCALITY, "")
		// Address State
		val stateValue: String? =
			addressMap.getOrDefault(Address.Type.ADMINISTRATIVE_AREA_LEVEL_1, "")
		//Address Zip
		val zipValue: String? = addressMap.getOrDefault(Address.Type.POSTAL_CODE, "")
		//Address Country
		val countryValue: String? =
			addressMap.getOrDefault(Address.Type.COUNTRY, "")
		return addressBuilder
			.address1(streetValue)
			.address2(address2Value)
			.city(cityValue)
			.state(stateValue)
			.zip(zipValue)
			.country(countryValue)
			.build()
	}

	companion object
}
