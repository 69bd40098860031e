/*
 * Ties a screen to an AuthenticationController through AuthenticationViewModel. A controller
 * passed to the constructor is stored in the ViewModel, and a fragment recreated through the
 * no-argument constructor takes it back from there or removes itself when there is none. showModal
 * hands this fragment to AdaptiveAuthActivity through ActivityInOutParams, and closeModal finishes
 * the host activity. On destroy the controller is sent a cancel, except when saved state shows the
 * activity is finishing or changing configuration.
 */
package com.dorrotro.android.client.appsdk.adaptive.authenticate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dorrotro.android.client.utils.ActivityInOutParams;

public class BaseAdaptiveAuthFragment extends Fragment {

    public AuthenticationController mController = null;
    public AuthenticationViewModel mModel = null;
    public boolean isModal = false;

    public BaseAdaptiveAuthFragment(AuthenticationController controller) {
        this.mController = controller;
    }

    public BaseAdaptiveAuthFragment() {
        this.mController = null;
    }

    public void closeModal() {
        final Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public void showModal(final Activity activity) {
        this.isModal = true;
        Intent intent = new Intent(activity, AdaptiveAuthActivity.class);
        ActivityInOutParams.publish(this, intent);
        activity.startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ViewModelProvider(this) scopes the model to this fragment, so it survives the fragment's
        // recreation and carries the controller across it.
        mModel = new ViewModelProvider(this).get(AuthenticationViewModel.class);
        if (mController == null) {
            mController = mModel.getController();
            if (mController == null) {
                // commitAllowingStateLoss is needed because this may run after the host's state
                // has been saved.
                this.getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        } else {
            mModel.setController(mController);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mController == null) {
            return;
        }

        if (this.isStateSaved() && (requireActivity().isFinishing() || requireActivity().isChangingConfigurations())) {
            return;
        }

        // A null liveData makes applyCancel raise SYSTEM_CANCELED, which is recoverable, so the
        // controller rebuilds its flow instead of rejecting its promise.
        mController.onCancel(requireActivity(), null);
    }
}
