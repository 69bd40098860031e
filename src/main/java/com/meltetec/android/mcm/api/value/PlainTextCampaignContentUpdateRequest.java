/*
 * Request body carrying a campaign's plain-text content, written to JSON under the plain_text key;
 * build it with create and serialize it through typeAdapter.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@AutoValue
public abstract class PlainTextCampaignContentUpdateRequest implements Serializable {
  public static PlainTextCampaignContentUpdateRequest create(String plainText) {
    // AutoValue's constructor throws NullPointerException for a null plainText, since the property
    // is not marked nullable.
    return new AutoValue_PlainTextCampaignContentUpdateRequest(plainText);
  }

  public static TypeAdapter<PlainTextCampaignContentUpdateRequest> typeAdapter(Gson gson) {
    return new AutoValue_PlainTextCampaignContentUpdateRequest.GsonTypeAdapter(gson);
  }

  @SerializedName("plain_text") public abstract String plainText();
}
