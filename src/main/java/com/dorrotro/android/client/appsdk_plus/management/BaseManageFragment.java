package com.dorrotro.android.client.appsdk_plus.management;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base of the registrations screens. The controller comes from the constructor or, for a
 * fragment the framework re-created, from the view model an earlier instance kept it in.
 */
public class BaseManageFragment extends Fragment {

    public ManageRegistrationController mController;
    public ManageRegistrationViewModel mModel;

    public BaseManageFragment(ManageRegistrationController controller) {
        mController = controller;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mModel = new ViewModelProvider(this).get(ManageRegistrationViewModel.class);
        if (mController != null) {
            mModel.setController(mController);
        } else {
            mController = mModel.getController();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
