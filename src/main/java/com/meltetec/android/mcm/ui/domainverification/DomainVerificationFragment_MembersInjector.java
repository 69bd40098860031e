/*
 * Static helpers write injected values straight into DomainVerificationFragment's fields.
 * DaggerDomainsComponent calls them in order: account, navigator, then graph. The class is
 * abstract and never instantiated, so these fields must be reachable from this package.
 */
package com.meltetec.android.mcm.ui.domainverification;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.domainverification.compose.DomainVerificationGraph;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public abstract class DomainVerificationFragment_MembersInjector implements MembersInjector<DomainVerificationFragment> {
  public static void injectAccount(DomainVerificationFragment instance, MCMAccount account) {
    // Plain assignment with no null check; the caller supplies a checked value.
    instance.account = account;
  }

  public static void injectNavigator(DomainVerificationFragment instance, FeatureNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectDomainVerificationGraph(DomainVerificationFragment instance,
      DomainVerificationGraph domainVerificationGraph) {
    instance.domainVerificationGraph = domainVerificationGraph;
  }
}
