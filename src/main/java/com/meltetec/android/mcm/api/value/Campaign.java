/*
 * Immutable value type for one campaign as it appears in campaign lists, created either by Gson
 * through the AutoValue-generated type adapters or by hand through the builders. Top-level
 * properties map JSON snake_case keys through @SerializedName. The nested Recipients, Settings,
 * VariateSettings and ReportSummary types each expose their own adapter so the nested objects can
 * be parsed. The private helpers turn the raw type() string and the whole campaign into
 * OutreachType and OutreachStatus. Those values feed the NeapolitanEntry lookup behind
 * editableInMobileNeapolitan() and the UNKNOWN checks in canViewOutreach(), and both are
 * recomputed on every call.
 */
package com.meltetec.android.mcm.api.value;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.meltetec.android.mcm.model.NeapolitanEntry;
import com.meltetec.android.mcm.pager.external.PagerItem;

import java.io.Serializable;
import java.util.List;

import org.joda.time.DateTime;

@AutoValue
public abstract class Campaign implements PagerItem {

    /**
     * nullSafe() wraps the generated adapter, so a JSON null is read as a null Campaign and a null
     * Campaign is written as JSON null, without reaching the generated read or write code.
     */
    public static TypeAdapter<Campaign> typeAdapter(Gson gson) {
        return new AutoValue_Campaign.GsonTypeAdapter(gson).nullSafe();
    }

    public static Builder builder() {
        // The generated builder's build() throws IllegalStateException if any property not marked
        // @Nullable was never set, so hand-built campaigns must set all of them.
        return new $AutoValue_Campaign.Builder();
    }

    /**
     * Combines the content type, the parsed outreach type and status, and the template id into one
     * entry through the companion factory. The id is boxed to Long, and null is passed when
     * settings() is null. Nothing is cached, so each call re-parses.
     */
    private NeapolitanEntry neapolitanEntry() {
        return NeapolitanEntry.Companion.neapolitanEntry(
                contentType(),
                outreachType(),
                outreachStatus(),
                settings() == null ? null : settings().templateId());
    }

    /**
     * Any entry other than DISABLED counts as editable, so a newly added NeapolitanEntry value is
     * treated as editable here by default.
     */
    public boolean editableInMobileNeapolitan() {
        return neapolitanEntry() != NeapolitanEntry.DISABLED;
    }

    /**
     * Both parses must be recognised: for example, a known status with a type that parses to
     * UNKNOWN still returns false.
     */
    public boolean canViewOutreach() {
        return outreachStatus() != OutreachStatus.UNKNOWN && outreachType() != OutreachType.UNKNOWN;
    }

    /**
     * Hands the whole campaign to the companion rather than only status(), unlike
     * Campaign_CampaignDetail, which parses status() alone.
     */
    private OutreachStatus outreachStatus() {
        return OutreachStatus.Companion.fromCampaign(this);
    }

    /**
     * Parses the raw type() string on each call; canViewOutreach() compares the result with
     * UNKNOWN.
     */
    private OutreachType outreachType() {
        return OutreachType.Companion.fromString(type());
    }

    public abstract String id();

    @SerializedName("web_id") public abstract int webId();

    @SerializedName("send_time") @Nullable public abstract DateTime sendTime();

    @SerializedName("create_time") public abstract DateTime createTime();

    public abstract String type();

    public abstract String status();

    public abstract Recipients recipients();

    public abstract Settings settings();

    @SerializedName("emails_sent") public abstract int emailsSent();

    public abstract boolean resendable();

    @SerializedName("resend_shortcut_eligibility") @Nullable
    public abstract ResendShortcutEligibility resendShortcutEligibility();

    /**
     * Gson parses this into the ContentType enum; it is the first input to neapolitanEntry().
     */
    @SerializedName("content_type") public abstract ContentType contentType();

    @SerializedName("needs_block_refresh") public abstract boolean needsBlockRefresh();

    @SerializedName("archive_url") public abstract String archiveUrl();

    /**
     * Null when the campaign carries no variate_settings object; check before reading the
     * combination lists.
     */
    @SerializedName("variate_settings")
    @Nullable
     public abstract VariateSettings variateSettings();

    // Start ----------> Report Summary here

    @SerializedName("report_summary") @Nullable public abstract ReportSummary reportSummary();

    /**
     * Setters mirror the properties one to one; only sendTime, resendShortcutEligibility,
     * variateSettings and reportSummary may be left unset before build().
     */
    @AutoValue.Builder public abstract static class Builder {
        public abstract Builder id(String id);

        public abstract Builder webId(int webId);

        public abstract Builder sendTime(DateTime sendTime);

        public abstract Builder createTime(DateTime createTime);

        public abstract Builder type(String type);

        public abstract Builder status(String status);

        public abstract Builder recipients(Recipients recipients);

        public abstract Builder settings(Settings settings);

        public abstract Builder emailsSent(int emailsSent);

        public abstract Builder resendable(Boolean resendable);

        public abstract Builder resendShortcutEligibility(ResendShortcutEligibility
                resendShortcutEligibility);

        public abstract Builder contentType(ContentType contentType);

        public abstract Builder needsBlockRefresh(boolean needsBlockRefresh);

        public abstract Builder archiveUrl(String archiveUrl);

        public abstract Builder variateSettings(VariateSettings variateSettings);

        public abstract Builder reportSummary(ReportSummary reportSummary);

        public abstract Campaign build();
    }

