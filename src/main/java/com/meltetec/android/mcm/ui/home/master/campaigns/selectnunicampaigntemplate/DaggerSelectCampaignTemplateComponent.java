/*
 * Builds the graph for the campaign-template selection screen from a LoggedInComponent and fills
 * two fragment types from it. A NuniEmailTemplateFragment receives a new
 * SelectCampaignTemplateViewModel wrapping a new CampaignRepository, plus the navigator, flag
 * manager and current account from the parent. A WebViewFragment receives only the feature
 * navigator. The parent must be set on the Builder before build().
 */
package com.meltetec.android.mcm.ui.home.master.campaigns.selectnunicampaigntemplate;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.data.CampaignRepository;
import com.meltetec.android.mcm.ui.webview.WebViewFragment;
import com.meltetec.android.mcm.ui.webview.WebViewFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerSelectCampaignTemplateComponent {
  private DaggerSelectCampaignTemplateComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public SelectCampaignTemplateComponent build() {
      // Throws if the builder never received a LoggedInComponent, and the setter rejects null, so
      // a built component always has a parent.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new SelectCampaignTemplateComponentImpl(loggedInComponent);
    }
  }

  public static final class SelectCampaignTemplateComponentImpl implements SelectCampaignTemplateComponent {
    public final SelectCampaignTemplateComponentImpl selectCampaignTemplateComponentImpl = this;

    public final LoggedInComponent loggedInComponent;

    public SelectCampaignTemplateComponentImpl(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = loggedInComponent;
    }

    @Override
    public void inject(NuniEmailTemplateFragment nuniEmailTemplateFragment) {
      injectNuniEmailTemplateFragment(nuniEmailTemplateFragment);
    }

    @Override
    public void inject(WebViewFragment webViewFragment) {
      injectWebViewFragment(webViewFragment);
    }

    public final CampaignRepository campaignRepository() {
      // Every call builds a fresh repository from four parent values: the two web services, the
      // current account and the auth redirect base URL. If any of them is null, the call throws.
      return new CampaignRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()), Preconditions.checkNotNullFromComponent(loggedInComponent.authRedirectBaseUrl()));
    }

    public final SelectCampaignTemplateViewModel selectCampaignTemplateViewModel() {
      return new SelectCampaignTemplateViewModel(campaignRepository());
    }

    public final NuniEmailTemplateFragment injectNuniEmailTemplateFragment(
        NuniEmailTemplateFragment instance) {
      // The view model is made per injection, so two fragments injected by one component do not
      // share it.
      NuniEmailTemplateFragment_MembersInjector.injectViewModel(instance, selectCampaignTemplateViewModel());
      NuniEmailTemplateFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      NuniEmailTemplateFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      NuniEmailTemplateFragment_MembersInjector.injectCurrentAccount(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
      return instance;
    }

    public final WebViewFragment injectWebViewFragment(WebViewFragment instance) {
      // The WebViewFragment needs only the navigator here, so no view model or repository is
      // created for it.
      WebViewFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      return instance;
    }
  }
}
