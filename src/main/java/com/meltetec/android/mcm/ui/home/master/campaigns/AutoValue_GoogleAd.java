/*
 * Converts GoogleAd values to and from JSON with Gson, and supplies the concrete value class that
 * reading builds. GsonTypeAdapter.write names seventeen properties in a fixed order.
 * GsonTypeAdapter.read walks an object's keys in any order, fills local defaults and passes them
 * to the AutoValue_GoogleAd constructor. Ten keys come from realFieldNames, which the adapter's
 * constructor derives once from Gson's field naming strategy. The four timestamps and three flags
 * use fixed snake_case keys, and read also accepts an alias for each timestamp. Nested types go
 * through adapters fetched lazily from the Gson instance and cached in volatile fields that both
 * directions share.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.meltetec.android.mcm.api.value.ad.Ad;
import com.meltetec.android.mcm.api.value.ad.AdSite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Concrete GoogleAd type that the adapter's read method instantiates; it adds no state and hands
 * all seventeen values to $AutoValue_GoogleAd.
 */
public final class AutoValue_GoogleAd extends $AutoValue_GoogleAd {

  /**
   * Parameter order must match the argument list built in read. Read passes null for any
   * object-typed value missing from the JSON and false for any missing flag.
   */
  public AutoValue_GoogleAd(
      final String id, 
      final String name, 
      final String type, 
      final String status, 
      final org.joda.time.DateTime publishedTime, 
      final org.joda.time.DateTime createTime, 
      final org.joda.time.DateTime startTime, 
      final org.joda.time.DateTime endTime, 
      final Ad.Budget budget, 
      final Ad.Feedback feedback, 
      final AdSite site, 
      final boolean hasContent, 
      final boolean hasAudience, 
      final boolean needsAttention, 
      final com.meltetec.android.mcm.ui.home.master.campaigns.GoogleAd.Channel channel, 
      final com.meltetec.android.mcm.ui.home.master.campaigns.GoogleAd.Audience audience, 
      final com.meltetec.android.mcm.ui.home.master.campaigns.GoogleAd.Content content) {
    super(id, name, type, status, publishedTime, createTime, startTime, endTime, budget, feedback, site, hasContent, hasAudience, needsAttention, channel, audience, content);
  }

