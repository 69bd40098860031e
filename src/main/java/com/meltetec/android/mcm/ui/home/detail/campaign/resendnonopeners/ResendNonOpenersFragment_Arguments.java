/*
 * Packs and unpacks the fragment's arguments Bundle. Three builders put the same campaignId and
 * entryPoint entries under fixed keys and differ only in the value stored under "Arbiter.Path".
 * bind reads those keys back into fields of the fragment. Both required values are checked for
 * null when the bundle is built, so any bundle made here always contains them.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.resendnonopeners;

import android.os.Bundle;

import com.meltetec.android.mcm.navigator.MarketingTipsEntryPoint;

/**
 * Builder for the arguments of {@link ResendNonOpenersFragment}.
 */
public class ResendNonOpenersFragment_Arguments {
  /**
   * Injects the arguments to the specified target.
   */
  public static void bind(ResendNonOpenersFragment target) {
    // Requires the fragment to have arguments set, for example by newInstance; with no arguments
    // bundle, getArguments returns null and the next line throws.
    Bundle args = target.getArguments();
    // entryPoint and campaignId are overwritten only when their key is present, so without it the
    // field keeps its current value.
    if (args.containsKey("entryPoint")) {
      target.entryPoint = (MarketingTipsEntryPoint) args.getSerializable("entryPoint");
    }
    if (args.containsKey("campaignId")) {
      target.campaignId = args.getString("campaignId");
    }
    // path is always reassigned, and becomes null when the key is absent.
    target.path = args.getString("Arbiter.Path");
  }

  /**
   * Creates a new {@link ResendNonOpenersFragment} with the specified arguments injected.
   */
  public static ResendNonOpenersFragment newInstance(String campaignId,
      MarketingTipsEntryPoint entryPoint) {
    // Uses the All$Paths path value through args.
    ResendNonOpenersFragment fragment = new ResendNonOpenersFragment();
    fragment.setArguments(args(campaignId, entryPoint));
    return fragment;
  }

  /**
   * Creates the argument bundle.
   */
  public static Bundle args(String campaignId, MarketingTipsEntryPoint entryPoint) {
    // Each null check runs before its value is put, so an invalid call throws
    // IllegalArgumentException and returns no bundle.
    Bundle args = new Bundle();
    if (campaignId == null) {
    	throw new IllegalArgumentException("Argument campaignId is null without a @Nullable annotation");
    }
    args.putString("campaignId", campaignId);
    if (entryPoint == null) {
    	throw new IllegalArgumentException("Argument entryPoint is null without a @Nullable annotation");
    }
    args.putSerializable("entryPoint", entryPoint);
    // The only difference from the other two builders is this path value.
    args.putString("Arbiter.Path", "All$Paths");
    return args;
  }

  /**
   * Same as newInstance, except the path entry is "SuggestedAction".
   */
  public static ResendNonOpenersFragment newInstanceSuggestedAction(String campaignId,
      MarketingTipsEntryPoint entryPoint) {
    ResendNonOpenersFragment fragment = new ResendNonOpenersFragment();
    fragment.setArguments(argsSuggestedAction(campaignId, entryPoint));
    return fragment;
  }

  /**
   * Creates the argument bundle for the suggested action path.
   */
  public static Bundle argsSuggestedAction(String campaignId, MarketingTipsEntryPoint entryPoint) {
    Bundle args = new Bundle();
    if (campaignId == null) {
    	throw new IllegalArgumentException("Argument campaignId is null without a @Nullable annotation");
    }
    args.putString("campaignId", campaignId);
    if (entryPoint == null) {
    	throw new IllegalArgumentException("Argument entryPoint is null without a @Nullable annotation");
    }
    args.putSerializable("entryPoint", entryPoint);
    args.putString("Arbiter.Path", "SuggestedAction");
    return args;
  }

  /**
   * Has no matching newInstance, so the caller must attach this bundle to a fragment itself. The
   * path entry is "Notification".
   */
  public static Bundle argsNotification(String campaignId, MarketingTipsEntryPoint entryPoint) {
    Bundle args = new Bundle();
    if (campaignId == null) {
    	throw new IllegalArgumentException("Argument campaignId is null without a @Nullable annotation");
    }
    args.putString("campaignId", campaignId);
    if (entryPoint == null) {
    	throw new IllegalArgumentException("Argument entryPoint is null without a @Nullable annotation");
    }
    args.putSerializable("entryPoint", entryPoint);
    args.putString("Arbiter.Path", "Notification");
    return args;
  }
}
