/*
 * Drives the logo manager screen: it loads the account's brand, sets or removes its logo, and
 * fetches a file by content id. Each operation publishes to its own ResourceLiveData, so progress
 * or failure in one leaves the others' state alone. Every operation follows the same pattern:
 * return early if its data is already in progress, emit a progress resource first, then post
 * success or failure. When a set or remove succeeds, brandData and the logo stored on the current
 * account in preferences are also rewritten, so the screen and the saved accounts agree.
 */
package com.meltetec.android.mcm.ui.logomanager

import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.meltetec.android.mcm.AutoValueGsonTypeAdapterFactory
import com.meltetec.android.mcm.api.value.Brand
import com.meltetec.android.mcm.api.value.FileManagerResponse
import com.meltetec.android.mcm.api.value.Logo
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.SetLogoError
import com.meltetec.android.mcm.api.value.SetLogoErrorResponse
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.data.BrandRepository
import com.meltetec.android.mcm.findAndReplaceFirst
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.util.MCPreference
import com.meltetec.android.mcm.util.RetrofitException
import timber.log.Timber
import javax.inject.Inject

@Suppress("unused")
class LogoManagerViewModel @Inject constructor(
    private val brandRepository: BrandRepository,
    private val brandData: ResourceLiveData<Brand>,
    private val setLogoData: ResourceLiveData<Brand>,
    private val removeData: ResourceLiveData<Irrelevant>,
    private val fileManagerData: ResourceLiveData<FileManagerResponse>,
    private val accountsPrefs: MCPreference<List<MCMAccount>>,
    private val currentAccount: MCMAccount) : BaseViewModel<LogoManagerFragment>() {

    override fun attachLiveData(view: LogoManagerFragment) {
        brandData.attach(view, view.brandResourceView)
        setLogoData.attach(view, view.setLogoResourceView())
        removeData.attach(view, view.removeLogoResourceView())
        fileManagerData.attach(view, view.fileManagerResourceView())
    }

    fun initialLoad() {
        // A load starts only when brandData reports that an initial load is needed, so calling
        // this again keeps the existing value.
        if (brandData.initialLoad()) loadBrands()
    }

    fun loadBrands() {
        // While a load is running, further calls do nothing.
        if (brandData.progress()) return

        // Only the first brand is used, so an empty list yields a success that carries null data.
        brandRepository.getBrands()
                .map { brands -> LogoManagerUiItem(brands.firstOrNull()) }
                .map { Resource.success(it.brand) }
                .startWith(Resource.progress(brandData))
                .compose(retrofitObservableTransformer())
                .subscribe(
                        { resource: Resource<Brand?> ->
                            brandData.postValue(resource)
                        }) { throwable ->
                    Timber.e(throwable)
                    brandData.postValue(Resource.failure(brandData, throwable))
                }
    }

    /**
     * brandId may be null, and the retry path below calls this method again with a brand id taken
     * from the error body.
     */
    fun setLogo(brandId: String?, fileId: String, entrySource: String, selectionSource: String) {
        if (setLogoData.progress()) return

        brandRepository.setLogo(brandId, fileId)
                .map { Resource.success(it) }
                .startWith(Resource.progress(setLogoData))
                .compose(retrofitObservableTransformer())
                .subscribe(
                        { resource: Resource<Brand> ->
                            if (resource.isSuccess()) {
                                // brandData is set synchronously before setLogoData is posted, so
                                // by the time setLogoData observers react, the brand and the
                                // stored account already hold the new logo.
                                updateLogoOnCurrentAccountObject(resource.data().logo)
                                brandData.value = Resource.success(resource.data())
                            }

                            // Every resource, including the initial progress, is forwarded to
                            // setLogoData.
                            setLogoData.postValue(resource)

                        }, { throwable ->
                    Timber.e(throwable)

                    if (throwable is RetrofitException.Http) {
                        // Only HTTP errors that carry a body are parsed. A malformed body is
                        // logged and treated as null, which falls through to the plain failure
                        // below.
                        val errorBodyJson: SetLogoErrorResponse? = throwable.errorBodyString?.let {
                            try {
                                GsonBuilder()
                                        .registerTypeAdapterFactory(AutoValueGsonTypeAdapterFactory.create())
                                        .create()
                                        .fromJson(throwable.errorBodyString, SetLogoErrorResponse::class.java)
                            } catch (e: JsonSyntaxException) {
                                Timber.e(e)
                                null
                            }
                        }
                        //an error on the brand.id field carries the brand id to use in its message, so retry with it
                        errorBodyJson?.let {
                            // The first error naming the brand.id field is used. Errors on any
                            // other field end in the failure path below.
                            it.errors.find { error: SetLogoError? -> error!!.field == "brand.id" }?.let {
                                // The in-progress state is replaced before the recursive call,
                                // because that call begins by checking setLogoData.progress().
                                setLogoData.value = Resource.starting()
                                setLogo(it.message, fileId, entrySource, selectionSource)
                                // This skips posting the failure, so observers get the retry's
                                // outcome instead of this error.
                                return@subscribe
                            }
                        }
                    }
                    setLogoData.postValue(Resource.failure(setLogoData, throwable))
                })
    }

    /**
     * Calls deleteBrand for the id. The response is replaced by Irrelevant.INSTANCE because only
     * success matters.
     */
    fun removeLogo(brandId: String) {
        if (removeData.progress()) return

        brandRepository.deleteBrand(brandId)
                .map { Resource.success(Irrelevant.INSTANCE) }
                .startWith(Resource.progress(removeData))
                .compose(retrofitObservableTransformer())
                .subscribe({ resource: Resource<Irrelevant> ->
                    if (resource.isSuccess()) {
                        // The stored logo is cleared and a null brand is published, the same shape
                        // loadBrands produces when no brand exists.
                        updateLogoOnCurrentAccountObject(null)
                        brandData.value = Resource.success(null)
                    }
                    removeData.postValue(resource)
                }) { throwable ->
                    Timber.e(throwable)
                    removeData.postValue(Resource.failure(removeData, throwable))
                }
    }

    /**
     * The result stays in fileManagerData until removeFileManagerData replaces it.
     */
    fun getFileFromManager(contentId: String) {
        if (fileManagerData.progress()) return

        brandRepository.getFileFromManager(contentId)
                .map { Resource.success(it) }
                .startWith(Resource.progress(fileManagerData))
                .compose(retrofitObservableTransformer())
                .subscribe(
                        { resource ->
                            fileManagerData.postValue(resource)
                        }, { throwable ->
                    Timber.e(throwable)
                    fileManagerData.postValue(Resource.failure(fileManagerData, throwable))
                })
    }

    fun removeFileManagerData() {
        // The last file result is replaced with an empty success, so a later observer receives
        // null data instead of the earlier file.
        fileManagerData.value = Resource.success(null)
    }

    /**
     * Copies the stored list, replaces the first account whose API key matches currentAccount, and
     * writes the list back. The replacement is built from currentAccount, not from the stored
     * entry, so its other fields come from currentAccount.
     */
    fun updateLogoOnCurrentAccountObject(logo: Logo?) {
        val accounts = accountsPrefs.get().toMutableList()
        accounts.findAndReplaceFirst({ it.apiKeyEquals(currentAccount) },
                currentAccount.rebuildWithNewLogo(logo))
        accountsPrefs.set(accounts)
    }

    companion object
}
