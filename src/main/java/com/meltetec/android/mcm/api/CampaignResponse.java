/*
 * An immutable value type for a page of campaigns, read by Gson through the type adapter that
 * typeAdapter returns.
 */
package com.meltetec.android.mcm.api;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.meltetec.android.mcm.api.value.Campaign;

import java.util.List;

/**
 * A page of campaigns from GET /3.0/campaigns.
 */
@AutoValue
public abstract class CampaignResponse {

  public abstract List<Campaign> campaigns();

  public static TypeAdapter<CampaignResponse> typeAdapter(Gson gson) {
    // With nullSafe, a JSON null reads as a null response and a null response is written as JSON
    // null.
    return new AutoValue_CampaignResponse.GsonTypeAdapter(gson).nullSafe();
  }
}
