/*
 * Builds a component that fills an AppPrivacyFragment from a LoggedInComponent. It keeps no
 * providers and stores only the parent component. Each dependency is looked up at injection time,
 * so every inject call reads the parent's current values and nothing is cached here.
 */
package com.meltetec.android.mcm.ui.settings.feedback.survey;

import com.meltetec.android.mcm.LoggedInComponent;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppPrivacyComponent {
    private DaggerAppPrivacyComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class AppPrivacyComponentImpl implements AppPrivacyComponent {
        public final LoggedInComponent loggedInComponent;

        public final AppPrivacyComponentImpl appPrivacyComponentImpl = this;

        public AppPrivacyComponentImpl(LoggedInComponent loggedInComponentParam) {
            this.loggedInComponent = loggedInComponentParam;
        }

        @Override
        public void inject(AppPrivacyFragment fragment) {
            injectAppPrivacyFragment(fragment);
        }

        /**
         * Each value passes through checkNotNullFromComponent, which throws a NullPointerException
         * if the parent returns null. Because the fields are set one at a time, a failure on a
         * later line leaves the earlier fields already assigned on the fragment.
         */
        public final AppPrivacyFragment injectAppPrivacyFragment(AppPrivacyFragment instance) {
            AppPrivacyFragment_MembersInjector.injectCustomTabsManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.customTabsManager()));
            AppPrivacyFragment_MembersInjector.injectQualtricsSurveyBroker(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.qualtricsSurveyBroker()));
            AppPrivacyFragment_MembersInjector.injectOneTrustConsentBroker(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.oneTrustConsentBroker()));
            AppPrivacyFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
            return instance;
        }
    }

    public static final class Builder {
        public LoggedInComponent loggedInComponent;

        private Builder() {
        }

        public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
            this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
            return this;
        }

        public AppPrivacyComponent build() {
            // Throws IllegalStateException if loggedInComponent() was never called before build();
            // null was already refused by the setter.
            Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
            return new AppPrivacyComponentImpl(loggedInComponent);
        }
    }
}
