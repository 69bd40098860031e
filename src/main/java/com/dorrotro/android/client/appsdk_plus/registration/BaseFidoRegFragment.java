package com.dorrotro.android.client.appsdk_plus.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base of the method registration screens. The controller comes from the constructor or, for a
 * fragment the framework re-created, from the view model an earlier instance kept it in.
 */
public class BaseFidoRegFragment extends Fragment {

    public FidoRegistrationController mController;
    public FidoRegistrationViewModel mModel;

    public BaseFidoRegFragment(FidoRegistrationController controller) {
        mController = controller;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mModel = new ViewModelProvider(this).get(FidoRegistrationViewModel.class);
        if (mController != null) {
            mModel.setController(mController);
        } else {
            mController = mModel.getController();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
