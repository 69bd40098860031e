/*
 * Dagger factory for the list of popup strategies used at app start. It holds the AppModule and
 * three providers, resolves all three on each get(), and passes the other-module presenters,
 * force-upgrade criteria and onboarding criteria to AppModule.provideAppStartPopups, which decides
 * the list's contents and order.
 */
package com.meltetec.android.mcm;

import com.meltetec.android.mcm.popup.ForceUpgradeCriteria;
import com.meltetec.android.mcm.popup.OnBoardingCriteria;
import com.meltetec.android.mcm.popup.Popup;
import com.meltetec.android.mcm.popup.PopupStrategy;
import com.meltetec.android.mcm.popup.presenter.OtherModulePopupPresenters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.List;

public final class AppModule_ProvideAppStartPopupsFactory
    implements Factory<List<PopupStrategy<? extends Popup>>> {
  public final AppModule module;

  /**
   * The three providers are stored and passed in the same order as the module method's parameters;
   * each has a distinct type, so a mismatch fails to compile.
   */
  public final Provider<OtherModulePopupPresenters> otherModulePopupPresentersProvider;

  public final Provider<ForceUpgradeCriteria> forceUpgradeCriteriaProvider;

  public final Provider<OnBoardingCriteria> onBoardingCriteriaProvider;

  public AppModule_ProvideAppStartPopupsFactory(
      AppModule module,
      Provider<OtherModulePopupPresenters> otherModulePopupPresentersProvider,
      Provider<ForceUpgradeCriteria> forceUpgradeCriteriaProvider,
      Provider<OnBoardingCriteria> onBoardingCriteriaProvider) {
    this.module = module;
    this.otherModulePopupPresentersProvider = otherModulePopupPresentersProvider;
    this.forceUpgradeCriteriaProvider = forceUpgradeCriteriaProvider;
    this.onBoardingCriteriaProvider = onBoardingCriteriaProvider;
  }

  @Override
  public List<PopupStrategy<? extends Popup>> get() {
    // Every dependency is fetched afresh per call, so one get() makes three provider lookups
    // before the module builds the list.
    return provideAppStartPopups(
        module,
        otherModulePopupPresentersProvider.get(),
        forceUpgradeCriteriaProvider.get(),
        onBoardingCriteriaProvider.get());
  }

  public static AppModule_ProvideAppStartPopupsFactory create(
      AppModule module,
      Provider<OtherModulePopupPresenters> otherModulePopupPresentersProvider,
      Provider<ForceUpgradeCriteria> forceUpgradeCriteriaProvider,
      Provider<OnBoardingCriteria> onBoardingCriteriaProvider) {
    return new AppModule_ProvideAppStartPopupsFactory(
        module,
        otherModulePopupPresentersProvider,
        forceUpgradeCriteriaProvider,
        onBoardingCriteriaProvider);
  }

  public static List<PopupStrategy<? extends Popup>> provideAppStartPopups(
      AppModule instance,
      OtherModulePopupPresenters otherModulePopupPresenters,
      ForceUpgradeCriteria forceUpgradeCriteria,
      OnBoardingCriteria onBoardingCriteria) {
    // Only the list reference must be non-null, or NullPointerException is thrown; an empty list
    // passes the check.
    return Preconditions.checkNotNullFromProvides(
        instance.provideAppStartPopups(
            otherModulePopupPresenters, forceUpgradeCriteria, onBoardingCriteria));
  }
}
