/*
 * Converts campaign detail values to and from JSON with Gson, and builds the concrete value from
 * the parsed properties. The nested adapter writes all sixteen properties in a fixed order and
 * reads them back in any order, caching each per-type Gson adapter the first time it is looked up.
 * Six properties (id, type, status, recipients, settings, resendable) take their JSON key from the
 * Gson instance's field naming strategy, which the adapter's constructor resolves once. The other
 * ten always use fixed snake_case keys. Reading tolerates missing, null or unknown keys by leaving
 * defaults or skipping the value, then passes all sixteen values to the constructor.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Concrete value type that read() produces; it adds no state of its own and hands every property
 * to the superclass.
 */
final class AutoValue_Campaign_CampaignDetail extends $AutoValue_Campaign_CampaignDetail {

  public AutoValue_Campaign_CampaignDetail(
      String id,
      int webId,
      String type,
      String status,
      int emailsSent,
      DateTime sendTime,
      ContentType contentType,
      DateTime createTime,
      String archiveUrl,
      Recipients recipients,
      Settings settings,
      ReportSummary reportSummary,
      boolean needsBlockRefresh,
      String parentCampaignId,
      boolean resendable,
      boolean hasLogoMergeTag) {
    // Arguments go to the superclass in the same order as the parameters; read() builds its result
    // through this constructor in that order, so a change to one must be matched in the other.
    super(
        id,
        webId,
        type,
        status,
        emailsSent,
        sendTime,
        contentType,
        createTime,
        archiveUrl,
        recipients,
        settings,
        reportSummary,
        needsBlockRefresh,
        parentCampaignId,
        resendable,
        hasLogoMergeTag);
  }

  /**
   * Holds no state beyond its key map and cached adapters, so one instance can serve many reads
   * and writes; write() and read() must agree on each key for a value to round-trip.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<Campaign_CampaignDetail> {
    /**
     * Maps each property name to its JSON key under the Gson naming strategy; all sixteen names
     * are stored, but only the six renamable properties are looked up in it.
     */
    private final Map<String, String> realFieldNames;

    /**
     * Lazily filled caches of Gson's adapters, volatile so a value stored by one thread is visible
     * to others; two threads racing on first use may both call gson.getAdapter, and the last store
     * wins.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Integer> intAdapter;
    private volatile TypeAdapter<DateTime> dateTimeAdapter;
    private volatile TypeAdapter<ContentType> contentTypeAdapter;
    private volatile TypeAdapter<Recipients> recipientsAdapter;
    private volatile TypeAdapter<Settings> settingsAdapter;
    private volatile TypeAdapter<ReportSummary> reportSummaryAdapter;
    private volatile TypeAdapter<Boolean> booleanAdapter;
    private final Gson gson;
    /**
     * Lists the sixteen property names so renameFields can map each one; a new property has to be
     * added here as well as in write() and read().
     */
    public GsonTypeAdapter(Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("id");
      fieldNames.add("webId");
      fieldNames.add("type");
      fieldNames.add("status");
      fieldNames.add("emailsSent");
      fieldNames.add("sendTime");
      fieldNames.add("contentType");
      fieldNames.add("createTime");
      fieldNames.add("archiveUrl");
      fieldNames.add("recipients");
      fieldNames.add("settings");
      fieldNames.add("reportSummary");
      fieldNames.add("needsBlockRefresh");
      fieldNames.add("parentCampaignId");
      fieldNames.add("resendable");
      fieldNames.add("hasLogoMergeTag");
      this.gson = gson;
      // Resolved once per adapter from the strategy of the Gson instance passed in; with IDENTITY,
      // for example, "reportSummary" stays "reportSummary".
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }
    /**
     * Writes one JSON object with all sixteen keys in declaration order; a null reference property
     * goes through nullValue(), so whether its key appears depends on the writer's serializeNulls
     * setting.
     */
    @Override public void write(JsonWriter jsonWriter, Campaign_CampaignDetail object) throws IOException {
      // A null value serializes as a bare JSON null instead of an object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      
      jsonWriter.name(realFieldNames.get("id"));
      if (object.id() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local, fetched from Gson only if it is still
        // empty, and stored for later calls; the same pattern repeats for every property below.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.id());
      }
      
      // Fixed key, not passed through the naming strategy, unlike id above; webId is a primitive
      // int, so it is boxed and always written, with no null check.
      jsonWriter.name("web_id");
      TypeAdapter<Integer> intAdapter = this.intAdapter;
      if (intAdapter == null) {
        this.intAdapter = intAdapter = gson.getAdapter(Integer.class);
      }
      intAdapter.write(jsonWriter, object.webId());
      
      jsonWriter.name(realFieldNames.get("type"));
      if (object.type() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.type());
      }
      
