/*
 * Converts Campaign_ReportDetail values to and from JSON objects with Gson, using a nested
 * TypeAdapter that reads and writes all thirteen properties in a fixed order. Seven keys are fixed
 * snake_case names. The other six (id, type, status, recipients, settings, resendable) are worked
 * out once in the adapter constructor from the Gson instance's field naming strategy and kept in
 * realFieldNames. Both write and read fetch nested adapters from Gson lazily and cache them in
 * volatile fields. read fills locals from the stream and then builds the outer class through its
 * constructor, which forwards every value to its superclass.
 */
package com.meltetec.android.mcm.ui.home.detail.report;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.meltetec.android.mcm.api.value.OutreachStatus;
import com.meltetec.android.mcm.api.value.OutreachType;
import com.meltetec.android.mcm.api.value.ResendShortcutEligibility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class AutoValue_Campaign_ReportDetail extends $AutoValue_Campaign_ReportDetail {

    /**
     * Create one adapter per Gson instance. The constructor must finish building realFieldNames
     * before write or read is called, because both look up keys in it.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<Campaign_ReportDetail> {

        public final Gson gson;
        /**
         * Each field starts null and is filled on first use with gson.getAdapter. Every use copies
         * the field into a local first, so a method keeps working with the adapter it checked,
         * even if another thread writes the field meanwhile.
         */
        public volatile TypeAdapter<String> string_adapter;
        public volatile TypeAdapter<Integer> int__adapter;
        public volatile TypeAdapter<OutreachType> outreachType_adapter;
        public volatile TypeAdapter<OutreachStatus> outreachStatus_adapter;
        public volatile TypeAdapter<org.joda.time.DateTime> dateTime_adapter;
        public volatile TypeAdapter<Campaign_ReportDetail.ReportSummary> reportSummary_adapter;
        public volatile TypeAdapter<ResendShortcutEligibility> resendShortcutEligibility_adapter;
        public volatile TypeAdapter<Campaign_ReportDetail.VariateSettings> variateSettings_adapter;
        public volatile TypeAdapter<Campaign_ReportDetail.Recipients> recipients_adapter;
        public volatile TypeAdapter<Campaign_ReportDetail.Settings> settings_adapter;
        public volatile TypeAdapter<Boolean> boolean__adapter;

        /**
         * Maps each Java property name, such as "resendable", to the JSON key produced by the
         * naming strategy. Only the thirteen names added in the constructor are present.
         */
        public final Map<String, String> realFieldNames;

        /**
         * The list uses the Java property names. They serve both as map keys and as the input the
         * naming policy transforms.
         */
        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
            ArrayList<String> fieldNames = new ArrayList<String>();
            fieldNames.add("id");
            fieldNames.add("webId");
            fieldNames.add("type");
            fieldNames.add("status");
            fieldNames.add("sendTime");
            fieldNames.add("archiveUrl");
            fieldNames.add("reportSummary");
            fieldNames.add("resendShortcutEligibility");
            fieldNames.add("variateSettings");
            fieldNames.add("recipients");
            fieldNames.add("settings");
            fieldNames.add("parentCampaignId");
            fieldNames.add("resendable");
            this.realFieldNames = renameFields(fieldNames,gson.fieldNamingStrategy());
        }

        @Override
        public void write(JsonWriter out, Campaign_ReportDetail object) throws IOException {
            // A null report is written as JSON null rather than as an empty object.
            if (object == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            // This key comes from the naming strategy. Under LOWER_CASE_WITH_UNDERSCORES "id"
            // stays "id", while under UPPER_CAMEL_CASE it becomes "Id".
            out.name(realFieldNames.get("id"));
            if (object.id() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    this.string_adapter = string_adapter = gson.getAdapter(String.class);
                }
                string_adapter.write(out, object.id());
            }
            // This key is fixed regardless of the naming strategy, as are the other literal names
            // below. Renaming it here also requires changing the matching case in read.
            out.name("web_id");
            // webId is a primitive int. It is boxed to Integer for the Integer adapter and is
            // always written, never as JSON null.
            TypeAdapter<Integer> int__adapter = this.int__adapter;
            if (int__adapter == null) {
                this.int__adapter = int__adapter = gson.getAdapter(Integer.class);
            }
            int__adapter.write(out, object.webId());
            out.name(realFieldNames.get("type"));
            if (object.type() == null) {
                out.nullValue();
            } else {
                TypeAdapter<OutreachType> outreachType_adapter = this.outreachType_adapter;
                if (outreachType_adapter == null) {
                    this.outreachType_adapter = outreachType_adapter = gson.getAdapter(OutreachType.class);
                }
                outreachType_adapter.write(out, object.type());
            }
            out.name(realFieldNames.get("status"));
            if (object.status() == null) {
                out.nullValue();
            } else {
                TypeAdapter<OutreachStatus> outreachStatus_adapter = this.outreachStatus_adapter;
                if (outreachStatus_adapter == null) {
                    this.outreachStatus_adapter = outreachStatus_adapter = gson.getAdapter(OutreachStatus.class);
                }
                outreachStatus_adapter.write(out, object.status());
            }
            out.name("send_time");
            if (object.sendTime() == null) {
                out.nullValue();
            } else {
                TypeAdapter<org.joda.time.DateTime> dateTime_adapter = this.dateTime_adapter;
                if (dateTime_adapter == null) {
                    this.dateTime_adapter = dateTime_adapter = gson.getAdapter(org.joda.time.DateTime.class);
                }
                dateTime_adapter.write(out, object.sendTime());
            }
            out.name("archive_url");
            if (object.archiveUrl() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    this.string_adapter = string_adapter = gson.getAdapter(String.class);
                }
                string_adapter.write(out, object.archiveUrl());
            }
            out.name("report_summary");
            if (object.reportSummary() == null) {
                out.nullValue();
            } else {
                TypeAdapter<Campaign_ReportDetail.ReportSummary> reportSummary_adapter = this.reportSummary_adapter;
                if (reportSummary_adapter == null) {
                    this.reportSummary_adapter = reportSummary_adapter = gson.getAdapter(Campaign_ReportDetail.ReportSummary.class);
                }
                reportSummary_adapter.write(out, object.reportSummary());
            }
            out.name("resend_shortcut_eligibility");
            if (object.resendShortcutEligibility() == null) {
                out.nullValue();
            } else {
                TypeAdapter<ResendShortcutEligibility> resendShortcutEligibility_adapter = this.resendShortcutEligibility_adapter;
                if (resendShortcutEligibility_adapter == null) {
                    this.resendShortcutEligibility_adapter = resendShortcutEligibility_adapter = gson.getAdapter(ResendShortcutEligibility.class);
                }
                resendShortcutEligibility_adapter.write(out, object.resendShortcutEligibility());
            }
            out.name("variate_settings");
            if (object.variateSettings() == null) {
                out.nullValue();
            } else {
                TypeAdapter<Campaign_ReportDetail.VariateSettings> variateSettings_adapter = this.variateSettings_adapter;
                if (variateSettings_adapter == null) {
                    this.variateSettings_adapter = variateSettings_adapter = gson.getAdapter(Campaign_ReportDetail.VariateSettings.class);
                }
                variateSettings_adapter.write(out, object.variateSettings());
            }
            // Recipients and settings use strategy-derived keys, so read matches them in its
            // default branch rather than in a switch case.
            out.name(realFieldNames.get("recipients"));
            if (object.recipients() == null) {
                out.nullValue();
            } else {
                TypeAdapter<Campaign_ReportDetail.Recipients> recipients_adapter = this.recipients_adapter;
                if (recipients_adapter == null) {
                    this.recipients_adapter = recipients_adapter = gson.getAdapter(Campaign_ReportDetail.Recipients.class);
                }
                recipients_adapter.write(out, object.recipients());
            }
            out.name(realFieldNames.get("settings"));
            if (object.settings() == null) {
                out.nullValue();
            } else {
                TypeAdapter<Campaign_ReportDetail.Settings> settings_adapter = this.settings_adapter;
                if (settings_adapter == null) {
                    this.settings_adapter = settings_adapter = gson.getAdapter(Campaign_ReportDetail.Settings.class);
                }
                settings_adapter.write(out, object.settings());
            }
            out.name("parent_campaign_id");
            if (object.parentCampaignId() == null) {
                out.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    this.string_adapter = string_adapter = gson.getAdapter(String.class);
                }
                string_adapter.write(out, object.parentCampaignId());
            }
            // resendable is a primitive boolean. It is always written as true or false, and
            // endObject then closes the object that beginObject opened.
            out.name(realFieldNames.get("resendable"));
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
                this.boolean__adapter = boolean__adapter = gson.getAdapter(Boolean.class);
            }
            boolean__adapter.write(out, object.resendable());
            out.endObject();
        }

        @Override
        public Campaign_ReportDetail read(JsonReader in) throws IOException {
            // A top-level JSON null yields a null report, mirroring the null handling in write.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            in.beginObject();
            // Each property starts at its default and keeps it if the key is missing: null for
            // objects, 0 for webId and false for resendable.
            String id = null;
            int webId = 0;
            OutreachType type = null;
            OutreachStatus status = null;
            org.joda.time.DateTime sendTime = null;
            String archiveUrl = null;
            Campaign_ReportDetail.ReportSummary reportSummary = null;
            ResendShortcutEligibility resendShortcutEligibility = null;
            Campaign_ReportDetail.VariateSettings variateSettings = null;
            Campaign_ReportDetail.Recipients recipients = null;
            Campaign_ReportDetail.Settings settings = null;
            String parentCampaignId = null;
            boolean resendable = false;
            while (in.hasNext()) {
                String _name = in.nextName();
                // A property whose value is JSON null is consumed and skipped, so it keeps its
                // default. This also means a null never reaches the unboxing of webId or
                // resendable.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }
                // Keys are matched exactly and case-sensitively. If the same key appears twice,
                // the later value overwrites the earlier one.
                switch (_name) {
                    case "web_id": {
                        TypeAdapter<Integer> int__adapter = this.int__adapter;
                        if (int__adapter == null) {
                            this.int__adapter = int__adapter = gson.getAdapter(Integer.class);
                        }
                        webId = int__adapter.read(in);
                        break;
                    }
                    case "send_time": {
                        TypeAdapter<org.joda.time.DateTime> dateTime_adapter = this.dateTime_adapter;
                        if (dateTime_adapter == null) {
                            this.dateTime_adapter = dateTime_adapter = gson.getAdapter(org.joda.time.DateTime.class);
                        }
                        sendTime = dateTime_adapter.read(in);
                        break;
                    }
                    case "archive_url": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            this.string_adapter = string_adapter = gson.getAdapter(String.class);
                        }
                        archiveUrl = string_adapter.read(in);
                        break;
                    }
                    case "report_summary": {
                        TypeAdapter<Campaign_ReportDetail.ReportSummary> reportSummary_adapter = this.reportSummary_adapter;
                        if (reportSummary_adapter == null) {
                            this.reportSummary_adapter = reportSummary_adapter = gson.getAdapter(Campaign_ReportDetail.ReportSummary.class);
                        }
                        reportSummary = reportSummary_adapter.read(in);
                        break;
                    }
                    case "resend_shortcut_eligibility": {
                        TypeAdapter<ResendShortcutEligibility> resendShortcutEligibility_adapter = this.resendShortcutEligibility_adapter;
                        if (resendShortcutEligibility_adapter == null) {
                            this.resendShortcutEligibility_adapter = resendShortcutEligibility_adapter = gson.getAdapter(ResendShortcutEligibility.class);
                        }
                        resendShortcutEligibility = resendShortcutEligibility_adapter.read(in);
                        break;
                    }
                    case "variate_settings": {
                        TypeAdapter<Campaign_ReportDetail.VariateSettings> variateSettings_adapter = this.variateSettings_adapter;
                        if (variateSettings_adapter == null) {
                            this.variateSettings_adapter = variateSettings_adapter = gson.getAdapter(Campaign_ReportDetail.VariateSettings.class);
                        }
                        variateSettings = variateSettings_adapter.read(in);
                        break;
                    }
                    case "parent_campaign_id": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            this.string_adapter = string_adapter = gson.getAdapter(String.class);
                        }
                        parentCampaignId = string_adapter.read(in);
                        break;
                    }
                    // The strategy-derived names are tried in order, and the first match wins. A
                    // key matching none is skipped, including the Java forms of fixed-name
                    // properties such as "webId".
                    default: {
                        // Names without @SerializedName follow the Gson field naming strategy
                        if (realFieldNames.get("id").equals(_name)) {
                            TypeAdapter<String> string_adapter = this.string_adapter;
                            if (string_adapter == null) {
                                this.string_adapter = string_adapter = gson.getAdapter(String.class);
                            }
                            id = string_adapter.read(in);
                        } else if (realFieldNames.get("type").equals(_name)) {
                            TypeAdapter<OutreachType> outreachType_adapter = this.outreachType_adapter;
                            if (outreachType_adapter == null) {
                                this.outreachType_adapter = outreachType_adapter = gson.getAdapter(OutreachType.class);
                            }
                            type = outreachType_adapter.read(in);
                        } else if (realFieldNames.get("status").equals(_name)) {
                            TypeAdapter<OutreachStatus> outreachStatus_adapter = this.outreachStatus_adapter;
                            if (outreachStatus_adapter == null) {
                                this.outreachStatus_adapter = outreachStatus_adapter = gson.getAdapter(OutreachStatus.class);
                            }
                            status = outreachStatus_adapter.read(in);
                        } else if (realFieldNames.get("recipients").equals(_name)) {
                            TypeAdapter<Campaign_ReportDetail.Recipients> recipients_adapter = this.recipients_adapter;
                            if (recipients_adapter == null) {
                                this.recipients_adapter = recipients_adapter = gson.getAdapter(Campaign_ReportDetail.Recipients.class);
                            }
                            recipients = recipients_adapter.read(in);
                        } else if (realFieldNames.get("settings").equals(_name)) {
                            TypeAdapter<Campaign_ReportDetail.Settings> settings_adapter = this.settings_adapter;
                            if (settings_adapter == null) {
                                this.settings_adapter = settings_adapter = gson.getAdapter(Campaign_ReportDetail.Settings.class);
                            }
                            settings = settings_adapter.read(in);
                        } else if (realFieldNames.get("resendable").equals(_name)) {
                            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
                            if (boolean__adapter == null) {
                                this.boolean__adapter = boolean__adapter = gson.getAdapter(Boolean.class);
                            }
                            resendable = boolean__adapter.read(in);
                        } else {
                            // skipValue consumes the whole value, including any nested object or
                            // array, so the loop resumes at the next key.
                            in.skipValue();
                        }
                    }
                }
            }
            // Construction happens only after the closing brace has been consumed. Reaching the
            // end of the input first makes endObject throw, and no report is returned.
            in.endObject();
            return new AutoValue_Campaign_ReportDetail(
                    id,
                    webId,
                    type,
                    status,
                    sendTime,
                    archiveUrl,
                    reportSummary,
                    resendShortcutEligibility,
                    variateSettings,
                    recipients,
                    settings,
                    parentCampaignId,
                    resendable);
        }


        /**
         * A known FieldNamingPolicy is applied by the string helpers below. Any other strategy is
         * asked to translate the matching reflected field. The result maps each input name to its
         * JSON key, and a duplicate input name simply overwrites the same entry.
         */
        public static Map<String, String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy fieldNamingStrategy){
            Map<String, String> outputFieldNamesMap = new HashMap<String,String>();
            if (fieldNamingStrategy instanceof FieldNamingPolicy) {
                for (String currentField : fieldNames) {
                    switch ((FieldNamingPolicy) fieldNamingStrategy) {
                        case LOWER_CASE_WITH_DASHES: {
                            // The camel-case split runs first, then lowercasing. For example,
                            // "parentCampaignId" becomes "parent-Campaign-Id" and then
                            // "parent-campaign-id".
                            outputFieldNamesMap.put(currentField, separateCamelCase(currentField, "-").toLowerCase(Locale.ENGLISH));
                            break;
                        }
                        case LOWER_CASE_WITH_DOTS: {
                            outputFieldNamesMap.put(currentField, separateCamelCase(currentField, ".").toLowerCase(Locale.ENGLISH));
                            break;
                        }
                        case LOWER_CASE_WITH_UNDERSCORES: {
                            // For example, "webId" becomes "web_Id" and then "web_id".
                            outputFieldNamesMap.put(currentField, separateCamelCase(currentField, "_").toLowerCase(Locale.ENGLISH));
                            break;
                        }
                        case UPPER_CAMEL_CASE: {
                            // For example, "resendable" becomes "Resendable". A name already
                            // starting with an upper-case letter is returned as is.
                            outputFieldNamesMap.put(currentField, upperCaseFirstLetter(currentField));
                            break;
                        }
                        case UPPER_CAMEL_CASE_WITH_SPACES: {
                            // The spaces are inserted before upper-casing, so "archiveUrl" becomes
                            // "archive Url" and then "Archive Url".
                            outputFieldNamesMap.put(currentField, upperCaseFirstLetter(separateCamelCase(currentField, " ")));
                            break;
                        }
                        default: {
                            // Any policy constant not listed above, such as IDENTITY, leaves the
                            // Java name unchanged.
                            outputFieldNamesMap.put(currentField, currentField);
                            break;
                        }
                    }
                }
            }
            else {
                // A custom strategy needs a java.lang.reflect.Field, so each name is looked up
                // among the declared fields of $AutoValue_Campaign_ReportDetail.
                for (String currentField : fieldNames) {
                    try {
                        outputFieldNamesMap.put(currentField, fieldNamingStrategy.translateName($AutoValue_Campaign_ReportDetail.class.getDeclaredField(currentField)));
                    } catch (NoSuchFieldException e) {
                        outputFieldNamesMap.put(currentField, currentField);
                    }
                }
            }
            return outputFieldNamesMap;
        }

        /**
         * Joins the letter with the rest of srcString from indexOfSubstring. When that index is
         * past the end, the result is just the letter. For example, ('A', "a", 1) gives "A".
         */
        public static String modifyString(char firstLetter, String srcString, int indexOfSubstring) {
            return (indexOfSubstring < srcString.length()) ? (firstLetter + srcString.substring(indexOfSubstring)) : String.valueOf(firstLetter);
        }

        /**
         * Copies any leading non-letters unchanged and upper-cases the first letter. The name must
         * be non-empty, because charAt(0) is read first. For "_id", '_' is copied, then 'i' is
         * found at index 1, and modifyString('I', "_id", 2) gives "Id", so the result is "_Id".
         */
        public static String upperCaseFirstLetter(String name) {
            StringBuilder fieldNameBuilder = new StringBuilder();
            int index = 0;
            char firstCharacter = name.charAt(index);

            // The loop stops at the last character. If no letter appears before it, that last
            // character is the one upper-cased.
            for (int i = name.length() - 1; index < i; ++index) {
                if (Character.isLetter(firstCharacter)) {
                    break;
                }

                fieldNameBuilder.append(firstCharacter);
                firstCharacter = name.charAt(index + 1);
            }

            // When the first letter is already upper case, the original name is returned, and the
            // builder's copied prefix is dropped because it equals the name's own prefix.
            if(!Character.isUpperCase(firstCharacter)) {
                char uppercase = Character.toUpperCase(firstCharacter);
                fieldNameBuilder.append(modifyString(uppercase, name, index + 1));
                return fieldNameBuilder.toString();
            }
            else {
                return name;
            }
        }

        /**
         * Inserts the separator before each upper-case character except at the very start, keeping
         * case unchanged. For example, ("archiveUrl", "_") gives "archive_Url". Callers lowercase
         * the result where the policy requires it.
         */
        public static String separateCamelCase(String name, String separator) {
            StringBuilder translation = new StringBuilder();
            int i = 0;

            for(int length = name.length(); i < length; ++i) {
                char character = name.charAt(i);
                // Checking the builder's length instead of i means a leading upper-case character
                // gets no separator. For example, "Id" gives "Id", not "_Id".
                if(Character.isUpperCase(character) && translation.length() != 0) {
                    translation.append(separator);
                }

                translation.append(character);
            }

            return translation.toString();
        }


    }

    /**
     * read uses this constructor to build its result. The arguments must follow the same order as
     * the superclass constructor parameters.
     */
    public AutoValue_Campaign_ReportDetail(
            String id,
            int webId,
            OutreachType type,
            OutreachStatus status,
            org.joda.time.DateTime sendTime,
            String archiveUrl,
            Campaign_ReportDetail.ReportSummary reportSummary,
            ResendShortcutEligibility resendShortcutEligibility,
            Campaign_ReportDetail.VariateSettings variateSettings,
            Campaign_ReportDetail.Recipients recipients,
            Campaign_ReportDetail.Settings settings,
            String parentCampaignId,
            boolean resendable) {
        super(
                id,
                webId,
                type,
                status,
                sendTime,
                archiveUrl,
                reportSummary,
                resendShortcutEligibility,
                variateSettings,
                recipients,
                settings,
                parentCampaignId,
                resendable);
    }
}
