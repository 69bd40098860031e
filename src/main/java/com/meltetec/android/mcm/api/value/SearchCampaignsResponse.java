/*
 * Search result page read from JSON: a list of Result entries, each wrapping one Campaign so it
 * can be shown as a pager item.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.meltetec.android.mcm.pager.external.PagerItem;

import java.io.Serializable;
import java.util.List;

@AutoValue
public abstract class SearchCampaignsResponse implements Serializable {
  public static TypeAdapter<SearchCampaignsResponse> typeAdapter(Gson gson) {
    return new AutoValue_SearchCampaignsResponse.GsonTypeAdapter(gson);
  }

  public abstract List<Result> results();

  @AutoValue
  public static abstract class Result implements PagerItem, Serializable {
    public static TypeAdapter<Result> typeAdapter(Gson gson) {
      return new AutoValue_SearchCampaignsResponse_Result.GsonTypeAdapter(gson);
    }

    public abstract Campaign campaign();
  }
}
