/*
 * Loads one ad's details and publishes them in adDetailData as Resource states: progress first,
 * then either success holding a FacebookAdUiItem or GoogleAdUiItem, or failure. A Facebook ad
 * needs three repository streams combined, while a Google ad needs one. attachLiveData connects
 * adDetailData to the fragment's resource view callbacks.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.old;

import com.meltetec.android.mcm.api.value.BillingSummary;
import com.meltetec.android.mcm.api.value.OutreachType;
import com.meltetec.android.mcm.api.value.ad.FacebookIntegrationStatus;
import com.meltetec.android.mcm.mvvm.BaseViewModel;
import com.meltetec.android.mcm.mvvm.Resource;
import com.meltetec.android.mcm.mvvm.ResourceLiveData;
import com.meltetec.android.mcm.ui.home.detail.ad.AdDetailRepository;
import com.meltetec.android.mcm.ui.home.detail.ad.AdUiItem;
import com.meltetec.android.mcm.ui.home.detail.ad.FacebookAdUiItem;
import com.meltetec.android.mcm.ui.home.detail.ad.GoogleAdUiItem;
import com.meltetec.android.mcm.ui.home.master.campaigns.FacebookAd;
import com.meltetec.android.mcm.ui.home.master.campaigns.GoogleAd;
import com.meltetec.android.mcm.util.RetrofitException;

import javax.inject.Inject;

import rx.Observable;

import timber.log.Timber;

public class AdDetailViewModelOld extends BaseViewModel<AdDetailFragmentOld> {
    public AdDetailRepository model;

    public ResourceLiveData<AdUiItem> adDetailData = new ResourceLiveData<>();

    @Inject
    public AdDetailViewModelOld(AdDetailRepository model) {
        this.model = model;
    }

    public void initialLoad(String campaignId, OutreachType adType) {
        // This guard is what keeps the fragment's onCreate from fetching when
        // adDetailData.initialLoad() returns false.
        if(adDetailData.initialLoad()) {
            fetchAdData(campaignId, adType);
        }
    }

    @Override
    public void attachLiveData(AdDetailFragmentOld view) {
        adDetailData.attach(view, view.adDetailResourceView());
    }

    public void fetchAdData(String campaignId, OutreachType adType) {
        Observable<Resource<AdUiItem>> adData;

        // A null adType makes this switch throw NullPointerException; the argument builders reject
        // null before it gets here.
        switch (adType) {
            case FACEBOOK:
                Observable<BillingSummary> billingSummaryObservable = model.getBillingSummary();
                Observable<FacebookAd> facebookAdDetailObservable = model.getFacebookAdDetail(campaignId);
                Observable<Boolean> facebookIntegrationStatusObservable =
                        model.getFacebookIntegrationStatus()
                                .map(FacebookIntegrationStatus::isConnected)
                                .onErrorReturn(throwable -> {
                                    //Only remap errors for 404 in this case, all other errors should be thrown
                                    if (throwable instanceof RetrofitException && ((RetrofitException) throwable).is404()) {
                                        return false;
                                    }
                                    // The error lambda cannot throw a checked Throwable, so any
                                    // error other than a 404 is wrapped unchecked. It still
                                    // reaches the failure branch of the subscription below.
                                    throw new RuntimeException(throwable);
                                });

                // zip waits for one item from each of the three streams before building the item.
                // If any of them errors, the whole load fails.
                adData = Observable.zip(
                        billingSummaryObservable,
                        facebookAdDetailObservable,
                        facebookIntegrationStatusObservable,
                        (billingSummary, facebookAd, isConnected) ->  {
                            //Wrap the ViewModel classes into the UI class constructor
                            return Resource.success(new FacebookAdUiItem(facebookAd,
                                    billingSummary.account().defaultPaymentMethod(),
                                    0D, isConnected));
                        });
                break;
            case GOOGLE:
                adData = model.getGoogleAdDetail(campaignId)
                        .map(googleAd -> Resource.success(new GoogleAdUiItem(googleAd)));
                break;
            default:
                // This throws on the calling thread, so no progress or failure state is posted for
                // an unsupported type.
                throw new IllegalArgumentException("We only catch Facebook and Google ad types.");

        }

        // The progress state is emitted before the network result. Any error is logged and posted
        // as a failure built from the current adDetailData.
        adData.startWith(Resource.progress(adDetailData))
                .compose(retrofitTransformer())
                .subscribe(resource -> adDetailData.postValue(resource), throwable -> {
                    Timber.e(throwable);
                    adDetailData.postValue(Resource.failure(adDetailData, throwable));
                });
    }
}
