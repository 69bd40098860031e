/*
 * Sends edited plain text to the API and reports the outcome through updateData, which
 * attachLiveData binds to the fragment's resource view.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.plaintextediting;

import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.api.value.PlainTextCampaignContentUpdateRequest;
import com.meltetec.android.mcm.mvvm.BaseViewModel;
import com.meltetec.android.mcm.mvvm.Resource;
import com.meltetec.android.mcm.mvvm.ResourceLiveData;

import javax.inject.Inject;

import timber.log.Timber;

public class PlainTextEditingViewModel extends BaseViewModel<PlainTextEditingFragment> {

    public ApiV3WebService apiV3WebService;
    public ResourceLiveData<Boolean> updateData = new ResourceLiveData<>();

    @Inject public PlainTextEditingViewModel(ApiV3WebService apiV3WebService) {
        this.apiV3WebService = apiV3WebService;
    }

    @Override public void attachLiveData(PlainTextEditingFragment view) {
        updateData.attach(view, view.resourceView());
    }

    /**
     * Emits a progress resource first, then success(TRUE) for each item the API call emits; any
     * error is logged and posted as a failure tied to updateData. startWith sits before compose,
     * so the progress item also passes through retrofitTransformer. Each call starts a new request
     * with its own subscription, so two quick taps send two updates.
     */
    public void updatePlainTextCampaignContent(String campaignId, String plainText) {
        PlainTextCampaignContentUpdateRequest request = PlainTextCampaignContentUpdateRequest.create(plainText);

        apiV3WebService.updatePlainTextCampaignContent(campaignId, request)
                .map(c -> Resource.success(Boolean.TRUE))
                .startWith(Resource.progress(updateData))
                .compose(retrofitTransformer())
                .subscribe(updateData::postValue, error -> {
                    Timber.e(error);
                    updateData.postValue(Resource.failure(updateData, error));
                });

    }
}
