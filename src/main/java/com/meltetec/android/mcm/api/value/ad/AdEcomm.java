/*
 * Declares the ad entry value type that pager code can display, with AutoValue supplying the
 * concrete class and typeAdapter handing Gson the matching JSON adapter.
 */
package com.meltetec.android.mcm.api.value.ad;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.meltetec.android.mcm.pager.external.PagerItem;

@AutoValue
public abstract class AdEcomm implements PagerItem {

  @SerializedName("image_url") public abstract String imageUrl();

  public abstract String title();

  @SerializedName("total_revenue") public abstract long totalRevenue();

  @SerializedName("total_purchased") public abstract long totalPurchased();

  public static TypeAdapter<AdEcomm> typeAdapter(Gson gson) {
    // nullSafe makes the wrapper write and read JSON null itself before the inner adapter runs.
    return new AutoValue_AdEcomm.GsonTypeAdapter(gson).nullSafe();
  }
}
