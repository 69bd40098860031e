/*
 * Supplies the SmsService by passing the LoggedInComponent from its provider to the module's
 * provideSmsService.
 */
package com.meltetec.android.mcm.ui.sms.report;

import com.meltetec.android.mcm.LoggedInComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import mailchimp.sms.v1.SmsService;

public final class SmsModule_ProvideSmsServiceFactory implements Factory<SmsService> {
    public final SmsModule module;

    public final Provider<LoggedInComponent> loggedInComponentProvider;

    public SmsModule_ProvideSmsServiceFactory(SmsModule module,
            Provider<LoggedInComponent> loggedInComponentProvider) {
        this.module = module;
        this.loggedInComponentProvider = loggedInComponentProvider;
    }

    @Override
    public SmsService get() {
        // Each get fetches the component and calls the module again, so this factory keeps no
        // result between calls.
        return provideSmsService(module, loggedInComponentProvider.get());
    }

    public static SmsModule_ProvideSmsServiceFactory create(SmsModule module,
            Provider<LoggedInComponent> loggedInComponentProvider) {
        return new SmsModule_ProvideSmsServiceFactory(module, loggedInComponentProvider);
    }

    public static SmsService provideSmsService(SmsModule instance,
            LoggedInComponent loggedInComponent) {
        // Throws NullPointerException if the module method returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideSmsService(loggedInComponent));
    }
}
