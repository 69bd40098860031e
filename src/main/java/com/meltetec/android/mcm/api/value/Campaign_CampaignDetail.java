/*
 * Immutable value for a single campaign's detail, parsed by Gson through AutoValue-generated
 * adapters or assembled with the builder. Compared with Campaign, it adds parent_campaign_id,
 * has_logo_merge_tag and richer recipients with segment options and an active-list flag. The
 * private helpers parse the raw type() and status() strings into OutreachType and OutreachStatus.
 * neapolitanEntry() feeds both into the NeapolitanEntry factory, while plainTextEntry() maps them
 * to one PlainTextEntry value. Both are recomputed from the strings on every call.
 */
package com.meltetec.android.mcm.api.value;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.meltetec.android.mcm.model.NeapolitanEntry;

import java.io.Serializable;
import java.util.List;

import org.joda.time.DateTime;

/**
 * The _detail_ version of {@link Campaign}.
 */
@AutoValue public abstract class Campaign_CampaignDetail implements Serializable {
    public static TypeAdapter<Campaign_CampaignDetail> typeAdapter(Gson gson) {
        // nullSafe() lets a JSON null become a null detail object instead of reaching the
        // generated read code.
        return new AutoValue_Campaign_CampaignDetail.GsonTypeAdapter(gson).nullSafe();
    }

    public static Builder builder() {
        return new $AutoValue_Campaign_CampaignDetail.Builder();
    }

    /**
     * Parses type() again on every call; the companion's result is treated as non-null.
     */
    private @NonNull OutreachType outreachType() {
        return OutreachType.Companion.fromString(type());
    }

    /**
     * Parses only the status() string, whereas Campaign passes the whole object to
     * OutreachStatus.fromCampaign.
     */
    private @NonNull OutreachStatus outreachStatus() {
        return OutreachStatus.Companion.fromString(status());
    }

    /**
     * Public here but private in Campaign. The template id is boxed to Long, or null is passed
     * when settings() is null.
     */
    public @NonNull NeapolitanEntry neapolitanEntry() {
        return NeapolitanEntry.Companion.neapolitanEntry(
                contentType(),
                outreachType(),
                outreachStatus(),
                settings() == null ? null : settings().templateId());
    }

    /**
     * Chooses the plain-text editing mode from the parsed type and status. Only PLAIN_TEXT
     * campaigns can get an editable mode. For example, PLAIN_TEXT with DRAFT or PAUSED gives EDIT,
     * PLAIN_TEXT with SCHEDULED gives EDIT_AND_UNSCHEDULE, and PLAIN_TEXT with any other status
     * gives DISABLED.
     */
    public @NonNull PlainTextEntry plainTextEntry() {
        PlainTextEntry entry;

        // Each value is parsed once into a local, so every branch below compares the same result.
        OutreachStatus outreachStatus = outreachStatus();
        OutreachType outreachType = outreachType();

        if (outreachType == OutreachType.PLAIN_TEXT) {
            if (outreachStatus == OutreachStatus.DRAFT
                    || outreachStatus == OutreachStatus.PAUSED) {
                entry = PlainTextEntry.EDIT;
            } else if (outreachStatus == OutreachStatus.SCHEDULED) {
                entry = PlainTextEntry.EDIT_AND_UNSCHEDULE;
            } else {
                // any other status, e.g. sent
                entry = PlainTextEntry.DISABLED;
            }
        } else {
            // Any type other than PLAIN_TEXT is disabled whatever the status, e.g. REGULAR with
            // DRAFT gives DISABLED.
            entry = PlainTextEntry.DISABLED;
        }

        return entry;
    }

    public abstract String id();

    @SerializedName("web_id") public abstract int webId();

    @SerializedName("send_time") public abstract DateTime sendTime();

    @SerializedName("create_time") public abstract DateTime createTime();

    public abstract String type();

    public abstract String status();

    public abstract Recipients recipients();

    public abstract Settings settings();

    /**
     * Read from has_logo_merge_tag; this property has no counterpart in Campaign.
     */
    @SerializedName("has_logo_merge_tag") public abstract boolean hasLogoMergeTag();

    @SerializedName("emails_sent") public abstract int emailsSent();

    public abstract boolean resendable();

    @SerializedName("content_type") public abstract ContentType contentType();

    @SerializedName("needs_block_refresh") public abstract boolean needsBlockRefresh();

    /**
     * Null when the JSON has no parent_campaign_id.
     */
    @SerializedName("parent_campaign_id")
    @Nullable public abstract String parentCampaignId();

    // Start ----------> Report Summary here
    @SerializedName("report_summary") @Nullable public abstract ReportSummary reportSummary();

    /**
     * Nullable here, though the same property is required in Campaign.
     */
    @SerializedName("archive_url") public abstract @Nullable String archiveUrl();

    @AutoValue.Builder public abstract static class Builder {
        public abstract Builder id(String id);

        public abstract Builder webId(int webId);

        public abstract Builder sendTime(DateTime sendTime);

        public abstract Builder createTime(DateTime createTime);

        public abstract Builder type(String type);

        public abstract Builder status(String status);

        public abstract Builder recipients(Recipients recipients);

        public abstract Builder settings(Settings settings);

        public abstract Builder hasLogoMergeTag(boolean hasLogoMergeTag);

        public abstract Builder emailsSent(int emailsSent);

        public abstract Builder resendable(boolean resendable);

        public abstract Builder contentType(ContentType contentType);

        public abstract Builder needsBlockRefresh(boolean needsBlockRefresh);

        public abstract Builder archiveUrl(String archiveUrl);

        public abstract Builder reportSummary(ReportSummary reportSummary);

        public abstract Builder parentCampaignId(String parentCampaignId);

        public abstract Campaign_CampaignDetail build();
    }

