/*
 * Request body for creating a campaign or for changing a campaign's template, written to JSON by
 * generated Gson adapters. The two static factories call the generated AutoValue constructors
 * directly instead of a builder, so their arguments must follow the property declaration order.
 * generateDraftCampaignTitle() formats a title from a string resource.
 */
package com.meltetec.android.mcm.api.value;

import android.content.res.Resources;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.meltetec.model.R;

@AutoValue
public abstract class CreateCampaignRequest {
    public static TypeAdapter<CreateCampaignRequest> typeAdapter(Gson gson) {
        return new AutoValue_CreateCampaignRequest.GsonTypeAdapter(gson);
    }

    public abstract OutreachType type();

    public abstract Recipients recipients();

    public abstract Settings settings();

    /**
     * Passes OutreachType.REGULAR as the type and null for recipients, along with a Settings
     * carrying the given template id and the two strings.
     */
    public static CreateCampaignRequest createCampaign(long templateId,
            String subjectLine,
            String title) {
        return new AutoValue_CreateCampaignRequest(OutreachType.REGULAR,
                null,
                new AutoValue_CreateCampaignRequest_Settings(null,
                        null,
                        subjectLine,
                        title,
                        templateId));
    }

    /**
     * Passes null for type and recipients, with a Settings whose only non-null value is
     * templateId.
     */
    public static CreateCampaignRequest updateTemplate(long templateId) {
        return new AutoValue_CreateCampaignRequest(null,
                null,
                new AutoValue_CreateCampaignRequest_Settings(null,
                        null,
                        null,
                        null,
                        templateId));
    }

    public static final long DRAFT_CAMPAIGN_TEMPLATE_ID = 155L;

    /**
     * Uses Resources.getString with subjectLine as the format argument of the
     * draft_campaign_subject_line resource.
     */
    public static String generateDraftCampaignTitle(Resources resources, String subjectLine) {
        return resources.getString(R.string.draft_campaign_subject_line, subjectLine);
    }

    /**
     * No builder: instances come only from the factories above or from the Gson adapter.
     */
    @AutoValue
    public abstract static class Settings {
        public static TypeAdapter<Settings> typeAdapter(Gson gson) {
            return new AutoValue_CreateCampaignRequest_Settings.GsonTypeAdapter(gson);
        }

        public abstract String title();

        @SerializedName("from_name") public abstract String fromName();

        @SerializedName("reply_to") public abstract String replyTo();

        @SerializedName("subject_line") public abstract String subjectLine();

        @SerializedName("template_id") public abstract long templateId();
    }

    /**
     * Holds only list_id; neither factory above fills recipients.
     */
    @AutoValue
    public abstract static class Recipients {
        public static TypeAdapter<Recipients> typeAdapter(Gson gson) {
            return new AutoValue_CreateCampaignRequest_Recipients.GsonTypeAdapter(gson);
        }

        @SerializedName("list_id") public abstract String listId();
    }
}
