/*
 * Assigns an ApiV3KotlinWebService to a NotificationReplyReceiver by writing its field directly,
 * so that field must stay visible from this package.
 */
package com.meltetec.android.mcm.fcm.actions;

import com.meltetec.android.mcm.api.ApiV3KotlinWebService;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationReplyReceiver_MembersInjector implements MembersInjector<NotificationReplyReceiver> {
  @Override
  public void injectMembers(NotificationReplyReceiver instance) {
    // Injection is done by the component through the static injector below.
  }

  public static void injectApiV3KotlinWebService(NotificationReplyReceiver instance,
      ApiV3KotlinWebService apiV3KotlinWebService) {
    // Overwrites any earlier value and stores the argument as given, with no null check in this
    // method.
    instance.apiV3KotlinWebService = apiV3KotlinWebService;
  }
}