  /**
   * Gson adapter for GoogleAd. Each instance is bound to one Gson, whose naming strategy fixes
   * realFieldNames at construction.
   */
  @SuppressWarnings("unchecked") 
  public static final class GsonTypeAdapter extends TypeAdapter<GoogleAd> {
    /**
     * Cached delegate adapters, each null until its type is first written or read. They are
     * volatile so a reference stored by one thread is seen by others, and every use copies the
     * field into a local before calling it.
     */
    public volatile TypeAdapter<String> stringAdapter;
    public volatile TypeAdapter<org.joda.time.DateTime> dateTimeAdapter;
    public volatile TypeAdapter<Ad.Budget> budgetAdapter;
    public volatile TypeAdapter<Ad.Feedback> feedbackAdapter;
    public volatile TypeAdapter<AdSite> adSiteAdapter;
    /**
     * Shared by the three flags in both directions: write passes the autoboxed primitive, and read
     * unboxes the result into a primitive local.
     */
    public volatile TypeAdapter<Boolean> booleanAdapter;
    public volatile TypeAdapter<com.meltetec.android.mcm.ui.home.master.campaigns.GoogleAd.Channel> channelAdapter;
    public volatile TypeAdapter<com.meltetec.android.mcm.ui.home.master.campaigns.GoogleAd.Audience> audienceAdapter;
    public volatile TypeAdapter<com.meltetec.android.mcm.ui.home.master.campaigns.GoogleAd.Content> contentAdapter;
    /**
     * Source of every delegate adapter and of the naming strategy.
     */
    public final Gson gson;
    /**
     * Maps each of the seventeen property names to its JSON key. Write and read look up only the
     * ten keys that are not hard-coded, so both directions agree on those under any strategy.
     */
    public final Map<String, String> realFieldNames;
    /**
     * Builds the property-name list in constructor-parameter order and derives realFieldNames from
     * it once. Under UPPER_CAMEL_CASE the key for id becomes "Id". Every looked-up name is a
     * single lowercase word, so the lower-case policies leave those keys unchanged.
     */
    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("id");
      fieldNames.add("name");
      fieldNames.add("type");
      fieldNames.add("status");
      fieldNames.add("publishedTime");
      fieldNames.add("createTime");
      fieldNames.add("startTime");
      fieldNames.add("endTime");
      fieldNames.add("budget");
      fieldNames.add("feedback");
      fieldNames.add("site");
      fieldNames.add("hasContent");
      fieldNames.add("hasAudience");
      fieldNames.add("needsAttention");
      fieldNames.add("channel");
      fieldNames.add("audience");
      fieldNames.add("content");
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    /**
     * Emits a JSON null for a null GoogleAd. Otherwise it writes one object with keys in a fixed
     * order, calling nullValue for each null object-typed property instead of skipping its name.
     */
    @Override
    @SuppressWarnings("rawtypes") 
    public void write(JsonWriter jsonWriter, GoogleAd object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Keys for id, name, type and status come from realFieldNames, so they follow the Gson
      // naming strategy.
      jsonWriter.name(realFieldNames.get("id"));
      if (object.id() == null) {
        jsonWriter.nullValue();
      } else 
      {
        // Copying the volatile field to a local means the null check and the write use the same
        // reference. The same pattern repeats for every property below.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.id());
      }
      jsonWriter.name(realFieldNames.get("name"));
      if (object.name() == null) {
        jsonWriter.nullValue();
      } else 
      {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.name());
      }
      jsonWriter.name(realFieldNames.get("type"));
      if (object.type() == null) {
        jsonWriter.nullValue();
      } else 
      {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.type());
      }
      jsonWriter.name(realFieldNames.get("status"));
      if (object.status() == null) {
        jsonWriter.nullValue();
      } else 
      {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.status());
      }
      // Timestamp keys are fixed snake_case regardless of the naming strategy, and each is one of
      // the names read accepts for that timestamp.
      jsonWriter.name("published_time");
      if (object.publishedTime() == null) {
        jsonWriter.nullValue();
      } else 
      {
        TypeAdapter<org.joda.time.DateTime> dateTimeAdapter = this.dateTimeAdapter;
        if (dateTimeAdapter == null) {
          this.dateTimeAdapter = dateTimeAdapter = gson.getAdapter(DateTime.class);
        }
        dateTimeAdapter.write(jsonWriter, object.publishedTime());
      }
      jsonWriter.name("create_time");
      if (object.createTime() == null) {
        jsonWriter.nullValue();
      } else 
      {
        TypeAdapter<org.joda.time.DateTime> dateTimeAdapter = this.dateTimeAdapter;
        if (dateTimeAdapter == null) {
          this.dateTimeAdapter = dateTimeAdapter = gson.getAdapter(DateTime.class);
        }
        dateTimeAdapter.write(jsonWriter, object.createTime());
      }
      jsonWriter.name("start_time");
      if (object.startTime() == null) {
        jsonWriter.nullValue();
      } else 
      {
        TypeAdapter<org.joda.time.DateTime> dateTimeAdapter = this.dateTimeAdapter;
        if (dateTimeAdapter == null) {
          this.dateTimeAdapter = dateTimeAdapter = gson.getAdapter(DateTime.class);
        }
        dateTimeAdapter.write(jsonWriter, object.startTime());
      }
      jsonWriter.name("end_time");
      if (object.endTime() == null) {
        jsonWriter.nullValue();
      } else 
      {
        TypeAdapter<org.joda.time.DateTime> dateTimeAdapter = this.dateTimeAdapter;
        if (dateTimeAdapter == null) {
          this.dateTimeAdapter = dateTimeAdapter = gson.getAdapter(DateTime.class);
        }
        dateTimeAdapter.write(jsonWriter, object.endTime());
      }
      // budget, feedback and site are delegated to whatever adapters Gson supplies for their
      // types, so those adapters define their JSON shape.
      jsonWriter.name(realFieldNames.get("budget"));
      if (object.budget() == null) {
        jsonWriter.nullValue();
      } else 
      {
        TypeAdapter<Ad.Budget> budgetAdapter = this.budgetAdapter;
        if (budgetAdapter == null) {
          this.budgetAdapter = budgetAdapter = gson.getAdapter(Ad.Budget.class);
        }
        budgetAdapter.write(jsonWriter, object.budget());
      }
      jsonWriter.name(realFieldNames.get("feedback"));
      if (object.feedback() == null) {
        jsonWriter.nullValue();
      } else 
      {
        TypeAdapter<Ad.Feedback> feedbackAdapter = this.feedbackAdapter;
        if (feedbackAdapter == null) {
          this.feedbackAdapter = feedbackAdapter = gson.getAdapter(Ad.Feedback.class);
        }
        feedbackAdapter.write(jsonWriter, object.feedback());
      }
      jsonWriter.name(realFieldNames.get("site"));
      if (object.site() == null) {
        jsonWriter.nullValue();
      } else 
      {
        TypeAdapter<AdSite> adSiteAdapter = this.adSiteAdapter;
        if (adSiteAdapter == null) {
          this.adSiteAdapter = adSiteAdapter = gson.getAdapter(AdSite.class);
        }
        adSiteAdapter.write(jsonWriter, object.site());
      }
      // Flags are always written with a value, since they are primitives boxed for the Boolean
      // adapter.
      jsonWriter.name("has_content");
      TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
      }
      booleanAdapter.write(jsonWriter, object.hasContent());
      jsonWriter.name("has_audience");
      // Re-reading the field here picks up the adapter stored just above, so only the first flag
      // can trigger a lookup.
      TypeAdapter<Boolean> booleanAdapter1 = this.booleanAdapter;
      if (booleanAdapter1 == null) {
        this.booleanAdapter = booleanAdapter1 = gson.getAdapter(Boolean.class);
      }
      booleanAdapter1.write(jsonWriter, object.hasAudience());
      jsonWriter.name("needs_attention");
      TypeAdapter<Boolean> booleanAdapter2 = this.booleanAdapter;
      if (booleanAdapter2 == null) {
        this.booleanAdapter = booleanAdapter2 = gson.getAdapter(Boolean.class);
      }
      booleanAdapter2.write(jsonWriter, object.needsAttention());
      // channel, audience and content go back to strategy-derived keys.
      jsonWriter.name(realFieldNames.get("channel"));
      if (object.channel() == null) {
        jsonWriter.nullValue();
      } else 
      {
        TypeAdapter<com.meltetec.android.mcm.ui.home.master.campaigns.GoogleAd.Channel> channelAdapter = this.channelAdapter;
        if (channelAdapter == null) {
          this.channelAdapter = channelAdapter = gson.getAdapter(GoogleAd.Channel.class);
        }
        channelAdapter.write(jsonWriter, object.channel());
      }
      jsonWriter.name(realFieldNames.get("audience"));
      if (object.audience() == null) {
        jsonWriter.nullValue();
      } else 
      {
        TypeAdapter<com.meltetec.android.mcm.ui.home.master.campaigns.GoogleAd.Audience> audienceAdapter = this.audienceAdapter;
        if (audienceAdapter == null) {
          this.audienceAdapter = audienceAdapter = gson.getAdapter(GoogleAd.Audience.class);
        }
        audienceAdapter.write(jsonWriter, object.audience());
      }
      jsonWriter.name(realFieldNames.get("content"));
      if (object.content() == null) {
        jsonWriter.nullValue();
      } else 
      {
        TypeAdapter<com.meltetec.android.mcm.ui.home.master.campaigns.GoogleAd.Content> contentAdapter = this.contentAdapter;
        if (contentAdapter == null) {
          this.contentAdapter = contentAdapter = gson.getAdapter(GoogleAd.Content.class);
        }
        contentAdapter.write(jsonWriter, object.content());
      }
      // Every branch above writes exactly one value after its name, so the object closes with no
      // dangling name.
      jsonWriter.endObject();
    }

    /**
     * Returns null for a JSON null. Otherwise it consumes one object and builds an
     * AutoValue_GoogleAd from the keys it found; missing or null-valued keys leave null for
     * objects and false for flags.
     */
    @Override
    @SuppressWarnings({"rawtypes", "unchecked"}) 
    public GoogleAd read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Defaults used when a key is absent. A key that appears twice keeps its last value, because
      // each match simply overwrites the local.
      String id = null;
      String name = null;
      String type = null;
      String status = null;
      org.joda.time.DateTime publishedTime = null;
      org.joda.time.DateTime createTime = null;
      org.joda.time.DateTime startTime = null;
      org.joda.time.DateTime endTime = null;
      Ad.Budget budget = null;
      Ad.Feedback feedback = null;
      AdSite site = null;
      boolean hasContent = false;
      boolean hasAudience = false;
      boolean needsAttention = false;
      com.meltetec.android.mcm.ui.home.master.campaigns.GoogleAd.Channel channel = null;
      com.meltetec.android.mcm.ui.home.master.campaigns.GoogleAd.Audience audience = null;
      com.meltetec.android.mcm.ui.home.master.campaigns.GoogleAd.Content content = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null is consumed here and leaves the default, so no delegate adapter is handed a
        // null token. For example, {"site": null} leaves site null and {"has_content": null}
        // leaves hasContent false.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Fixed snake_case names and their aliases are matched first. Only names that fall through
        // to default are compared with the strategy-derived keys.
        switch (_name) {
          // Both published_at and published_time fill publishedTime, so input with either key is
          // accepted, while write only emits published_time.
          case "published_at": case "published_time": {
            TypeAdapter<org.joda.time.DateTime> dateTimeAdapter = this.dateTimeAdapter;
            if (dateTimeAdapter == null) {
              this.dateTimeAdapter = dateTimeAdapter = gson.getAdapter(DateTime.class);
            }
            publishedTime = dateTimeAdapter.read(jsonReader);
            break;
          }
          // created_at, started_at and end_at are also accepted aliases that write never produces.
          case "create_time": case "created_at": {
            TypeAdapter<org.joda.time.DateTime> dateTimeAdapter = this.dateTimeAdapter;
            if (dateTimeAdapter == null) {
              this.dateTimeAdapter = dateTimeAdapter = gson.getAdapter(DateTime.class);
            }
            createTime = dateTimeAdapter.read(jsonReader);
            break;
          }
          case "start_time": case "started_at": {
            TypeAdapter<org.joda.time.DateTime> dateTimeAdapter = this.dateTimeAdapter;
            if (dateTimeAdapter == null) {
              this.dateTimeAdapter = dateTimeAdapter = gson.getAdapter(DateTime.class);
            }
            startTime = dateTimeAdapter.read(jsonReader);
            break;
          }
          case "end_time": case "end_at": {
            TypeAdapter<org.joda.time.DateTime> dateTimeAdapter = this.dateTimeAdapter;
            if (dateTimeAdapter == null) {
              this.dateTimeAdapter = dateTimeAdapter = gson.getAdapter(DateTime.class);
            }
            endTime = dateTimeAdapter.read(jsonReader);
            break;
          }
          // Flags have no aliases, and a missing flag stays false.
          case "has_content": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            hasContent = booleanAdapter.read(jsonReader);
            break;
          }
          case "has_audience": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            hasAudience = booleanAdapter.read(jsonReader);
            break;
          }
          case "needs_attention": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            needsAttention = booleanAdapter.read(jsonReader);
            break;
          }
          default: {
            // Compares the name with each strategy-derived key in turn. Under IDENTITY the key
            // "id" sets id, while under UPPER_CAMEL_CASE only "Id" does.
            boolean consumed = false;
            if (realFieldNames.get("id").equals(_name)) {
              consumed = true;
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
              }
              id = stringAdapter.read(jsonReader);
            } else if (realFieldNames.get("name").equals(_name)) {
              consumed = true;
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
              }
              name = stringAdapter.read(jsonReader);
            } else if (realFieldNames.get("type").equals(_name)) {
              consumed = true;
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
              }
              type = stringAdapter.read(jsonReader);
            } else if (realFieldNames.get("status").equals(_name)) {
              consumed = true;
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
              }
              status = stringAdapter.read(jsonReader);
            } else if (realFieldNames.get("budget").equals(_name)) {
              consumed = true;
              TypeAdapter<Ad.Budget> budgetAdapter = this.budgetAdapter;
              if (budgetAdapter == null) {
                this.budgetAdapter = budgetAdapter = gson.getAdapter(Ad.Budget.class);
              }
              budget = budgetAdapter.read(jsonReader);
            } else if (realFieldNames.get("feedback").equals(_name)) {
              consumed = true;
              TypeAdapter<Ad.Feedback> feedbackAdapter = this.feedbackAdapter;
              if (feedbackAdapter == null) {
                this.feedbackAdapter = feedbackAdapter = gson.getAdapter(Ad.Feedback.class);
              }
              feedback = feedbackAdapter.read(jsonReader);
            } else if (realFieldNames.get("site").equals(_name)) {
              consumed = true;
              TypeAdapter<AdSite> adSiteAdapter = this.adSiteAdapter;
              if (adSiteAdapter == null) {
                this.adSiteAdapter = adSiteAdapter = gson.getAdapter(AdSite.class);
              }
              site = adSiteAdapter.read(jsonReader);
            } else if (realFieldNames.get("channel").equals(_name)) {
              consumed = true;
              TypeAdapter<com.meltetec.android.mcm.ui.home.master.campaigns.GoogleAd.Channel> channelAdapter = this.channelAdapter;
              if (channelAdapter == null) {
                this.channelAdapter = channelAdapter = gson.getAdapter(GoogleAd.Channel.class);
              }
              channel = channelAdapter.read(jsonReader);
            } else if (realFieldNames.get("audience").equals(_name)) {
              consumed = true;
              TypeAdapter<com.meltetec.android.mcm.ui.home.master.campaigns.GoogleAd.Audience> audienceAdapter = this.audienceAdapter;
              if (audienceAdapter == null) {
                this.audienceAdapter = audienceAdapter = gson.getAdapter(GoogleAd.Audience.class);
              }
              audience = audienceAdapter.read(jsonReader);
            } else if (realFieldNames.get("content").equals(_name)) {
              consumed = true;
              TypeAdapter<com.meltetec.android.mcm.ui.home.master.campaigns.GoogleAd.Content> contentAdapter = this.contentAdapter;
              if (contentAdapter == null) {
                this.contentAdapter = contentAdapter = gson.getAdapter(GoogleAd.Content.class);
              }
              content = contentAdapter.read(jsonReader);
            }
            // A key that matched nothing, such as an unknown key, must have its value skipped so
            // the reader is positioned at the next name.
            if (!consumed) {
              jsonReader.skipValue();
            }
            break;
          }
        }
      }
      jsonReader.endObject();
      // Arguments follow the constructor's parameter order, with the three flags passed as
      // primitives.
      return new AutoValue_GoogleAd(id, name, type, status, publishedTime, createTime, startTime, endTime, budget, feedback, site, hasContent, hasAudience, needsAttention, channel, audience, content);
    }

    // Maps each property name to its JSON name under the given naming strategy.
    public static Map<String, String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy strategy) {
      Map<String, String> renamed = new HashMap<String, String>();
      for (String fieldName : fieldNames) {
        // Built-in policies are translated by the string helpers below instead of by Gson, so no
        // reflection is needed. Each continue moves to the next field and skips the reflective
        // path.
        if (strategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) strategy) {
            // For example, "id" becomes "Id".
            case UPPER_CAMEL_CASE: {
              renamed.put(fieldName, upperCaseFirstLetter(fieldName));
              continue;
            }
            // For example, "needsAttention" becomes "Needs Attention".
            case UPPER_CAMEL_CASE_WITH_SPACES: {
              renamed.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              continue;
            }
            // For example, "publishedTime" becomes "published_time"; the dash and dot cases differ
            // only in the separator.
            case LOWER_CASE_WITH_UNDERSCORES: {
              renamed.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              continue;
            }
            case LOWER_CASE_WITH_DASHES: {
              renamed.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              continue;
            }
            case LOWER_CASE_WITH_DOTS: {
              renamed.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              continue;
            }
            // Any other policy constant, IDENTITY included, keeps the property name unchanged.
            default: {
              renamed.put(fieldName, fieldName);
              continue;
            }
          }
        }
        // A custom strategy is given the declared field of the same name on $AutoValue_GoogleAd.
        // If no such field exists the name is kept as is; other reflective failures are not
        // caught.
        try {
          renamed.put(fieldName, strategy.translateName($AutoValue_GoogleAd.class.getDeclaredField(fieldName)));
        } catch (NoSuchFieldException e) {
          renamed.put(fieldName, fieldName);
        }
      }
      return renamed;
    }

    /**
     * Inserts the separator before every upper-case character except at the very start and keeps
     * the original case. For example, ("hasContent", "_") gives "has_Content", and each capital in
     * a run is split, so "aBC" gives "a_B_C".
     */
    public static String separateCamelCase(String name, String separator) {
      StringBuilder translation = new StringBuilder();
      int length = name.length();
      for (int i = 0; i < length; i++) {
        char character = name.charAt(i);
        // Checking the builder's length means a name that starts with a capital, such as "Id",
        // gets no leading separator.
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    /**
     * Joins firstCharacter with srcString from indexOfSubstring onward, or returns only
     * firstCharacter when the index is at or past the end. For example, ('N', "name", 1) gives
     * "Name" and ('X', "x", 1) gives "X".
     */
    public static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return indexOfSubstring < srcString.length() ? firstCharacter + srcString.substring(indexOfSubstring) : String.valueOf(firstCharacter);
    }

    // Upper-cases the first letter, keeping any leading non-letter characters.
    public static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      // name must be non-empty, since charAt(0) throws on an empty string.
      char firstCharacter = name.charAt(0);
      int length = name.length();
      // Copies leading non-letters into the builder and stops at the first letter or the last
      // character, whichever comes first. For "_id" it copies '_' and stops with index 1 at 'i'.
      for (; index < length - 1 && !Character.isLetter(firstCharacter); index++, firstCharacter = name.charAt(index)) {
        fieldNameBuilder.append(firstCharacter);
      }
      // When the character found is already upper case, the original name is returned and the
      // builder is discarded.
      if (!Character.isUpperCase(firstCharacter)) {
        char upperCased = Character.toUpperCase(firstCharacter);
        // Moves past the upper-cased character. For "_id" index becomes 2, so modifyString returns
        // "Id" and the result is "_Id".
        index++;
        name = fieldNameBuilder.append(modifyString(upperCased, name, index)).toString();
      }
      return name;
    }
  }

}
