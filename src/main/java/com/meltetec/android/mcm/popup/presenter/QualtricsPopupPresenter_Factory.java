/*
 * Builds QualtricsPopupPresenter objects from a provider of the survey broker, which is read
 * afresh on every get call; create makes a new factory each time it is called.
 */
package com.meltetec.android.mcm.popup.presenter;

import com.meltetec.android.mcm.feedback.survey.QualtricsSurveyBroker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class QualtricsPopupPresenter_Factory implements Factory<QualtricsPopupPresenter> {
  public final Provider<QualtricsSurveyBroker> qualtricsSurveyBrokerProvider;

  public QualtricsPopupPresenter_Factory(
      Provider<QualtricsSurveyBroker> qualtricsSurveyBrokerProvider) {
    this.qualtricsSurveyBrokerProvider = qualtricsSurveyBrokerProvider;
  }

  @Override
  public QualtricsPopupPresenter get() {
    // Each call yields a new presenter; whether two presenters share a broker depends entirely on
    // what the provider returns.
    return newInstance(qualtricsSurveyBrokerProvider.get());
  }

  public static QualtricsPopupPresenter_Factory create(
      Provider<QualtricsSurveyBroker> qualtricsSurveyBrokerProvider) {
    return new QualtricsPopupPresenter_Factory(qualtricsSurveyBrokerProvider);
  }

  public static QualtricsPopupPresenter newInstance(
      QualtricsSurveyBroker qualtricsSurveyBroker) {
    return new QualtricsPopupPresenter(qualtricsSurveyBroker);
  }
}
