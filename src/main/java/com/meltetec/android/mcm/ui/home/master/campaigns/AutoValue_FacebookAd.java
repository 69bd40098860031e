/*
 * Converts FacebookAd values to and from JSON with Gson, and builds instances through a concrete
 * subclass of $AutoValue_FacebookAd. GsonTypeAdapter is created with a Gson instance. It first
 * works out the JSON key for each property from Gson's field naming strategy and keeps the result
 * in realFieldNames. write and read then use those keys for most properties, but use fixed
 * snake_case keys for the four timestamps and the two booleans. On read, the timestamps also
 * accept an alternate key each. Per-type adapters are fetched from Gson the first time they are
 * needed and cached in volatile fields, which both write and read use.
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
 * Concrete FacebookAd that read instantiates; it adds no state and passes all sixteen properties
 * straight to the superclass.
 */
public final class AutoValue_FacebookAd extends $AutoValue_FacebookAd {

  /**
   * Takes arguments in the same order as the orderedFields list in GsonTypeAdapter and the
   * constructor call in read; a change to one of these must be made to all three.
   */
  public AutoValue_FacebookAd(
      final String id,
      final String name,
      final String type,
      final String status,
      final DateTime publishedTime,
      final DateTime createTime,
      final DateTime startTime,
      final DateTime endTime,
      final boolean needsAttention,
      final Ad.Budget budget,
      final Ad.Feedback feedback,
      final AdSite site,
      final FacebookAd.Channel channel,
      final FacebookAd.Audience audience,
      final FacebookAd.Content content,
      final boolean hasContent) {
    super(id, name, type, status, publishedTime, createTime, startTime, endTime, needsAttention,
        budget, feedback, site, channel, audience, content, hasContent);
  }

  /**
   * One instance serves both directions; the cached adapters and realFieldNames are shared by
   * every write and read call on it.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<FacebookAd> {

    // Adapters are looked up lazily on first use.
    public volatile TypeAdapter<String> string_adapter;
    /**
     * A single DateTime adapter serves all four timestamp properties, and a single Boolean adapter
     * serves both needsAttention and hasContent.
     */
    public volatile TypeAdapter<DateTime> dateTime_adapter;
    public volatile TypeAdapter<Boolean> boolean__adapter;
    public volatile TypeAdapter<Ad.Budget> budget_adapter;
    public volatile TypeAdapter<Ad.Feedback> feedback_adapter;
    public volatile TypeAdapter<AdSite> adSite_adapter;
    public volatile TypeAdapter<FacebookAd.Channel> channel_adapter;
    public volatile TypeAdapter<FacebookAd.Audience> audience_adapter;
    public volatile TypeAdapter<FacebookAd.Content> content_adapter;

    /**
     * Used only to look up the per-type adapters on demand; realFieldNames depends only on its
     * naming strategy.
     */
    public final Gson gson;
    /**
     * Maps each Java property name to its JSON key under the Gson naming strategy, e.g.
     * "publishedTime" becomes "published_time" under LOWER_CASE_WITH_UNDERSCORES. It is filled
     * once in the constructor and only read afterwards.
     */
    public final Map<String, String> realFieldNames;

    /**
     * Builds the key map eagerly, so a custom FieldNamingStrategy is asked about every property
     * when the adapter is constructed.
     */
    public GsonTypeAdapter(final Gson gson) {
      final ArrayList<String> orderedFields = new ArrayList<>();
      orderedFields.add("id");
      orderedFields.add("name");
      orderedFields.add("type");
      orderedFields.add("status");
      orderedFields.add("publishedTime");
      orderedFields.add("createTime");
      orderedFields.add("startTime");
      orderedFields.add("endTime");
      orderedFields.add("needsAttention");
      orderedFields.add("budget");
      orderedFields.add("feedback");
      orderedFields.add("site");
      orderedFields.add("channel");
      orderedFields.add("audience");
      orderedFields.add("content");
      orderedFields.add("hasContent");
      this.gson = gson;
      // Every property gets an entry here, but only id, name, type, status, budget, feedback,
      // site, channel, audience and content are looked up through the map; the other six use
      // literal keys.
      this.realFieldNames = renameFields(orderedFields, gson.fieldNamingStrategy());
    }

