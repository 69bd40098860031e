/*
 * Reads and changes brands and their logos through ApiV3WebService. getDefaultLogo prefers the
 * logo cached on the injected MCMAccount and otherwise derives one from getBrands, and setLogo
 * chooses between two endpoints by whether a brand ID is known.
 */
package com.meltetec.android.mcm.data

import com.meltetec.android.mcm.api.ApiV3WebService
import com.meltetec.android.mcm.api.value.Brand
import com.meltetec.android.mcm.api.value.FileManagerResponse
import com.meltetec.android.mcm.api.value.Logo
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.UploadLogoRequest
import io.reactivex.Observable
import javax.inject.Inject
import retrofit2.Response

class BrandRepository @Inject constructor (private val webService: ApiV3WebService,
                                           private val currentAccount: MCMAccount) {

    fun getBrands() : Observable<List<Brand>> {
        return webService.brands.map { it.brands }
    }

    fun getDefaultLogo(forceApiRefresh: Boolean = false) : Observable<Logo> {

        val cachedLogo = currentAccount.logo()

        // The cache is used only when it is present and no refresh is forced; forceApiRefresh =
        // true always calls getBrands, even with a cached logo.
        return if (cachedLogo != null && !forceApiRefresh) {
            Observable.just(cachedLogo)
        } else {
            return getBrands().map {
                // An empty brand list yields Logo(null, null) instead of an error.
                it.firstOrNull()?.logo ?: Logo(null, null)
            }
        }
    }

    fun setLogo(brandId: String?, fileId: String) : Observable<Brand> {

        // A non-numeric file ID such as "abc" gives a null logo ID, while "42" gives 42.
        val logo = Logo(fileId.toIntOrNull(), null)
        val uploadRequest = UploadLogoRequest(logo = logo)

        // A brand ID replaces the logo of that brand; without one the first-logo endpoint is used.

        return if (brandId != null) {
            webService.replaceExistingLogo(brandId, uploadRequest)
        } else {
            webService.setFirstLogo(uploadRequest)
        }
    }

    fun deleteBrand(brandId: String) : Observable<Response<Void>> {
        return webService.deleteBrand(brandId)
    }

    fun getFileFromManager(contentId: String): Observable<FileManagerResponse> {
        return webService.getFileFromManager(contentId)
    }

}
