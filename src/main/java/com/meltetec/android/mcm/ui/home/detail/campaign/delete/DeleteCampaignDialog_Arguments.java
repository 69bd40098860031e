/*
 * Packs the dialog's inputs into a Bundle and reads them back. argsAutomation and argsCampaign
 * each store a different key set plus an "Arbiter.Path" marker naming which variant was used. The
 * newInstance methods attach that Bundle to a new DeleteCampaignDialog, and bind() copies
 * whichever keys are present onto the dialog's fields. bind() must run after the arguments are
 * set, since it reads getArguments() directly.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.delete;

import android.os.BaseBundle;
import android.os.Bundle;

public class DeleteCampaignDialog_Arguments {
  public static Bundle argsAutomation(String status, String type,
      String automationWorkflowId, String automationEmailWorkflowId, String contentType) {
    Bundle args = new Bundle();
    // status and type are required in both variants; the ids and contentType may be null and are
    // stored as null.
    if (status == null) throw new IllegalArgumentException("Argument status is null without a @Nullable annotation");
    args.putString("status", status);
    if (type == null) throw new IllegalArgumentException("Argument type is null without a @Nullable annotation");
    args.putString("type", type);
    args.putString("automationWorkflowId", automationWorkflowId);
    args.putString("automationEmailWorkflowId", automationEmailWorkflowId);
    args.putString("contentType", contentType);
    // The marker value lets bind() record in path which factory produced the Bundle.
    args.putString("Arbiter.Path", "Automation");
    return args;
  }

  public static Bundle argsCampaign(String status, String type,
      String campaignId, String contentType, int webId) {
    Bundle args = new Bundle();
    if (status == null) throw new IllegalArgumentException("Argument status is null without a @Nullable annotation");
    args.putString("status", status);
    if (type == null) throw new IllegalArgumentException("Argument type is null without a @Nullable annotation");
    args.putString("type", type);
    args.putString("campaignId", campaignId);
    args.putString("contentType", contentType);
    // webId is a primitive, so a campaign Bundle always carries this key, while an automation
    // Bundle never does.
    args.putInt("webId", webId);
    args.putString("Arbiter.Path", "Campaign");
    return args;
  }

  public static DeleteCampaignDialog newInstanceAutomation(String status,
      String type, String automationWorkflowId, String automationEmailWorkflowId,
      String contentType) {
    DeleteCampaignDialog fragment = new DeleteCampaignDialog();
    fragment.setArguments(argsAutomation(status, type, automationWorkflowId, automationEmailWorkflowId, contentType));
    return fragment;
  }

  public static DeleteCampaignDialog newInstanceCampaign(String status,
      String type, String campaignId, String contentType, int webId) {
    DeleteCampaignDialog fragment = new DeleteCampaignDialog();
    fragment.setArguments(argsCampaign(status, type, campaignId, contentType, webId));
    return fragment;
  }

  public static void bind(DeleteCampaignDialog target) {
    // If no arguments were set, getArguments() returns null and the first containsKey call throws
    // NullPointerException.
    BaseBundle params = target.getArguments();
    // Only keys that are present overwrite fields. For an automation Bundle, webId and campaignId
    // keep their defaults, and for a campaign Bundle the two workflow ids do.
    if (params.containsKey("webId")) {
      target.webId = params.getInt("webId");
    }
    if (params.containsKey("contentType")) {
      target.contentType = params.getString("contentType");
    }
    if (params.containsKey("status")) {
      target.status = params.getString("status");
    }
    if (params.containsKey("automationEmailWorkflowId")) {
      target.automationEmailWorkflowId = params.getString("automationEmailWorkflowId");
    }
    if (params.containsKey("automationWorkflowId")) {
      target.automationWorkflowId = params.getString("automationWorkflowId");
    }
    if (params.containsKey("campaignId")) {
      target.campaignId = params.getString("campaignId");
    }
    if (params.containsKey("type")) {
      target.type = params.getString("type");
    }
    // This key is read without a containsKey check, so a Bundle lacking the marker, such as one
    // not built by argsAutomation or argsCampaign, leaves path null.
    target.path = params.getString("Arbiter.Path");
  }
}
