/*
 * Gets a view model through the fragment's ViewModelProvider, using a factory that returns the
 * given instance, then attaches its live data to the fragment.
 */
package com.meltetec.android.mcm.mvvm;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class ViewModelFactory {
  public static <VM extends BaseViewModel> VM createAndAttachToFragment(Fragment fragment, VM viewModel) {
    BaseViewModel baseViewModel =
        new ViewModelProvider(fragment, new ViewModelProvider.AndroidViewModelFactory((Application) fragment.getContext()
            .getApplicationContext()) {
          @Override public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) viewModel;
          }
        }).get(viewModel.getClass());
    baseViewModel.attachLiveData(fragment);
    //noinspection unchecked
    return (VM) baseViewModel;
  }
}
