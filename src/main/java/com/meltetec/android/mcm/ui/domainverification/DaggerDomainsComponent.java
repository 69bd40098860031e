/*
 * Provides the domain verification screens' dependencies by taking every external service from a
 * LoggedInComponent. The Builder must receive that component before build() creates
 * DomainsComponentImpl. Each inject method fills a fragment's fields through its MembersInjector.
 * Each provision method builds new objects on every call, with nothing cached. As a result, every
 * injection gets its own repository, view models and LiveData. Values obtained from the parent
 * component pass through checkNotNullFromComponent, which throws if the parent returns null.
 */
package com.meltetec.android.mcm.ui.domainverification;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.data.DomainVerificationRepository;
import com.meltetec.android.mcm.mvvm.ResourceLiveData;
import com.meltetec.android.mcm.ui.domainverification.code.VerifyDomainCodeFragment;
import com.meltetec.android.mcm.ui.domainverification.code.VerifyDomainCodeFragment_MembersInjector;
import com.meltetec.android.mcm.ui.domainverification.code.VerifyDomainCodeViewModel;
import com.meltetec.android.mcm.ui.domainverification.compose.DomainVerificationGraph;
import com.meltetec.android.mcm.ui.domainverification.compose.DomainVerificationGraph_Factory;
import com.meltetec.android.mcm.ui.domainverification.compose.DomainVerificationGraph_MembersInjector;
import com.meltetec.android.mcm.ui.domainverification.email.VerifyDomainEmailFragment;
import com.meltetec.android.mcm.ui.domainverification.email.VerifyDomainEmailFragment_MembersInjector;
import com.meltetec.android.mcm.ui.domainverification.email.VerifyDomainEmailViewModel;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerDomainsComponent {
  /**
   * Not instantiable; the only entry point is builder().
   */
  private DaggerDomainsComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class DomainsComponentImpl implements DomainsComponent {
    public final DomainsComponentImpl domainsComponentImpl = this;

    /**
     * Holds the single source of the API services, analytics, dispatcher provider, navigator and
     * account used by every provision below.
     */
    public final LoggedInComponent loggedInComponent;

    public DomainsComponentImpl(LoggedInComponent loggedInComponentParam) {
      this.loggedInComponent = loggedInComponentParam;
    }

    /**
     * A new repository is built for each view model, so the email, code and verification view
     * models never share repository state.
     */
    public final DomainVerificationRepository domainVerificationRepository() {
      return new DomainVerificationRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()));
    }

    public final VerifyDomainEmailViewModel verifyDomainEmailViewModel() {
      // Each view model receives its own ResourceLiveData, so observers of one screen never see
      // another screen's results.
      return new VerifyDomainEmailViewModel(domainVerificationRepository(), new ResourceLiveData(), Preconditions.checkNotNullFromComponent(loggedInComponent.mcmAnalytics()));
    }

    public final VerifyDomainCodeViewModel verifyDomainCodeViewModel() {
      return new VerifyDomainCodeViewModel(domainVerificationRepository(), new ResourceLiveData(), Preconditions.checkNotNullFromComponent(loggedInComponent.mcmAnalytics()));
    }

    public final DomainVerificationViewModel domainVerificationViewModel() {
      return new DomainVerificationViewModel(domainVerificationRepository(), Preconditions.checkNotNullFromComponent(loggedInComponent.dispatcherProvider()), Preconditions.checkNotNullFromComponent(loggedInComponent.mcmAnalytics()));
    }

    public final DomainVerificationGraph domainVerificationGraph() {
      // The graph is created empty by its factory and then has its members filled, so its fields
      // are only usable after this returns.
      return injectDomainVerificationGraph(DomainVerificationGraph_Factory.newInstance());
    }

    @Override
    public void inject(VerifyDomainEmailFragment fragment) {
      injectVerifyDomainEmailFragment(fragment);
    }

    @Override
    public void inject(VerifyDomainCodeFragment fragment) {
      injectVerifyDomainCodeFragment(fragment);
    }

    @Override
    public void inject(DomainVerificationFragment fragment) {
      injectDomainVerificationFragment(fragment);
    }

    public final VerifyDomainEmailFragment injectVerifyDomainEmailFragment(
        VerifyDomainEmailFragment instance) {
      // Every call creates a fresh view model, so injecting the same fragment twice replaces the
      // previous instance.
      VerifyDomainEmailFragment_MembersInjector.injectViewModel(instance, verifyDomainEmailViewModel());
      VerifyDomainEmailFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      return instance;
    }

    public final VerifyDomainCodeFragment injectVerifyDomainCodeFragment(
        VerifyDomainCodeFragment instance) {
      VerifyDomainCodeFragment_MembersInjector.injectViewModel(instance, verifyDomainCodeViewModel());
      VerifyDomainCodeFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      return instance;
    }

    public final DomainVerificationGraph injectDomainVerificationGraph(DomainVerificationGraph instance) {
      // Building the graph also builds a DomainVerificationViewModel and its own repository for
      // it.
      DomainVerificationGraph_MembersInjector.injectDomainVerificationViewModel(instance, domainVerificationViewModel());
      DomainVerificationGraph_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      DomainVerificationGraph_MembersInjector.injectAccount(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
      DomainVerificationGraph_MembersInjector.injectMcmAnalytics(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.mcmAnalytics()));
      return instance;
    }

    public final DomainVerificationFragment injectDomainVerificationFragment(
        DomainVerificationFragment instance) {
      // Account and navigator are set before the graph is built, and the graph carries its own
      // separate view model.
      DomainVerificationFragment_MembersInjector.injectAccount(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
      DomainVerificationFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      DomainVerificationFragment_MembersInjector.injectDomainVerificationGraph(instance, domainVerificationGraph());
      return instance;
    }
  }

  public static final class Builder {
    /**
     * Stays null until loggedInComponent(...) is called; build() rejects the unset case.
     */
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // Null is rejected immediately with NullPointerException rather than at build time.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public DomainsComponent build() {
      // Throws IllegalStateException naming LoggedInComponent if the setter was never called.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new DomainsComponentImpl(loggedInComponent);
    }
  }
}
