/*
 * Dagger factory for the list of popup strategies shown on the home screen. It holds the AppModule
 * and ten providers, arranged as five criteria and presenter pairs: notification permission,
 * feature promo, feedback prompt, OneTrust and Qualtrics. Each get() resolves all ten and passes
 * them to AppModule.provideHomePopups, which builds the list; this class adds only the non-null
 * check on the result.
 */
package com.meltetec.android.mcm;

import com.meltetec.android.mcm.feedback.FeedbackPromptCriteria;
import com.meltetec.android.mcm.feedback.survey.OneTrustPromptCriteria;
import com.meltetec.android.mcm.feedback.survey.QualtricsPromptCriteria;
import com.meltetec.android.mcm.popup.FeaturePromoCriteria;
import com.meltetec.android.mcm.popup.NotificationPermissionCriteria;
import com.meltetec.android.mcm.popup.Popup;
import com.meltetec.android.mcm.popup.PopupStrategy;
import com.meltetec.android.mcm.popup.presenter.FeaturePromoPopupPresenter;
import com.meltetec.android.mcm.popup.presenter.FeedbackPopupPresenter;
import com.meltetec.android.mcm.popup.presenter.NotificationPermissionPopupPresenter;
import com.meltetec.android.mcm.popup.presenter.OneTrustPopupPresenter;
import com.meltetec.android.mcm.popup.presenter.QualtricsPopupPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.List;

