/*
 * Builds the address screen's component from a SignUpComponent and a GooglePlacesServiceModule.
 * The builder requires the sign-up component and creates a default module when none is set. The
 * implementation wires two providers that read OkHttp and Retrofit builders from the sign-up
 * component, feeds them to the web-service factory, and wraps that factory in DoubleCheck.
 * Injecting a fragment sets its sign-up info and geo helper from the parent component, plus a
 * fresh view model built over a new repository.
 */
package com.meltetec.android.mcm.ui.signup.address;

import com.meltetec.android.mcm.api.GooglePlacesWebService;
import com.meltetec.android.mcm.data.AddressRepository;
import com.meltetec.android.mcm.ui.signup.SignUpComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAddressComponent {
  private DaggerAddressComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class AddressComponentImpl implements AddressComponent {
    public final SignUpComponent signUpComponent;

    public final AddressComponentImpl addressComponentImpl = this;

    public Provider<Retrofit.Builder> retrofitBuilderProvider;

    public Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

    public Provider<GooglePlacesWebService> providesGooglePlacesWebServiceProvider;

    public AddressComponentImpl(GooglePlacesServiceModule googlePlacesServiceModuleParam, SignUpComponent signUpComponentParam) {
      this.signUpComponent = signUpComponentParam;
      initialize(googlePlacesServiceModuleParam, signUpComponentParam);

    }

    public final AddressRepository addressRepository() {
      // A new repository is created on each call, but all of them share the one cached web
      // service.
      return new AddressRepository(providesGooglePlacesWebServiceProvider.get());
    }

    public final AddressViewModel addressViewModel() {
      return new AddressViewModel(addressRepository());
    }

    public final void initialize(final GooglePlacesServiceModule googlePlacesServiceModuleParam, final SignUpComponent signUpComponentParam) {
      okHttpClientBuilderProvider = new OkHttpClientBuilderProvider(signUpComponentParam);
      this.retrofitBuilderProvider = new RetrofitBuilderProvider(signUpComponentParam);
      // DoubleCheck caches the first result, so the Retrofit service and the OkHttp client built
      // for it are created once per component instance rather than once per injection.
      this.providesGooglePlacesWebServiceProvider = DoubleCheck.provider(GooglePlacesServiceModule_ProvidesGooglePlacesWebServiceFactory.create(googlePlacesServiceModuleParam, okHttpClientBuilderProvider, this.retrofitBuilderProvider));
    }

    @Override
    public void inject(AddressFragment addressFragment) {
      injectAddressFragment(addressFragment);
    }

    public final AddressFragment injectAddressFragment(AddressFragment instance) {
      // checkNotNullFromComponent throws if the parent component returns null, so a missing
      // binding fails at injection time rather than later inside the fragment.
      AddressFragment_MembersInjector.injectSignUpInfo(instance, Preconditions.checkNotNullFromComponent(signUpComponent.signUpInfo()));
      AddressFragment_MembersInjector.injectGeoHelper(instance, Preconditions.checkNotNullFromComponent(signUpComponent.geoHelper()));
      AddressFragment_MembersInjector.injectAddressViewModel(instance, addressViewModel());
      return instance;
    }

    public static final class OkHttpClientBuilderProvider implements Provider<OkHttpClient.Builder> {
      public final SignUpComponent signUpComponent;

      public OkHttpClientBuilderProvider(SignUpComponent signUpComponent) {
        this.signUpComponent = signUpComponent;
      }

      @Override
      public OkHttpClient.Builder get() {
        // Asks the parent for a builder on every get; behind the DoubleCheck-wrapped service
        // factory this normally runs once.
        return Preconditions.checkNotNullFromComponent(signUpComponent.okHttpClientBuilder());
      }
    }

    public static final class RetrofitBuilderProvider implements Provider<Retrofit.Builder> {
      public final SignUpComponent signUpComponent;

      public RetrofitBuilderProvider(SignUpComponent signUpComponent) {
        this.signUpComponent = signUpComponent;
      }

      @Override
      public Retrofit.Builder get() {
        return Preconditions.checkNotNullFromComponent(signUpComponent.retrofitBuilder());
      }
    }
  }

  public static final class Builder {
    public GooglePlacesServiceModule googlePlacesServiceModule;

    public SignUpComponent signUpComponent;

    private Builder() {
    }

    public Builder signUpComponent(SignUpComponent signUpComponentParam) {
      this.signUpComponent = Preconditions.checkNotNull(signUpComponentParam);
      return this;
    }

    public AddressComponent build() {
      // This builder has no setter for the module, so unless the public field is assigned directly
      // this default is used.
      if (googlePlacesServiceModule == null) {
        this.googlePlacesServiceModule = new GooglePlacesServiceModule();
      }
      // Throws IllegalStateException if signUpComponent was never set.
      Preconditions.checkBuilderRequirement(signUpComponent, SignUpComponent.class);
      return new AddressComponentImpl(googlePlacesServiceModule, signUpComponent);
    }
  }
}
