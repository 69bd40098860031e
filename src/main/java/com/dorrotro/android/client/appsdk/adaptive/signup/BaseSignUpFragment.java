/*
 * Base fragment for the sign-up UI, shown inside SignUpActivity. showModal hands this fragment
 * instance to the activity through ActivityInOutParams and starts the activity, which then
 * installs the fragment. The controller is kept in the SignUpLiveData view model so a recreated
 * fragment can recover it, and onDestroy decides whether the pending sign-up is cancelled.
 */
package com.dorrotro.android.client.appsdk.adaptive.signup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dorrotro.android.client.utils.ActivityInOutParams;
import com.dorrotro.android.client.utils.ActivityProxy;

public class BaseSignUpFragment extends Fragment {
    public SignUpLiveData mModel = null;
    public SignUpController mController = null;

    public BaseSignUpFragment(SignUpController controller) {
        mController = controller;
    }

    public void showModal(ActivityProxy proxy) {
        Intent intent = proxy.createIntent(SignUpActivity.class);
        ActivityInOutParams.publish(this, intent);
        proxy.startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mModel = new ViewModelProvider(this).get(SignUpLiveData.class);
        // With no controller passed in or stored, the fragment removes itself from the parent manager.
        // A passed controller is stored for later recreation.
        if (mController == null) {
            mController = mModel.getController();
            if (mController == null)
                getParentFragmentManager().beginTransaction().remove(this).commit();
        } else
            mModel.setController(mController);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels when state was not saved. After a save, it cancels only if the activity is
        // neither finishing nor changing configuration, so a rotation keeps the pending sign-up
        // alive.
        if (mController != null && (!isStateSaved() ||
              (!requireActivity().isFinishing() &&
                  !requireActivity().isChangingConfigurations())))
            mController.onCancel();
    }

    /**
     * Does nothing when the fragment is detached or its activity is already finishing.
     */
    public void closeModal() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing())
            activity.finish();
    }
}
