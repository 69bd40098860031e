package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * A minimal view of a campaign's recipients, settings and Outreach status.
 */
@AutoValue
public abstract class CampaignType {

  public abstract Campaign.Recipients recipients();
  public abstract Campaign.Settings settings();
  public abstract OutreachStatus status();

  /**
   * nullSafe() lets a JSON null read as null before the object adapter sees it.
   */
  public static TypeAdapter<CampaignType> typeAdapter(Gson gson) {
    return new AutoValue_CampaignType.GsonTypeAdapter(gson).nullSafe();
  }
}
