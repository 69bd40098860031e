/*
 * Holds the three renderings of a campaign's content read from JSON: the html, the archive_html
 * variant and the plain_text variant, all required strings. Gson creates it through the generated
 * adapter, and the builder lets code construct one directly.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@AutoValue
public abstract class CampaignContentResponse implements Serializable {
    /**
     * Unlike the top-level adapters of the other types here, this one is not wrapped in
     * nullSafe().
     */
    public static TypeAdapter<CampaignContentResponse> typeAdapter(Gson gson) {
        return new AutoValue_CampaignContentResponse.GsonTypeAdapter(gson);
    }

    public static Builder builder() {
        return new $AutoValue_CampaignContentResponse.Builder();
    }

    public abstract String html();

    @SerializedName("archive_html") public abstract String archiveHtml();

    @SerializedName("plain_text") public abstract String plainText();

    @AutoValue.Builder public abstract static class Builder {
        public abstract Builder html(String html);

        public abstract Builder archiveHtml(String archiveHtml);

        public abstract Builder plainText(String plainText);

        public abstract CampaignContentResponse build();
    }
}
