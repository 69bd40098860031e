/*
 * Links a RegistrationController to a RegistrationViewModel so the controller survives when the
 * fragment is recreated. In onCreateView a controller given to the constructor is stored in the
 * model. If none was given, one is read back from the model, and if the model has none either, the
 * fragment removes itself. Subclasses must call this onCreateView before they use mModel or
 * mController.
 */
package com.dorrotro.android.client.appsdk.adaptive.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

public class BaseAdaptiveRegFragment extends DialogFragment {

    public RegistrationController mController;
    public RegistrationViewModel mModel = null;

    public BaseAdaptiveRegFragment(RegistrationController controller) {
        mController = controller;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mModel = new ViewModelProvider(this).get(RegistrationViewModel.class);
        if(mController == null) {
            mController = mModel.getController();
            if (mController == null) {
                // commitAllowingStateLoss lets the removal go through even after the activity has
                // saved its state, when a plain commit would throw.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }else{
            mModel.setController(mController);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
