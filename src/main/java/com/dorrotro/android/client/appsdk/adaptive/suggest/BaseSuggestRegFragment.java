/*
 * Binds a registration controller to a fragment-scoped ViewModel so that a recreated fragment can
 * recover it. If no controller is found, the fragment removes itself. On destroy, the fragment
 * reports a user cancellation to the controller, except when state is saved and the activity is
 * finishing or changing configuration.
 */
package com.dorrotro.android.client.appsdk.adaptive.suggest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;

public class BaseSuggestRegFragment extends Fragment {

    /**
     * Null when the constructor got none; onCreateView then fills it from the ViewModel.
     */
    public SuggestRegistrationController mController;

    public SuggestRegViewModel mModel;
    public boolean mAutoStartRegistration;

    public BaseSuggestRegFragment(SuggestRegistrationController controller) {
        mController = controller;
    }

    public SuggestRegistrationController getController() { return mController; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mModel = new ViewModelProvider(this).get(SuggestRegViewModel.class);
        if (mController != null)
            mModel.setController(mController);
        else {
            mController = mModel.getController();
            if (mController == null) {
               // With no controller from either source there is nothing to drive the fragment;
               // commitAllowingStateLoss lets the removal proceed even after state was saved.
               getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }

        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mController == null)
            return;
        // In this case the destroy is a teardown or recreation, not the user leaving, so no cancel
        // is sent.
        if (isStateSaved() && (requireActivity().isFinishing() || requireActivity().isChangingConfigurations()))
            return;
        // User cancelled
        mController.onCancel(getContext(), mModel, new AppSDKException(ResultType.CANCELED));
    }

    /**
     * Returns this so the flag can be chained onto fragment construction.
     */
    public BaseSuggestRegFragment setAutoStartRegistration(boolean aSet) {
        mAutoStartRegistration = aSet;
        return this;
    }
}
