/*
 * Builds the dependency graph for test email on top of a logged-in parent component, and injects a
 * TestEmailDialog. The builder needs the parent before build. The implementation then asks the
 * parent for the account, preferences, Gson and both web services, and rejects any null result. It
 * creates a new CampaignRepository and TestEmailViewModel on every injection.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.testemail;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.data.CampaignRepository;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerTestEmailComponent {
  private DaggerTestEmailComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class TestEmailComponentImpl implements TestEmailComponent {
    public final TestEmailComponentImpl testEmailComponentImpl = this;

    public final LoggedInComponent loggedInComponent;

    public TestEmailComponentImpl(LoggedInComponent loggedInComponent) {

      this.loggedInComponent = loggedInComponent;
    }

    public final CampaignRepository campaignRepository() {
      // Unscoped, so each call builds a new repository. It takes both the v3 web service and its
      // Kotlin counterpart, plus the account and redirect URL, each checked for null.
      return new CampaignRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()), Preconditions.checkNotNullFromComponent(loggedInComponent.authRedirectBaseUrl()));
    }

    public final TestEmailViewModel testEmailViewModel() {
      return new TestEmailViewModel(campaignRepository());
    }

    @Override
    public void inject(TestEmailDialog testEmailDialog) {
      injectTestEmailDialog(testEmailDialog);
    }

    public final TestEmailDialog injectTestEmailDialog(TestEmailDialog instance) {
      // currentAccount is fetched from the parent twice per injection: here, and again inside
      // campaignRepository through testEmailViewModel. Whether both are the same object is up to
      // the parent.
      TestEmailDialog_MembersInjector.injectCurrentAccount(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
      TestEmailDialog_MembersInjector.injectGlobalAppPrefs(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.globalAppPrefs()));
      // The injector calls only assign fields, so placing the view model between the preferences
      // and Gson creates no dependency between them.
      TestEmailDialog_MembersInjector.injectViewModel(instance, testEmailViewModel());
      TestEmailDialog_MembersInjector.injectGson(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.gson()));
      return instance;
    }
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent component) {
      // A null parent is rejected as soon as it is set.
      this.loggedInComponent = Preconditions.checkNotNull(component);
      return this;
    }

    public TestEmailComponent build() {
      // Fails if loggedInComponent was never called on this builder.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new TestEmailComponentImpl(loggedInComponent);
    }
  }
}
