/*
 * Request body for editing a campaign's settings. The outer object wraps only a Settings holding a
 * required title and optional sender name, reply-to, subject line and preview text. Callers build
 * the Settings with its builder, then pass it to the outer builder's settings(). Gson writes both
 * through generated adapters, and only the outer adapter is wrapped in nullSafe().
 */
package com.meltetec.android.mcm.api.value;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@AutoValue public abstract class CampaignUpdateRequest implements Serializable {
    public static TypeAdapter<CampaignUpdateRequest> typeAdapter(Gson gson) {
        return new AutoValue_CampaignUpdateRequest.GsonTypeAdapter(gson).nullSafe();
    }

    public static Builder builder() {
        return new $AutoValue_CampaignUpdateRequest.Builder();
    }

    // only settings for updates
    public abstract Settings settings();

    /**
     * Unlike Campaign.Settings, it has no template id or drag-and-drop flag, so an update built
     * from it never carries them.
     */
    @AutoValue
    public abstract static class Settings implements Serializable {
        public static TypeAdapter<Settings> typeAdapter(Gson gson) {
            return new AutoValue_CampaignUpdateRequest_Settings.GsonTypeAdapter(gson);
        }

        public static Builder builder() {
            return new $AutoValue_CampaignUpdateRequest_Settings.Builder();
        }

        public abstract String title();

        @SerializedName("from_name") @Nullable public abstract String fromName();

        @SerializedName("reply_to") @Nullable public abstract String replyTo();

        @SerializedName("subject_line") @Nullable public abstract String subjectLine();

        @SerializedName("preview_text") @Nullable public abstract String previewText();

        /**
         * build() throws if title was not set; the four nullable fields may be left unset and stay
         * null.
         */
        @AutoValue.Builder public abstract static class Builder {
            public abstract Builder title(String title);

            public abstract Builder fromName(String fromName);

            public abstract Builder replyTo(String replyTo);

            public abstract Builder subjectLine(String subjectLine);

            public abstract Builder previewText(String previewText);

            public abstract Settings build();
        }
    }

    @AutoValue.Builder public abstract static class Builder {
        public abstract Builder settings(Settings settings);

        public abstract CampaignUpdateRequest build();
    }
}
