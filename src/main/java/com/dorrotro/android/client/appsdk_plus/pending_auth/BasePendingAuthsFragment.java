/*
 * Recovers the controller that a pending-auths fragment needs. A controller passed to the
 * constructor is stored in the fragment's ViewModel. A fragment rebuilt without one reads it back
 * from there, and removes itself if the ViewModel holds none.
 */
package com.dorrotro.android.client.appsdk_plus.pending_auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public class BasePendingAuthsFragment extends Fragment {

    public PendingAuthsController mController;
    public PendingAuthsViewModel mModel;

    public BasePendingAuthsFragment(PendingAuthsController controller) {
        mController = controller;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The ViewModel is scoped to this fragment and outlives its recreation, which is why it
        // carries the controller.
        mModel = new ViewModelProvider(this).get(PendingAuthsViewModel.class);
        if (mController != null) {
            mModel.setController(mController);
        } else {
            mController = mModel.getController();
            if (mController == null){
                // no controller to work with, so drop this fragment from its manager
                getParentFragmentManager().beginTransaction().remove(this).commit();
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
