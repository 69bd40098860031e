/*
 * Builds the injector for the QR-code-from-URL screen on top of a logged-in component. A caller
 * sets the parent component on the Builder, calls build, then passes a fragment to inject. inject
 * creates a view model from the parent's dispatcher provider and stores it on the fragment.
 */
package com.meltetec.android.mcm.ui.home.master.audience.audiencelist.qrcode;

import com.meltetec.android.mcm.LoggedInComponent;

import dagger.internal.Preconditions;

public final class DaggerQrCodeFromUrlComponent {
  private DaggerQrCodeFromUrlComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {}

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // A null argument fails here with NullPointerException, before build is ever reached.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public QrCodeFromUrlComponent build() {
      // Throws IllegalStateException if loggedInComponent was never set on this builder.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new QrCodeFromUrlComponentImpl(loggedInComponent);
    }
  }

  public static final class QrCodeFromUrlComponentImpl implements QrCodeFromUrlComponent {
    public final LoggedInComponent loggedInComponent;

    public final QrCodeFromUrlComponentImpl qrCodeFromUrlComponentImpl = this;

    public QrCodeFromUrlComponentImpl(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = loggedInComponent;
    }

    /**
     * Each call makes a new view model, so every injected fragment gets its own instance; a null
     * dispatcher provider returned by the parent throws here.
     */
    public final QrCodeFromUrlViewModel qrCodeFromUrlViewModel(){
      return new QrCodeFromUrlViewModel(Preconditions.checkNotNullFromComponent(loggedInComponent.dispatcherProvider()));
    }

    public final QrCodeFromUrlFragment injectQrCodeFromUrlFragment(QrCodeFromUrlFragment instance) {
      QrCodeFromUrlFragment_MembersInjector.injectViewModel(instance, qrCodeFromUrlViewModel());
      return instance;
    }

    @Override
    public void inject(QrCodeFromUrlFragment fragment) {
      injectQrCodeFromUrlFragment(fragment);
    }
  }
}