      jsonWriter.name(realFieldNames.get("status"));
      if (object.status() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.status());
      }
      
      // Shares the cached Integer adapter with web_id; the trailing underscore only avoids a clash
      // with the local of the same name declared above.
      jsonWriter.name("emails_sent");
      TypeAdapter<Integer> intAdapter_ = this.intAdapter;
      if (intAdapter_ == null) {
        this.intAdapter = intAdapter_ = gson.getAdapter(Integer.class);
      }
      intAdapter_.write(jsonWriter, object.emailsSent());
      
      // send_time and create_time share one DateTime adapter, so their JSON format is whatever the
      // Gson instance provides for DateTime.
      jsonWriter.name("send_time");
      if (object.sendTime() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<DateTime> dateTimeAdapter = this.dateTimeAdapter;
        if (dateTimeAdapter == null) {
          this.dateTimeAdapter = dateTimeAdapter = gson.getAdapter(DateTime.class);
        }
        dateTimeAdapter.write(jsonWriter, object.sendTime());
      }
      
      jsonWriter.name("content_type");
      if (object.contentType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ContentType> contentTypeAdapter = this.contentTypeAdapter;
        if (contentTypeAdapter == null) {
          this.contentTypeAdapter = contentTypeAdapter = gson.getAdapter(ContentType.class);
        }
        contentTypeAdapter.write(jsonWriter, object.contentType());
      }
      
      jsonWriter.name("create_time");
      if (object.createTime() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<DateTime> dateTimeAdapter = this.dateTimeAdapter;
        if (dateTimeAdapter == null) {
          this.dateTimeAdapter = dateTimeAdapter = gson.getAdapter(DateTime.class);
        }
        dateTimeAdapter.write(jsonWriter, object.createTime());
      }
      
      jsonWriter.name("archive_url");
      if (object.archiveUrl() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.archiveUrl());
      }
      
      // recipients and settings use strategy keys, while report_summary below is fixed; read()
      // splits its matching the same way.
      jsonWriter.name(realFieldNames.get("recipients"));
      if (object.recipients() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Recipients> recipientsAdapter = this.recipientsAdapter;
        if (recipientsAdapter == null) {
          this.recipientsAdapter = recipientsAdapter = gson.getAdapter(Recipients.class);
        }
        recipientsAdapter.write(jsonWriter, object.recipients());
      }
      
      jsonWriter.name(realFieldNames.get("settings"));
      if (object.settings() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Settings> settingsAdapter = this.settingsAdapter;
        if (settingsAdapter == null) {
          this.settingsAdapter = settingsAdapter = gson.getAdapter(Settings.class);
        }
        settingsAdapter.write(jsonWriter, object.settings());
      }
      
      jsonWriter.name("report_summary");
      if (object.reportSummary() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ReportSummary> reportSummaryAdapter = this.reportSummaryAdapter;
        if (reportSummaryAdapter == null) {
          this.reportSummaryAdapter = reportSummaryAdapter = gson.getAdapter(ReportSummary.class);
        }
        reportSummaryAdapter.write(jsonWriter, object.reportSummary());
      }
      
      // The three booleans are always written; needs_block_refresh and has_logo_merge_tag use
      // fixed keys, and resendable uses the strategy key.
      jsonWriter.name("needs_block_refresh");
      TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
      }
      booleanAdapter.write(jsonWriter, object.needsBlockRefresh());
      
      jsonWriter.name("parent_campaign_id");
      if (object.parentCampaignId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.parentCampaignId());
      }
      
      jsonWriter.name(realFieldNames.get("resendable"));
      TypeAdapter<Boolean> booleanAdapter_ = this.booleanAdapter;
      if (booleanAdapter_ == null) {
        this.booleanAdapter = booleanAdapter_ = gson.getAdapter(Boolean.class);
      }
      booleanAdapter_.write(jsonWriter, object.resendable());
      
      jsonWriter.name("has_logo_merge_tag");
      TypeAdapter<Boolean> booleanAdapter__ = this.booleanAdapter;
      if (booleanAdapter__ == null) {
        this.booleanAdapter = booleanAdapter__ = gson.getAdapter(Boolean.class);
      }
      booleanAdapter__.write(jsonWriter, object.hasLogoMergeTag());
      jsonWriter.endObject();
    }
    /**
     * Reads a JSON object whose keys may come in any order; each matched key overwrites its local,
     * so for a duplicate key the last value wins.
     */
    @Override public Campaign_CampaignDetail read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object is consumed and yields a null result.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // These defaults reach the constructor for any absent or null key; for example,
      // {"web_id":null} leaves webId at 0 and sendTime at null.
      String id = null;
      int webId = 0;
      String type = null;
      String status = null;
      int emailsSent = 0;
      DateTime sendTime = null;
      ContentType contentType = null;
      DateTime createTime = null;
      String archiveUrl = null;
      Recipients recipients = null;
      Settings settings = null;
      ReportSummary reportSummary = null;
      boolean needsBlockRefresh = false;
      String parentCampaignId = null;
      boolean resendable = false;
      boolean hasLogoMergeTag = false;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and ignored before dispatch, so the adapters below are only
        // called on non-null tokens and their Integer and Boolean results are unboxed from values
        // actually read.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Switch cases cover only the ten fixed keys; the six strategy keys are not compile-time
        // constants, so they are matched in the default branch.
        switch (_name) {
          
          case "web_id": {
            
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
              this.intAdapter = intAdapter = gson.getAdapter(Integer.class);
            }
            webId = intAdapter.read(jsonReader);
            continue;
          }
          
          case "emails_sent": {
            
            TypeAdapter<Integer> intAdapter_ = this.intAdapter;
            if (intAdapter_ == null) {
              this.intAdapter = intAdapter_ = gson.getAdapter(Integer.class);
            }
            emailsSent = intAdapter_.read(jsonReader);
            continue;
          }
          
          case "send_time": {
            
            TypeAdapter<DateTime> dateTimeAdapter = this.dateTimeAdapter;
            if (dateTimeAdapter == null) {
              this.dateTimeAdapter = dateTimeAdapter = gson.getAdapter(DateTime.class);
            }
            sendTime = dateTimeAdapter.read(jsonReader);
            continue;
          }
          
          case "content_type": {
            
            TypeAdapter<ContentType> contentTypeAdapter = this.contentTypeAdapter;
            if (contentTypeAdapter == null) {
              this.contentTypeAdapter = contentTypeAdapter = gson.getAdapter(ContentType.class);
            }
            contentType = contentTypeAdapter.read(jsonReader);
            continue;
          }
          
          case "create_time": {
            
            TypeAdapter<DateTime> dateTimeAdapter = this.dateTimeAdapter;
            if (dateTimeAdapter == null) {
              this.dateTimeAdapter = dateTimeAdapter = gson.getAdapter(DateTime.class);
            }
            createTime = dateTimeAdapter.read(jsonReader);
            continue;
          }
          
          case "archive_url": {
            
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            archiveUrl = stringAdapter.read(jsonReader);
            continue;
          }
          
          case "report_summary": {
            
            TypeAdapter<ReportSummary> reportSummaryAdapter = this.reportSummaryAdapter;
            if (reportSummaryAdapter == null) {
              this.reportSummaryAdapter = reportSummaryAdapter = gson.getAdapter(ReportSummary.class);
            }
            reportSummary = reportSummaryAdapter.read(jsonReader);
            continue;
          }
          
          case "needs_block_refresh": {
            
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            needsBlockRefresh = booleanAdapter.read(jsonReader);
            continue;
          }
          
          case "parent_campaign_id": {
            
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            parentCampaignId = stringAdapter.read(jsonReader);
            continue;
          }
          
          
          case "has_logo_merge_tag": {
            
            TypeAdapter<Boolean> booleanAdapter_ = this.booleanAdapter;
            if (booleanAdapter_ == null) {
              this.booleanAdapter = booleanAdapter_ = gson.getAdapter(Boolean.class);
            }
            hasLogoMergeTag = booleanAdapter_.read(jsonReader);
            continue;
          }
          
          // Compares the key against each strategy key in turn; the first match reads the value
          // and continues with the next name.
          default: {
            if (realFieldNames.get("id").equals(_name)) {
              
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                  this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                id = stringAdapter.read(jsonReader);
              continue;
            }
            
            if (realFieldNames.get("type").equals(_name)) {
              
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                  this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                type = stringAdapter.read(jsonReader);
              continue;
            }
            
            if (realFieldNames.get("status").equals(_name)) {
              
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                  this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
                }
                status = stringAdapter.read(jsonReader);
              continue;
            }
            
            if (realFieldNames.get("recipients").equals(_name)) {
              
                TypeAdapter<Recipients> recipientsAdapter = this.recipientsAdapter;
                if (recipientsAdapter == null) {
                  this.recipientsAdapter = recipientsAdapter = gson.getAdapter(Recipients.class);
                }
                recipients = recipientsAdapter.read(jsonReader);
              continue;
            }
            
            if (realFieldNames.get("settings").equals(_name)) {
              
                TypeAdapter<Settings> settingsAdapter = this.settingsAdapter;
                if (settingsAdapter == null) {
                  this.settingsAdapter = settingsAdapter = gson.getAdapter(Settings.class);
                }
                settings = settingsAdapter.read(jsonReader);
              continue;
            }
            
            if (realFieldNames.get("resendable").equals(_name)) {
              
                TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
                if (booleanAdapter == null) {
                  this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
                }
                resendable = booleanAdapter.read(jsonReader);
              continue;
            }
            
            // Unknown key: skipValue consumes the whole value, including any nested array or
            // object, so the reader stays aligned on the next name.
            jsonReader.skipValue();
            break;
            
          }
        }
      }
      // Reached only once hasNext() reports no more names, so the closing brace is the next token.
      jsonReader.endObject();
      // Properties that never appeared stay at their defaults; no check for required keys is made
      // here.
      return new AutoValue_Campaign_CampaignDetail(
          id,
          webId,
          type,
          status,
          emailsSent,
          sendTime,
          contentType,
          createTime,
          archiveUrl,
          recipients,
          settings,
          reportSummary,
          needsBlockRefresh,
          parentCampaignId,
          resendable,
          hasLogoMergeTag);
    }
    /**
     * @param original A list of default field names.
     * @param fieldNamingStrategy A naming strategy from {@link Gson}.
     * @return A {@link Map} with the proper field names to use in {@link TypeAdapter}s.
     */
    private static Map<String, String> renameFields(ArrayList<String> original, FieldNamingStrategy fieldNamingStrategy) {
      // Key order in the map does not matter, since every lookup is by the original property name.
      Map<String, String> result = new HashMap<String, String>();
      for (String fieldName : original) {
        // Built-in policies are translated here by string rules; any other strategy is asked to
        // translate the declared field itself.
        if (fieldNamingStrategy instanceof FieldNamingPolicy) {
          FieldNamingPolicy namingPolicy = (FieldNamingPolicy) fieldNamingStrategy;
          switch (namingPolicy) {
            case IDENTITY:
              result.put(fieldName, fieldName);
              break;
            // For example, "id" becomes "Id" and "needsBlockRefresh" becomes "NeedsBlockRefresh".
            case UPPER_CAMEL_CASE:
              result.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              // "reportSummary" first becomes "report Summary" and then "Report Summary".
              result.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            // "parentCampaignId" becomes "parent_Campaign_Id" and then "parent_campaign_id"; the
            // English locale keeps lowercasing the same whatever the device locale is.
            case LOWER_CASE_WITH_UNDERSCORES:
              result.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              result.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              result.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
            // Any policy not listed above keeps the property name unchanged.
            default:
              result.put(fieldName, fieldName);
          }
        } else {
          // The field is looked up on $AutoValue_Campaign_CampaignDetail, which must declare a
          // field with exactly this name for a custom strategy to be applied.
          try {
            result.put(
                fieldName,
                fieldNamingStrategy.translateName($AutoValue_Campaign_CampaignDetail.class.getDeclaredField(fieldName))
            );
            // if a field cannot be found, just default to the given field name.
          } catch (NoSuchFieldException e) {
            result.put(fieldName, fieldName);
          }
        }
      }
      return result;
    }
    /**
     * Inserts the separator before each uppercase character except when nothing has been appended
     * yet, so a leading capital gets none: "webId" gives "web_Id", while "Id" stays "Id".
     */
    private static String separateCamelCase(String name, String separator) {
      StringBuilder translation = new StringBuilder();
      for (int i = 0, length = name.length(); i < length; i++) {
        char character = name.charAt(i);
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }
    /**
     * Joins the new first letter with the rest of the source starting at indexOfSubstring; when
     * that index reaches the end of the string, only the letter is returned.
     */
    private static String modifyString(char firstLetter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
              ? firstLetter + srcString.substring(indexOfSubstring)
              : String.valueOf(firstLetter);
    }
    /**
     * Uppercases the first letter while keeping any leading non-letters: for "_id", '_' is copied,
     * 'i' is found at index 1, and modifyString('I', "_id", 2) yields "Id", giving "_Id".
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);

      // Stops at the last character even if it is not a letter, so the index never runs past the
      // end; every name passed in this class is a non-empty literal, so charAt(0) above is in
      // range.
      while (index < name.length() - 1) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }

        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }

      // A name whose first letter is already uppercase is returned unchanged, including any
      // leading non-letters.
      if (!Character.isUpperCase(firstCharacter)) {
        String modifiedTarget = modifyString(Character.toUpperCase(firstCharacter), name, ++index);
        return fieldNameBuilder.append(modifiedTarget).toString();
      } else {
        return name;
      }
    }
  }

}