public final class AppModule_ProvideHomePopupsFactory
    implements Factory<List<PopupStrategy<? extends Popup>>> {
  public final AppModule module;

  /**
   * Each criteria provider below sits next to the presenter provider for the same popup, and the
   * constructor, get() and create() keep that pairing order.
   */
  public final Provider<NotificationPermissionCriteria> notificationPermissionCriteriaProvider;

  public final Provider<NotificationPermissionPopupPresenter>
      notificationPermissionPopupPresenterProvider;

  public final Provider<FeaturePromoCriteria> featurePromoCriteriaProvider;

  public final Provider<FeaturePromoPopupPresenter> featurePromoPopupPresenterProvider;

  /**
   * The feedback, OneTrust and Qualtrics criteria are distinct types, so in every signature here
   * each one can pair only with its own presenter type.
   */
  public final Provider<FeedbackPromptCriteria> feedbackCriteriaProvider;

  public final Provider<FeedbackPopupPresenter> feedbackPopupPresenterProvider;

  public final Provider<OneTrustPromptCriteria> oneTrustPromptCriteriaProvider;

  public final Provider<OneTrustPopupPresenter> oneTrustPopupPresenterProvider;

  public final Provider<QualtricsPromptCriteria> qualtricsPromptCriteriaProvider;

  public final Provider<QualtricsPopupPresenter> qualtricsPopupPresenterProvider;

  /**
   * Stores the providers without calling them, so building the factory creates no criteria or
   * presenters; they are resolved only when get() runs.
   */
  public AppModule_ProvideHomePopupsFactory(
      AppModule module,
      Provider<NotificationPermissionCriteria> notificationPermissionCriteriaProvider,
      Provider<NotificationPermissionPopupPresenter> notificationPermissionPopupPresenterProvider,
      Provider<FeaturePromoCriteria> featurePromoCriteriaProvider,
      Provider<FeaturePromoPopupPresenter> featurePromoPopupPresenterProvider,
      Provider<FeedbackPromptCriteria> feedbackCriteriaProvider,
      Provider<FeedbackPopupPresenter> feedbackPopupPresenterProvider,
      Provider<OneTrustPromptCriteria> oneTrustPromptCriteriaProvider,
      Provider<OneTrustPopupPresenter> oneTrustPopupPresenterProvider,
      Provider<QualtricsPromptCriteria> qualtricsPromptCriteriaProvider,
      Provider<QualtricsPopupPresenter> qualtricsPopupPresenterProvider) {
    // Assignments mirror the parameter order, and because the fields are final they are set once
    // here and never replaced.
    this.module = module;
    this.notificationPermissionCriteriaProvider = notificationPermissionCriteriaProvider;
    this.notificationPermissionPopupPresenterProvider = notificationPermissionPopupPresenterProvider;
    this.featurePromoCriteriaProvider = featurePromoCriteriaProvider;
    this.featurePromoPopupPresenterProvider = featurePromoPopupPresenterProvider;
    this.feedbackCriteriaProvider = feedbackCriteriaProvider;
    this.feedbackPopupPresenterProvider = feedbackPopupPresenterProvider;
    this.oneTrustPromptCriteriaProvider = oneTrustPromptCriteriaProvider;
    this.oneTrustPopupPresenterProvider = oneTrustPopupPresenterProvider;
    this.qualtricsPromptCriteriaProvider = qualtricsPromptCriteriaProvider;
    this.qualtricsPopupPresenterProvider = qualtricsPopupPresenterProvider;
  }

  @Override
  public List<PopupStrategy<? extends Popup>> get() {
    // All ten providers are queried on every call, in argument order, before the module method
    // runs, so one get() fetches every criteria and presenter up front and nothing is cached
    // between calls.
    return provideHomePopups(
        module,
        notificationPermissionCriteriaProvider.get(),
        notificationPermissionPopupPresenterProvider.get(),
        featurePromoCriteriaProvider.get(),
        featurePromoPopupPresenterProvider.get(),
        feedbackCriteriaProvider.get(),
        feedbackPopupPresenterProvider.get(),
        oneTrustPromptCriteriaProvider.get(),
        oneTrustPopupPresenterProvider.get(),
        qualtricsPromptCriteriaProvider.get(),
        qualtricsPopupPresenterProvider.get());
  }

  /**
   * Forwards its arguments unchanged and in the same order to the constructor; since every
   * provider has a distinct type, a misordered call fails to compile rather than mixing up popups.
   */
  public static AppModule_ProvideHomePopupsFactory create(
      AppModule module,
      Provider<NotificationPermissionCriteria> notificationPermissionCriteriaProvider,
      Provider<NotificationPermissionPopupPresenter> notificationPermissionPopupPresenterProvider,
      Provider<FeaturePromoCriteria> featurePromoCriteriaProvider,
      Provider<FeaturePromoPopupPresenter> featurePromoPopupPresenterProvider,
      Provider<FeedbackPromptCriteria> feedbackCriteriaProvider,
      Provider<FeedbackPopupPresenter> feedbackPopupPresenterProvider,
      Provider<OneTrustPromptCriteria> oneTrustPromptCriteriaProvider,
      Provider<OneTrustPopupPresenter> oneTrustPopupPresenterProvider,
      Provider<QualtricsPromptCriteria> qualtricsPromptCriteriaProvider,
      Provider<QualtricsPopupPresenter> qualtricsPopupPresenterProvider) {
    return new AppModule_ProvideHomePopupsFactory(
        module,
        notificationPermissionCriteriaProvider,
        notificationPermissionPopupPresenterProvider,
        featurePromoCriteriaProvider,
        featurePromoPopupPresenterProvider,
        feedbackCriteriaProvider,
        feedbackPopupPresenterProvider,
        oneTrustPromptCriteriaProvider,
        oneTrustPopupPresenterProvider,
        qualtricsPromptCriteriaProvider,
        qualtricsPopupPresenterProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build the list without a factory instance
   * or any providers.
   */
  public static List<PopupStrategy<? extends Popup>> provideHomePopups(
      AppModule instance,
      NotificationPermissionCriteria notificationPermissionCriteria,
      NotificationPermissionPopupPresenter notificationPermissionPopupPresenter,
      FeaturePromoCriteria featurePromoCriteria,
      FeaturePromoPopupPresenter featurePromoPopupPresenter,
      FeedbackPromptCriteria feedbackCriteria,
      FeedbackPopupPresenter feedbackPopupPresenter,
      OneTrustPromptCriteria oneTrustCriteria,
      OneTrustPopupPresenter oneTrustPopupPresenter,
      QualtricsPromptCriteria qualtricsCriteria,
      QualtricsPopupPresenter qualtricsPopupPresenter) {
    // Only the list reference is checked: a null return throws NullPointerException, while an
    // empty list or null elements pass through unchanged.
    return Preconditions.checkNotNullFromProvides(
        instance.provideHomePopups(
            notificationPermissionCriteria,
            notificationPermissionPopupPresenter,
            featurePromoCriteria,
            featurePromoPopupPresenter,
            feedbackCriteria,
            feedbackPopupPresenter,
            oneTrustCriteria,
            oneTrustPopupPresenter,
            qualtricsCriteria,
            qualtricsPopupPresenter));
  }
}
