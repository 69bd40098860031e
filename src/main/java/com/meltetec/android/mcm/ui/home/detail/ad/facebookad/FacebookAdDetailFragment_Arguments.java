/*
 * Creates FacebookAdDetailFragment instances for three entry routes. Each route stores the
 * required campaignId together with a route marker under "Arbiter.Path": "NewAd", "Campaigns" or
 * "AdReport". The three args methods differ only in that marker, and each newInstance method pairs
 * one of them with a fresh fragment. bind copies both values back into the fragment.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.facebookad;

import android.os.Bundle;

public class FacebookAdDetailFragment_Arguments  {
  public static Bundle argsNewAd(String campaignId) {
    Bundle bundle = new Bundle();
    // A null id throws IllegalArgumentException here, before any fragment is created.
    if (campaignId == null) {
      throw new IllegalArgumentException("Argument campaignId is null without a @Nullable annotation");
    }
    bundle.putString("campaignId", campaignId);
    bundle.putString("Arbiter.Path", "NewAd");
    return bundle;
  }

  public static Bundle argsCampaigns(String campaignId) {
    Bundle bundle = new Bundle();
    if (campaignId == null) {
      throw new IllegalArgumentException("Argument campaignId is null without a @Nullable annotation");
    }
    bundle.putString("campaignId", campaignId);
    bundle.putString("Arbiter.Path", "Campaigns");
    return bundle;
  }

  public static Bundle argsAdReport(String campaignId) {
    Bundle bundle = new Bundle();
    if (campaignId == null) {
      throw new IllegalArgumentException("Argument campaignId is null without a @Nullable annotation");
    }
    bundle.putString("campaignId", campaignId);
    bundle.putString("Arbiter.Path", "AdReport");
    return bundle;
  }

  public static FacebookAdDetailFragment newInstanceNewAd(String campaignId) {
    FacebookAdDetailFragment fragment = new FacebookAdDetailFragment();
    fragment.setArguments(argsNewAd(campaignId));
    return fragment;
  }

  public static FacebookAdDetailFragment newInstanceCampaigns(String campaignId) {
    FacebookAdDetailFragment fragment = new FacebookAdDetailFragment();
    fragment.setArguments(argsCampaigns(campaignId));
    return fragment;
  }

  public static FacebookAdDetailFragment newInstanceAdReport(String campaignId) {
    FacebookAdDetailFragment fragment = new FacebookAdDetailFragment();
    fragment.setArguments(argsAdReport(campaignId));
    return fragment;
  }

  public static void bind(FacebookAdDetailFragment target) {
    // A fragment that was never given arguments makes bundle null, so bind throws on its first use
    // of it.
    Bundle bundle = target.getArguments();
    if (bundle.containsKey("campaignId")) {
      target.campaignId = bundle.getString("campaignId");
    }
    // Unlike campaignId, path is assigned without a containsKey check, so a bundle lacking the
    // marker sets path to null. For example, argsCampaigns("42") binds campaignId "42" and path
    // "Campaigns".
    target.path = bundle.getString("Arbiter.Path");
  }

}
