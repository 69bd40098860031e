/*
 * A Dagger component that depends on AppComponent and the Zendesk service module, with one
 * injection target, FeedbackFragment. INITIALIZER creates a component from a Fragment by pulling
 * the AppComponent off the application.
 */
package com.meltetec.android.mcm.ui.settings.feedback;

import androidx.fragment.app.Fragment;

import com.meltetec.android.mcm.AppComponent;
import com.meltetec.android.mcm.MCMApp;
import com.meltetec.android.mcm.api.ZendeskServiceModule;
import com.meltetec.android.mcm.util.functions.Initializer1;

import dagger.Component;

@Component(
        dependencies = {AppComponent.class},
        modules = {ZendeskServiceModule.class}
)
public interface FeedbackComponent {
    void inject(FeedbackFragment feedbackFragment);

    // Each call builds a new component, and with it a new memoized view model. The fragment must
    // be attached, since getActivity is otherwise null, and the application must be an MCMApp, or
    // the cast throws ClassCastException.
    Initializer1<Fragment, FeedbackComponent> INITIALIZER = fragment -> {
        AppComponent appComponent = ((MCMApp) fragment.getActivity().getApplication()).getAppComponent();
        return DaggerFeedbackComponent.builder()
                .appComponent(appComponent)
                .build();
    };
}
