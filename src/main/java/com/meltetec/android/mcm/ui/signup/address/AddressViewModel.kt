/*
 * Fetches address details for a chosen Google Place through the repository. It publishes progress,
 * success or failure into addressData, which is attached to the fragment's address resource view.
 */
package com.meltetec.android.mcm.ui.signup.address

import com.google.android.libraries.places.compat.Place
import com.meltetec.android.mcm.api.value.AddressInfo
import com.meltetec.android.mcm.data.AddressRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData

import javax.inject.Inject

import timber.log.Timber

class AddressViewModel @Inject constructor(val addressRepository: AddressRepository) :
    BaseViewModel<AddressFragment>() {

    val addressData = ResourceLiveData<AddressInfo>()

    override fun attachLiveData(view: AddressFragment) {
        addressData.attach(view, view.addressResourceView(), true, true)
    }

    fun fetchGooglePlaceAddress(manifestKey: String, place: Place) {
        // Details are looked up by place id with the API key read from the manifest.
        val observable = addressRepository.getAddressDetails(manifestKey, place.id)

        observable
            .map { Resource.success(it) }
            .startWith(Resource.progress(addressData))
            .compose(retrofitTransformer())
            .subscribe({ addressData.value = it }, { e ->
                Timber.e(e)
                // Errors are logged and stored as a failure resource built from addressData, so
                // observers receive an error state instead of an exception.
                addressData.value = Resource.failure(addressData, e)
            })
    }
}
