/*
 * Supplies an audience-tags fragment with a factory for tag API calls, a navigator and a tag
 * repository, each through its own static setter that writes one field. The factory lets the
 * fragment build a call for each audience id instead of receiving one ready-made call.
 */
package com.meltetec.android.mcm.ui.home.contact.list.tags;

import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags.TagRepository;

import dagger.MembersInjector;

public final class AudienceTagsFragment_MembersInjector implements MembersInjector<AudienceTagsFragment> {
  @Override
  public void injectMembers(AudienceTagsFragment injectorInstance) {
  }

  public static void injectAudienceTagsApiCallFactory(AudienceTagsFragment instance,
      AudienceTagsApiCall.Factory audienceTagsApiCallFactory) {
    instance.audienceTagsApiCallFactory = audienceTagsApiCallFactory;
  }

  public static void injectNavigator(AudienceTagsFragment instance, FeatureNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectTagRepository(AudienceTagsFragment instance,
      TagRepository tagRepository) {
    instance.tagRepository = tagRepository;
  }
}
