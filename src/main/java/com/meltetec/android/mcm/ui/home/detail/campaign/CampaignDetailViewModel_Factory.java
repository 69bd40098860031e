/*
 * Builds CampaignDetailViewModel instances from seven providers: four repositories, the campaign
 * and workflow ids, and the user's role. get() pulls a value from each provider and passes them to
 * newInstance, which calls the constructor in a fixed argument order. create() is the static entry
 * the component uses to wire the providers once.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign;

import com.meltetec.android.mcm.api.value.Role;
import com.meltetec.android.mcm.data.AutomationRepository;
import com.meltetec.android.mcm.data.BrandRepository;
import com.meltetec.android.mcm.data.CampaignRepository;
import com.meltetec.android.mcm.ui.home.detail.campaign.templateselection.TemplatesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CampaignDetailViewModel_Factory implements Factory<CampaignDetailViewModel> {
  public final Provider<AutomationRepository> automationRepositoryProvider;

  public final Provider<CampaignRepository> campaignRepositoryProvider;

  public final Provider<BrandRepository> brandRepositoryProvider;

  public final Provider<TemplatesRepository> templatesRepositoryProvider;

  /**
   * Both ids are Strings, so only argument order decides which provider feeds which parameter.
   * Swapping them still compiles but passes the ids crosswise.
   */
  public final Provider<String> campaignIdProvider;

  public final Provider<String> workflowIdProvider;

  public final Provider<Role> roleProvider;

  /**
   * The providers are only stored here, and nothing is resolved until get() runs.
   */
  public CampaignDetailViewModel_Factory(
      Provider<AutomationRepository> automationRepositoryProvider,
      Provider<CampaignRepository> campaignRepositoryProvider,
      Provider<BrandRepository> brandRepositoryProvider,
      Provider<TemplatesRepository> templatesRepositoryProvider,
      Provider<String> campaignIdProvider, Provider<String> workflowIdProvider,
      Provider<Role> roleProvider) {
    this.automationRepositoryProvider = automationRepositoryProvider;
    this.campaignRepositoryProvider = campaignRepositoryProvider;
    this.brandRepositoryProvider = brandRepositoryProvider;
    this.templatesRepositoryProvider = templatesRepositoryProvider;
    this.campaignIdProvider = campaignIdProvider;
    this.workflowIdProvider = workflowIdProvider;
    this.roleProvider = roleProvider;
  }

  @Override
  public CampaignDetailViewModel get() {
    return newInstance(automationRepositoryProvider.get(), campaignRepositoryProvider.get(), brandRepositoryProvider.get(), templatesRepositoryProvider.get(), campaignIdProvider.get(), workflowIdProvider.get(), roleProvider.get());
  }

  public static CampaignDetailViewModel_Factory create(
      Provider<AutomationRepository> automationRepositoryProvider,
      Provider<CampaignRepository> campaignRepositoryProvider,
      Provider<BrandRepository> brandRepositoryProvider,
      Provider<TemplatesRepository> templatesRepositoryProvider,
      Provider<String> campaignIdProvider, Provider<String> workflowIdProvider,
      Provider<Role> roleProvider) {
    return new CampaignDetailViewModel_Factory(automationRepositoryProvider, campaignRepositoryProvider, brandRepositoryProvider, templatesRepositoryProvider, campaignIdProvider, workflowIdProvider, roleProvider);
  }

  /**
   * Builds a view model from ready values without providers. The order of the two String ids must
   * match the constructor's.
   */
  public static CampaignDetailViewModel newInstance(
      AutomationRepository automationRepository, CampaignRepository campaignRepository,
      BrandRepository brandRepository, TemplatesRepository templatesRepository, String campaignId,
      String workflowId, Role role) {
    return new CampaignDetailViewModel(automationRepository, campaignRepository, brandRepository, templatesRepository, campaignId, workflowId, role);
  }
}