    /**
     * Open and click rates read as doubles from report_summary; the builder lets code create one
     * without JSON.
     */
    @AutoValue
    public abstract static class ReportSummary implements Serializable {
        public static TypeAdapter<ReportSummary> typeAdapter(Gson gson) {
            return new AutoValue_Campaign_ReportSummary.GsonTypeAdapter(gson);
        }

        public static Builder builder() {
            return new $AutoValue_Campaign_ReportSummary.Builder();
        }

        @SerializedName("open_rate") public abstract double openRate();

        @SerializedName("click_rate") public abstract double clickRate();

        @AutoValue.Builder public abstract static class Builder {
            public abstract Builder openRate(double openRate);

            public abstract Builder clickRate(double clickRate);

            public abstract ReportSummary build();
        }
    }

    /**
     * Describes the variants of a test as parallel lists, each element parsed by Gson. It has no
     * builder, so it is read only through its adapter here.
     */
    @AutoValue
    public abstract static class VariateSettings implements Serializable {
        public static TypeAdapter<VariateSettings> typeAdapter(Gson gson) {
            return new AutoValue_Campaign_VariateSettings.GsonTypeAdapter(gson);
        }

        public abstract List<Combination> combinations();

        public abstract List<String> contents();

        @SerializedName("from_names") public abstract List<String> fromNames();

        @SerializedName("reply_to_addresses") public abstract List<String> replyToAddresses();

        @SerializedName("send_times") public abstract List<DateTime> sendTimes();

        @SerializedName("subject_lines") public abstract List<String> subjectLines();

        /**
         * The accessor name keeps the underscore, but the JSON key comes from the annotation, so
         * renaming the method does not change parsing.
         */
        @SerializedName("test_size") public abstract int test_size();

        @SerializedName("winning_combination_id")
        @Nullable public abstract String winningCombinationId();

        @SerializedName("winning_campaign_id")
        @Nullable public abstract String winningCampaignId();

        /**
         * One tested combination: apart from the string id, every property, including
         * content_description, is read as an int.
         */
        @AutoValue
        public abstract static class Combination implements Serializable {
            public static TypeAdapter<Combination> typeAdapter(Gson gson) {
                return new AutoValue_Campaign_VariateSettings_Combination.GsonTypeAdapter(gson);
            }

            public abstract String id();

            public abstract int recipients();

            @SerializedName("content_description") public abstract int contentDescription();

            @SerializedName("reply_to") public abstract int replyTo();

            @SerializedName("subject_line") public abstract int subjectLine();

            @SerializedName("from_name") public abstract int fromName();

            @SerializedName("send_time") public abstract int sendTime();
        }
    }

    /**
     * Target list of the campaign: list_name may be null, while list_id and recipient_count must
     * be present to build.
     */
    @AutoValue
    public abstract static class Recipients implements Serializable {
        public static Builder builder() {
            return new $AutoValue_Campaign_Recipients.Builder();
        }

        public static TypeAdapter<Recipients> typeAdapter(Gson gson) {
            return new AutoValue_Campaign_Recipients.GsonTypeAdapter(gson);
        }

        @SerializedName("list_id") public abstract String listId();

        @SerializedName("list_name") @Nullable public abstract String listName();

        @SerializedName("recipient_count") public abstract int recipientCount();

        @AutoValue.Builder public abstract static class Builder {
            public abstract Builder listId(String listId);

            public abstract Builder listName(String listName);

            public abstract Builder recipientCount(int recipientCount);

            public abstract Recipients build();
        }
    }

    @AutoValue
    public abstract static class Settings implements Serializable {
        public static TypeAdapter<Settings> typeAdapter(Gson gson) {
            return new AutoValue_Campaign_Settings.GsonTypeAdapter(gson);
        }

        public static Builder builder() {
            return new $AutoValue_Campaign_Settings.Builder();
        }

        public abstract String title();

        @SerializedName("from_name") @Nullable public abstract String fromName();

        @SerializedName("reply_to") @Nullable public abstract String replyTo();

        @SerializedName("subject_line") @Nullable public abstract String subjectLine();

        @SerializedName("preview_text") @Nullable public abstract String previewText();

        /**
         * A primitive long, so a missing key cannot be represented as null here. It is boxed to
         * Long only when passed to the NeapolitanEntry factory.
         */
        @SerializedName("template_id") public abstract long templateId();

        @SerializedName("drag_and_drop") public abstract boolean dragAndDrop();

        @AutoValue.Builder
        public abstract static class Builder {
            public abstract Builder title(String title);

            public abstract Builder fromName(String fromName);

            public abstract Builder replyTo(String replyTo);

            public abstract Builder subjectLine(String subjectLine);

            public abstract Builder previewText(String previewText);

            public abstract Builder dragAndDrop(boolean dragAndDrop);

            public abstract Builder templateId(long templateId);

            public abstract Settings build();
        }
    }
}