    /**
     * A null FacebookAd becomes a JSON null. Otherwise an object is emitted with all sixteen keys
     * in constructor order. Null reference properties are written as name plus nullValue, so
     * whether they appear depends on the JsonWriter's serializeNulls setting.
     */
    @Override
    public void write(final JsonWriter jsonWriter, final FacebookAd object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The key comes from realFieldNames, so the output name follows the Gson naming strategy.
      jsonWriter.name(realFieldNames.get("id"));
      if (object.id() == null) {
        jsonWriter.nullValue();
      } else {
        // Copies the volatile field into a local, so the adapter is fetched from Gson at most once
        // on this path and the field is read only once here.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.id());
      }
      jsonWriter.name(realFieldNames.get("name"));
      if (object.name() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.name());
      }
      jsonWriter.name(realFieldNames.get("type"));
      if (object.type() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.type());
      }
      jsonWriter.name(realFieldNames.get("status"));
      if (object.status() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.status());
      }
      // A fixed key that ignores the naming strategy. read matches it as a literal switch case, so
      // the two stay in step under any policy.
      jsonWriter.name("published_time");
      if (object.publishedTime() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<DateTime> dateTime_adapter = this.dateTime_adapter;
        if (dateTime_adapter == null) {
          this.dateTime_adapter = dateTime_adapter = gson.getAdapter(DateTime.class);
        }
        dateTime_adapter.write(jsonWriter, object.publishedTime());
      }
      jsonWriter.name("create_time");
      if (object.createTime() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<DateTime> dateTime_adapter = this.dateTime_adapter;
        if (dateTime_adapter == null) {
          this.dateTime_adapter = dateTime_adapter = gson.getAdapter(DateTime.class);
        }
        dateTime_adapter.write(jsonWriter, object.createTime());
      }
      jsonWriter.name("start_time");
      if (object.startTime() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<DateTime> dateTime_adapter = this.dateTime_adapter;
        if (dateTime_adapter == null) {
          this.dateTime_adapter = dateTime_adapter = gson.getAdapter(DateTime.class);
        }
        dateTime_adapter.write(jsonWriter, object.startTime());
      }
      jsonWriter.name("end_time");
      if (object.endTime() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<DateTime> dateTime_adapter = this.dateTime_adapter;
        if (dateTime_adapter == null) {
          this.dateTime_adapter = dateTime_adapter = gson.getAdapter(DateTime.class);
        }
        dateTime_adapter.write(jsonWriter, object.endTime());
      }
      // Primitive booleans cannot be null, so these blocks skip the null check and always write
      // true or false.
      jsonWriter.name("needs_attention");
      {
        TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
        if (boolean__adapter == null) {
          this.boolean__adapter = boolean__adapter = gson.getAdapter(Boolean.class);
        }
        boolean__adapter.write(jsonWriter, object.needsAttention());
      }
      // The nested values are written by whatever adapters Gson has registered for these types;
      // this class does not control their shape.
      jsonWriter.name(realFieldNames.get("budget"));
      if (object.budget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Ad.Budget> budget_adapter = this.budget_adapter;
        if (budget_adapter == null) {
          this.budget_adapter = budget_adapter = gson.getAdapter(Ad.Budget.class);
        }
        budget_adapter.write(jsonWriter, object.budget());
      }
      jsonWriter.name(realFieldNames.get("feedback"));
      if (object.feedback() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Ad.Feedback> feedback_adapter = this.feedback_adapter;
        if (feedback_adapter == null) {
          this.feedback_adapter = feedback_adapter = gson.getAdapter(Ad.Feedback.class);
        }
        feedback_adapter.write(jsonWriter, object.feedback());
      }
      jsonWriter.name(realFieldNames.get("site"));
      if (object.site() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<AdSite> adSite_adapter = this.adSite_adapter;
        if (adSite_adapter == null) {
          this.adSite_adapter = adSite_adapter = gson.getAdapter(AdSite.class);
        }
        adSite_adapter.write(jsonWriter, object.site());
      }
      jsonWriter.name(realFieldNames.get("channel"));
      if (object.channel() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<FacebookAd.Channel> channel_adapter = this.channel_adapter;
        if (channel_adapter == null) {
          this.channel_adapter = channel_adapter = gson.getAdapter(FacebookAd.Channel.class);
        }
        channel_adapter.write(jsonWriter, object.channel());
      }
      jsonWriter.name(realFieldNames.get("audience"));
      if (object.audience() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<FacebookAd.Audience> audience_adapter = this.audience_adapter;
        if (audience_adapter == null) {
          this.audience_adapter = audience_adapter = gson.getAdapter(FacebookAd.Audience.class);
        }
        audience_adapter.write(jsonWriter, object.audience());
      }
      jsonWriter.name(realFieldNames.get("content"));
      if (object.content() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<FacebookAd.Content> content_adapter = this.content_adapter;
        if (content_adapter == null) {
          this.content_adapter = content_adapter = gson.getAdapter(FacebookAd.Content.class);
        }
        content_adapter.write(jsonWriter, object.content());
      }
      jsonWriter.name("has_content");
      {
        TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
        if (boolean__adapter == null) {
          this.boolean__adapter = boolean__adapter = gson.getAdapter(Boolean.class);
        }
        boolean__adapter.write(jsonWriter, object.hasContent());
      }
      // Closes the object opened by beginObject; every key above must have been followed by
      // exactly one value for this to succeed.
      jsonWriter.endObject();
    }

    /**
     * Returns null for a JSON null. Otherwise it reads one object and returns a FacebookAd built
     * from whatever keys were present. Properties that are missing, null-valued or unrecognised
     * keep their defaults: null for references and false for the two booleans.
     */
    @Override
    public FacebookAd read(final JsonReader jsonReader) throws IOException {
      // peek does not consume the token, so nextNull is still needed to move past it before
      // returning.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String id = null;
      String name = null;
      String type = null;
      String status = null;
      DateTime publishedTime = null;
      DateTime createTime = null;
      DateTime startTime = null;
      DateTime endTime = null;
      // The primitive locals default to false, so an absent or null needs_attention or has_content
      // key gives false rather than an error.
      boolean needsAttention = false;
      Ad.Budget budget = null;
      Ad.Feedback feedback = null;
      AdSite site = null;
      FacebookAd.Channel channel = null;
      FacebookAd.Audience audience = null;
      FacebookAd.Content content = null;
      boolean hasContent = false;
      // Keys may come in any order. If a key repeats, the last value read for it wins, because
      // each case simply overwrites its local.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and the key is ignored, so JSON null leaves the default in
        // place instead of being passed to an adapter.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // The literal cases are tried before the naming-strategy keys in default. A strategy that
        // mapped a mapped property to one of these literals would therefore be read as the
        // timestamp or boolean instead.
        switch (_name) {
          // Each timestamp accepts two spellings, e.g. both "published_at" and "published_time"
          // fill publishedTime; write only ever emits the "_time" form, or "end_time" for endTime.
          case "published_at": 
          case "published_time": {
            TypeAdapter<DateTime> dateTime_adapter = this.dateTime_adapter;
            if (dateTime_adapter == null) {
              this.dateTime_adapter = dateTime_adapter = gson.getAdapter(DateTime.class);
            }
            publishedTime = dateTime_adapter.read(jsonReader);
            break;
          }
          case "created_at": 
          case "create_time": {
            TypeAdapter<DateTime> dateTime_adapter = this.dateTime_adapter;
            if (dateTime_adapter == null) {
              this.dateTime_adapter = dateTime_adapter = gson.getAdapter(DateTime.class);
            }
            createTime = dateTime_adapter.read(jsonReader);
            break;
          }
          case "start_time": 
          case "started_at": {
            TypeAdapter<DateTime> dateTime_adapter = this.dateTime_adapter;
            if (dateTime_adapter == null) {
              this.dateTime_adapter = dateTime_adapter = gson.getAdapter(DateTime.class);
            }
            startTime = dateTime_adapter.read(jsonReader);
            break;
          }
          case "end_at": 
          case "end_time": {
            TypeAdapter<DateTime> dateTime_adapter = this.dateTime_adapter;
            if (dateTime_adapter == null) {
              this.dateTime_adapter = dateTime_adapter = gson.getAdapter(DateTime.class);
            }
            endTime = dateTime_adapter.read(jsonReader);
            break;
          }
          case "needs_attention": {
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
              this.boolean__adapter = boolean__adapter = gson.getAdapter(Boolean.class);
            }
            // The adapter returns a Boolean that is unboxed here. The null check above ensures a
            // JSON null never reaches this line.
            needsAttention = boolean__adapter.read(jsonReader);
            break;
          }
          case "has_content": {
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
              this.boolean__adapter = boolean__adapter = gson.getAdapter(Boolean.class);
            }
            hasContent = boolean__adapter.read(jsonReader);
            break;
          }
          // Handles every key without a literal case by comparing it with the strategy-derived
          // keys in turn, e.g. "id" under the identity policy or "Id" under UPPER_CAMEL_CASE.
          default: {
            if (realFieldNames.get("id").equals(_name)) {
              TypeAdapter<String> string_adapter = this.string_adapter;
              if (string_adapter == null) {
                this.string_adapter = string_adapter = gson.getAdapter(String.class);
              }
              id = string_adapter.read(jsonReader);
            } else if (realFieldNames.get("name").equals(_name)) {
              TypeAdapter<String> string_adapter = this.string_adapter;
              if (string_adapter == null) {
                this.string_adapter = string_adapter = gson.getAdapter(String.class);
              }
              name = string_adapter.read(jsonReader);
            } else if (realFieldNames.get("type").equals(_name)) {
              TypeAdapter<String> string_adapter = this.string_adapter;
              if (string_adapter == null) {
                this.string_adapter = string_adapter = gson.getAdapter(String.class);
              }
              type = string_adapter.read(jsonReader);
            } else if (realFieldNames.get("status").equals(_name)) {
              TypeAdapter<String> string_adapter = this.string_adapter;
              if (string_adapter == null) {
                this.string_adapter = string_adapter = gson.getAdapter(String.class);
              }
              status = string_adapter.read(jsonReader);
            } else if (realFieldNames.get("budget").equals(_name)) {
              TypeAdapter<Ad.Budget> budget_adapter = this.budget_adapter;
              if (budget_adapter == null) {
                this.budget_adapter = budget_adapter = gson.getAdapter(Ad.Budget.class);
              }
              budget = budget_adapter.read(jsonReader);
            } else if (realFieldNames.get("feedback").equals(_name)) {
              TypeAdapter<Ad.Feedback> feedback_adapter = this.feedback_adapter;
              if (feedback_adapter == null) {
                this.feedback_adapter = feedback_adapter = gson.getAdapter(Ad.Feedback.class);
              }
              feedback = feedback_adapter.read(jsonReader);
            } else if (realFieldNames.get("site").equals(_name)) {
              TypeAdapter<AdSite> adSite_adapter = this.adSite_adapter;
              if (adSite_adapter == null) {
                this.adSite_adapter = adSite_adapter = gson.getAdapter(AdSite.class);
              }
              site = adSite_adapter.read(jsonReader);
            } else if (realFieldNames.get("channel").equals(_name)) {
              TypeAdapter<FacebookAd.Channel> channel_adapter = this.channel_adapter;
              if (channel_adapter == null) {
                this.channel_adapter = channel_adapter = gson.getAdapter(FacebookAd.Channel.class);
              }
              channel = channel_adapter.read(jsonReader);
            } else if (realFieldNames.get("audience").equals(_name)) {
              TypeAdapter<FacebookAd.Audience> audience_adapter = this.audience_adapter;
              if (audience_adapter == null) {
                this.audience_adapter = audience_adapter = gson.getAdapter(FacebookAd.Audience.class);
              }
              audience = audience_adapter.read(jsonReader);
            } else if (realFieldNames.get("content").equals(_name)) {
              TypeAdapter<FacebookAd.Content> content_adapter = this.content_adapter;
              if (content_adapter == null) {
                this.content_adapter = content_adapter = gson.getAdapter(FacebookAd.Content.class);
              }
              content = content_adapter.read(jsonReader);
            } else {
              // Unknown keys are skipped whole, nested objects and arrays included, so extra
              // server fields do not stop the parse.
              jsonReader.skipValue();
            }
          }
        }
      }
      // Consumes the closing brace so the reader is positioned after this object when the method
      // returns.
      jsonReader.endObject();
      // Argument order must match the AutoValue_FacebookAd constructor; two adjacent values of the
      // same type, such as the DateTime ones, would compile even if swapped.
      return new AutoValue_FacebookAd(
          id,
          name,
          type,
          status,
          publishedTime,
          createTime,
          startTime,
          endTime,
          needsAttention,
          budget,
          feedback,
          site,
          channel,
          audience,
          content,
          hasContent
      );
    }

    /**
     * Returns a new map from each given name to its JSON key. A duplicate name keeps a single
     * entry, and an empty list gives an empty map. Built-in Gson policies are applied by name
     * transformation alone; any other strategy is given the reflected field.
     */
    public static Map<String, String> renameFields(final ArrayList<String> fieldNames,
        final FieldNamingStrategy fieldNamingPolicy) {
      final Map<String, String> realFields = new HashMap<>();
      for (final String fieldName : fieldNames) {
        // Only Gson's built-in enum constants can take this branch; a custom strategy class always
        // goes to the reflective path.
        if (fieldNamingPolicy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) fieldNamingPolicy) {
            // E.g. "needsAttention" becomes "needs-Attention" after splitting and
            // "needs-attention" after lowercasing. The English locale keeps lowercasing
            // independent of the device language.
            case LOWER_CASE_WITH_DASHES:
              realFields.put(fieldName,
                  separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              realFields.put(fieldName,
                  separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              realFields.put(fieldName,
                  separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            // E.g. "needsAttention" becomes "needs Attention" and then "Needs Attention"; the
            // inner capital is kept because there is no lowercasing here.
            case UPPER_CAMEL_CASE_WITH_SPACES:
              realFields.put(fieldName,
                  upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            case UPPER_CAMEL_CASE:
              realFields.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            // Covers IDENTITY and any constant not listed above, keeping the Java name unchanged.
            default:
              realFields.put(fieldName, fieldName);
              break;
          }
        } else {
          // getDeclaredField searches only the fields declared directly on $AutoValue_FacebookAd,
          // not inherited ones, so the property must be a field of that class under the same name.
          try {
            realFields.put(
                fieldName,
                fieldNamingPolicy.translateName(
                    $AutoValue_FacebookAd.class.getDeclaredField(fieldName)
                )
            );
          } catch (NoSuchFieldException e) {
            // If no such field exists, the plain Java name is used, so construction never fails
            // for this reason.
            realFields.put(fieldName, fieldName);
          }
        }
      }
      return realFields;
    }

    /**
     * Inserts the separator before each uppercase character except one at the very start, e.g.
     * ("hasContent", "_") gives "has_Content". An empty name gives an empty string.
     */
    public static String separateCamelCase(final String name, final String separator) {
      final StringBuilder translation = new StringBuilder();
      final int length = name.length();
      for (int i = 0; i < length; i++) {
        char character = name.charAt(i);
        // Checks the builder length rather than i, so a leading capital gets no separator: "Id"
        // stays "Id" instead of becoming "_Id".
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    /**
     * Joins firstCharacter with the rest of srcString from indexOfSubstring, e.g. ('I', "id", 1)
     * gives "Id". When the index is at or past the end, only the character is returned, so ('X',
     * "x", 1) gives "X".
     */
    public static String modifyString(final char firstCharacter, final String srcString, final int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
          ? firstCharacter + srcString.substring(indexOfSubstring)
          : String.valueOf(firstCharacter);
    }

    /**
     * Capitalises the first letter and keeps any leading non-letters, e.g. "_name" gives "_Name".
     * A name whose first letter is already uppercase is returned unchanged. An empty name makes
     * charAt(0) throw StringIndexOutOfBoundsException.
     */
    public static String upperCaseFirstLetter(final String name) {
      final StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      final int length = name.length();
      // Stops at the first letter or at the last character, so a name with no letters ends with
      // firstCharacter set to its final character, and the index never goes out of range.
      while (index < length - 1) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }
        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }
      // The pre-increment moves past the letter being replaced. For "_name", the index goes from 1
      // to 2 and modifyString('N', "_name", 2) returns "Name", which is appended to "_".
      return !Character.isUpperCase(firstCharacter)
          ? fieldNameBuilder.append(modifyString(Character.toUpperCase(firstCharacter), name, ++index)).toString()
          : name;
    }
  }
}
