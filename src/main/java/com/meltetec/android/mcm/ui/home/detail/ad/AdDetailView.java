/*
 * Declares what an ad detail screen must provide: one ResourceView for the loaded ad item, and one
 * ResourceView each for the pause, resume and replicate actions. It also declares setters that
 * enable or disable each campaign action together with its reason or its title, message and
 * positive-label texts, and a setupFab hook that takes a fab state and a FacebookAdUiItem.
 */
package com.meltetec.android.mcm.ui.home.detail.ad;

import com.meltetec.android.mcm.mvvm.ResourceView;
import com.meltetec.android.mcm.util.BaseFragment;

import kotlin.Unit;

/**
 * T is bounded by AdUiItem, so dataResourceView delivers the item subtype that the concrete screen
 * works with.
 */
public abstract class AdDetailView<T extends AdUiItem<?>> extends BaseFragment {

  public abstract ResourceView<T> dataResourceView();

  public abstract ResourceView<Unit> pauseResourceView();

  public abstract ResourceView<Unit> resumeResourceView();

  public abstract ResourceView<Unit> replicateResourceView();

  public abstract void setPauseCampaignEnabled(boolean enabled, String reason);

  public abstract void setResumeCampaignEnabled(boolean enabled, String reason);

  public abstract void setReplicateCampaignEnabled(boolean enabled, String title, String message, String positiveLabel);

  public abstract void setEndCampaignEnabled(boolean enabled, String title, String message, String positiveLabel);

  public abstract void setDeleteCampaignEnabled(boolean enabled, String title, String message, String positiveLabel);

  public abstract void setupFab(AdDetailViewModel.FabState fabState, FacebookAdUiItem campaign);
}