    /**
     * Result of plainTextEntry(); every non-plain-text or non-editable case collapses to DISABLED.
     */
    public enum PlainTextEntry {
        EDIT, EDIT_AND_UNSCHEDULE, DISABLED
    }

    /**
     * Keeps only open_rate; unlike Campaign.ReportSummary, it has no click rate.
     */
    @AutoValue
    public abstract static class ReportSummary implements Serializable {
        public static TypeAdapter<ReportSummary> typeAdapter(Gson gson) {
            return new AutoValue_Campaign_CampaignDetail_ReportSummary.GsonTypeAdapter(gson);
        }

        public static Builder builder() {
            return new $AutoValue_Campaign_CampaignDetail_ReportSummary.Builder();
        }

        @SerializedName("open_rate") public abstract double openRate();

        @AutoValue.Builder public abstract static class Builder {
            public abstract Builder openRate(double openRate);

            public abstract ReportSummary build();
        }
    }

    /**
     * Adds the optional segment options and the list_is_active flag to the list id, name and
     * count. Unlike Campaign.Recipients, list_name is required here.
     */
    @AutoValue
    public abstract static class Recipients implements Serializable {
        public static Builder builder() {
            return new $AutoValue_Campaign_CampaignDetail_Recipients.Builder();
        }

        public static TypeAdapter<Recipients> typeAdapter(Gson gson) {
            return new AutoValue_Campaign_CampaignDetail_Recipients.GsonTypeAdapter(gson);
        }

        @SerializedName("list_id") public abstract String listId();

        @SerializedName("list_name") public abstract String listName();

        @SerializedName("segment_opts") @Nullable public abstract SegmentOpts segmentOpts();

        @SerializedName("recipient_count") public abstract int recipientCount();

        @SerializedName("list_is_active") public abstract boolean listIsActive();

        /**
         * Segment definition made of a match string plus a list of conditions, each parsed by the
         * Conditions adapter. It has no builder, so it comes only from JSON.
         */
        @AutoValue
        public abstract static class SegmentOpts implements Serializable {
            public static TypeAdapter<SegmentOpts> typeAdapter(Gson gson) {
                return new AutoValue_Campaign_CampaignDetail_Recipients_SegmentOpts
                        .GsonTypeAdapter(gson);
            }

            public abstract String match();

            public abstract List<Conditions> conditions();

            /**
             * Each condition is three required strings read from condition_type, field and op; the
             * builder lets code create one without JSON.
             */
            @AutoValue
            public abstract static class Conditions implements Serializable {
                public static TypeAdapter<Conditions> typeAdapter(Gson gson) {
                    return new AutoValue_Campaign_CampaignDetail_Recipients_SegmentOpts_Conditions
                            .GsonTypeAdapter(
                            gson);
                }

                public static Builder builder() {
                    return new $AutoValue_Campaign_CampaignDetail_Recipients_SegmentOpts_Conditions
                            .Builder();
                }

                @SerializedName("condition_type")
                public abstract String conditionType();

                public abstract String field();

                public abstract String op();

                @AutoValue.Builder
                public abstract static class Builder {
                    public abstract Builder conditionType(String conditionType);

                    public abstract Builder field(String field);

                    public abstract Builder op(String op);

                    public abstract Conditions build();
                }
            }
        }

        @AutoValue.Builder public abstract static class Builder {
            public abstract Builder listId(String listId);

            public abstract Builder listName(String listName);

            public abstract Builder segmentOpts(SegmentOpts segmentOpts);

            public abstract Builder recipientCount(int recipientCount);

            public abstract Builder listIsActive(boolean listIsActive);

            public abstract Recipients build();
        }
    }

    /**
     * Unlike Campaign.Settings, every string here is required, and there is no drag-and-drop flag.
     */
    @AutoValue
    public abstract static class Settings implements Serializable {
        public static TypeAdapter<Settings> typeAdapter(Gson gson) {
            return new AutoValue_Campaign_CampaignDetail_Settings.GsonTypeAdapter(gson);
        }

        public static Builder builder() {
            return new $AutoValue_Campaign_CampaignDetail_Settings.Builder();
        }

        public abstract String title();

        @SerializedName("from_name") public abstract String fromName();

        @SerializedName("reply_to") public abstract String replyTo();

        @SerializedName("subject_line") public abstract String subjectLine();

        @SerializedName("preview_text") public abstract String previewText();

        @SerializedName("template_id") public abstract long templateId();

        @AutoValue.Builder
        public abstract static class Builder {
            public abstract Builder title(String title);

            public abstract Builder fromName(String fromName);

            public abstract Builder replyTo(String replyTo);

            public abstract Builder subjectLine(String subjectLine);

            public abstract Builder previewText(String previewText);

            public abstract Builder templateId(long templateId);

            public abstract Settings build();
        }
    }
}
