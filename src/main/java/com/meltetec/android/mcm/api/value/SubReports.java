/*
 * Wraps the sub-reports of one campaign: the report details, the parent campaign id from
 * "campaign_id" and the total count from "total_items". The adapter is null-safe.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@AutoValue
public abstract class SubReports implements Serializable {

  public static TypeAdapter<SubReports> typeAdapter(Gson gson) {
    return new AutoValue_SubReports.GsonTypeAdapter(gson).nullSafe();
  }

  public abstract List<Report_ReportDetail> reports();

  @SerializedName("campaign_id")
  public abstract String parentCampaignId();

  @SerializedName("total_items")
  public abstract int totalItems();

}
