/*
 * Request body that sets a campaign's recipients. It is an outer object with a single recipients
 * field, whose value carries the target list id and its segment options. Callers build the inner
 * Recipients first and pass it to the outer builder. The generated Gson adapters, both wrapped in
 * nullSafe(), then write the request, so a null request or null recipients is written as JSON
 * null.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class CampaignRecipientsUpdateRequest {
    public static Builder builder() {
        return new $AutoValue_CampaignRecipientsUpdateRequest.Builder();
    }

    public static TypeAdapter<CampaignRecipientsUpdateRequest> typeAdapter(Gson gson) {
        return new AutoValue_CampaignRecipientsUpdateRequest.GsonTypeAdapter(gson).nullSafe();
    }

    public abstract Recipients recipients();

    @AutoValue.Builder public abstract static class Builder {
        public abstract Builder recipients(Recipients recipients);

        public abstract CampaignRecipientsUpdateRequest build();
    }

    /**
     * A separate type from Campaign.Recipients: it sends segment_opts and has no list name or
     * recipient count.
     */
    @AutoValue public abstract static class Recipients {
        public static Builder builder() {
            return new $AutoValue_CampaignRecipientsUpdateRequest_Recipients.Builder();
        }

        public static TypeAdapter<Recipients> typeAdapter(Gson gson) {
            return new AutoValue_CampaignRecipientsUpdateRequest_Recipients.GsonTypeAdapter(gson)
                    .nullSafe();
        }

        @SerializedName("list_id") public abstract String listId();

        @SerializedName("segment_opts") public abstract SegmentOptions segmentOptions();

        /**
         * Both listId and segmentOptions are required, so build() throws if either was not set.
         */
        @AutoValue.Builder public abstract static class Builder {
            public abstract Builder listId(String listId);

            public abstract Builder segmentOptions(SegmentOptions segmentOptions);

            public abstract Recipients build();
        }
    }
}
