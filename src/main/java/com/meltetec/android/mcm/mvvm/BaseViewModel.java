/*
 * Base for view models that connect their live data to a lifecycle owner and wrap Retrofit
 * streams. Subclasses implement attachLiveData, which ViewModelFactory calls once the instance is
 * obtained for a fragment. The helper methods only construct transformers and delegate extraction
 * of error text.
 */
package com.meltetec.android.mcm.mvvm;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.meltetec.android.mcm.api.retrofit.RetrofitExtensionsKt;
import com.meltetec.android.mcm.util.RetrofitObservableTransformer;
import com.meltetec.android.mcm.util.RetrofitTransformer;

public abstract class BaseViewModel<V extends LifecycleOwner> extends ViewModel {

  public abstract void attachLiveData(V lifecycleOwner);

  public final <T> RetrofitTransformer<T> retrofitTransformer() {
    return new RetrofitTransformer<>();
  }

  public final <T> RetrofitTransformer<T> retrofitTransformer(Class<? extends Fragment> cancelOnClass) {
    return new RetrofitTransformer<>(cancelOnClass);
  }

  public final <T> RetrofitObservableTransformer<T> retrofitObservableTransformer() {
    return new RetrofitObservableTransformer<>();
  }

  public String tryParseErrorMessage(Throwable error) {
    return RetrofitExtensionsKt.errorStringFromErrors(error);
  }
}
