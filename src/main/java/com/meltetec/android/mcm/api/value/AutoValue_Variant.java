/*
 * Converts Variant values to and from JSON objects with Gson; read() builds the concrete subclass
 * of $AutoValue_Variant only after it has consumed every key. GsonTypeAdapter takes the Gson
 * instance at construction and builds a key map from that instance's field naming strategy. Seven
 * properties use keys from that map, while inventory_quantity, image_url, created_at and
 * updated_at are fixed snake_case literals that no strategy changes. write and read share the key
 * map and four lazily fetched delegate adapters, and the static helpers at the end run only from
 * the constructor, through renameFields.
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
 * Concrete value type whose constructor forwards all eleven properties, in declaration order, to
 * $AutoValue_Variant; within this code only read() constructs it.
 */
final class AutoValue_Variant extends $AutoValue_Variant {

  public AutoValue_Variant(
      final String id,
      final String title,
      final String url,
      final String sku,
      final double price,
      final int inventoryQuantity,
      final String imageUrl,
      final String backorders,
      final String visibility,
      final DateTime createdAt,
      final DateTime updatedAt) {
    super(id, title, url, sku, price, inventoryQuantity, imageUrl, backorders, visibility, createdAt, updatedAt);
  }

  /**
   * Streaming adapter that keeps no per-object state, so one instance can write and read any
   * number of Variant values.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<Variant> {
    /**
     * Maps each Java property name to the JSON key chosen by the Gson naming strategy; it is
     * filled once in the constructor and only read afterwards.
     */
    private final Map<String, String> realFieldNames;
    private final Gson gson;

    /**
     * Delegate adapters are fetched from gson on first use and then reused; volatile makes a
     * reference stored by one thread visible to others, and a race only means getAdapter is called
     * more than once.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Double> doubleAdapter;
    private volatile TypeAdapter<Integer> intAdapter;
    private volatile TypeAdapter<DateTime> dateTimeAdapter;

    /**
     * The names listed here must match fields declared on $AutoValue_Variant, or a custom
     * (non-enum) strategy in renameFields falls back to the unchanged name.
     */
    public GsonTypeAdapter(final Gson gson) {
      final ArrayList<String> fieldNames = new ArrayList<>();
      fieldNames.add("id");
      fieldNames.add("title");
      fieldNames.add("url");
      fieldNames.add("sku");
      fieldNames.add("price");
      fieldNames.add("inventoryQuantity");
      fieldNames.add("imageUrl");
      fieldNames.add("backorders");
      fieldNames.add("visibility");
      fieldNames.add("createdAt");
      fieldNames.add("updatedAt");
      this.gson = gson;
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(final JsonWriter jsonWriter, final Variant object) throws IOException {
      // A null Variant becomes a JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Null String properties are written as explicit JSON nulls, so every key appears in the
      // output even when unset.
      jsonWriter.name(realFieldNames.get("id"));
      if (object.id() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.id());
      }
      jsonWriter.name(realFieldNames.get("title"));
      if (object.title() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.title());
      }
      jsonWriter.name(realFieldNames.get("url"));
      if (object.url() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.url());
      }
      jsonWriter.name(realFieldNames.get("sku"));
      if (object.sku() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.sku());
      }
      // price and inventoryQuantity are primitives, so they need no null check and are boxed to
      // Double and Integer for the delegate adapters.
      jsonWriter.name(realFieldNames.get("price"));
      TypeAdapter<Double> doubleAdapter = this.doubleAdapter;
      if (doubleAdapter == null) {
        this.doubleAdapter = doubleAdapter = this.gson.getAdapter(Double.class);
      }
      doubleAdapter.write(jsonWriter, object.price());
      // This key is a literal that ignores the naming strategy; read() matches the same literal,
      // so both sides must change together.
      jsonWriter.name("inventory_quantity");
      TypeAdapter<Integer> intAdapter = this.intAdapter;
      if (intAdapter == null) {
        this.intAdapter = intAdapter = this.gson.getAdapter(Integer.class);
      }
      intAdapter.write(jsonWriter, object.inventoryQuantity());
      jsonWriter.name("image_url");
      if (object.imageUrl() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.imageUrl());
      }
      jsonWriter.name(realFieldNames.get("backorders"));
      if (object.backorders() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.backorders());
      }
      jsonWriter.name(realFieldNames.get("visibility"));
      if (object.visibility() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.visibility());
      }
      jsonWriter.name("created_at");
      if (object.createdAt() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<DateTime> dateTimeAdapter = this.dateTimeAdapter;
        if (dateTimeAdapter == null) {
          this.dateTimeAdapter = dateTimeAdapter = this.gson.getAdapter(DateTime.class);
        }
        dateTimeAdapter.write(jsonWriter, object.createdAt());
      }
      jsonWriter.name("updated_at");
      if (object.updatedAt() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<DateTime> dateTimeAdapter = this.dateTimeAdapter;
        if (dateTimeAdapter == null) {
          this.dateTimeAdapter = dateTimeAdapter = this.gson.getAdapter(DateTime.class);
        }
        dateTimeAdapter.write(jsonWriter, object.updatedAt());
      }
      jsonWriter.endObject();
    }

    /**
     * Reads one JSON object or null; keys may arrive in any order, absent or null keys leave the
     * property at its default, and unknown keys are skipped.
     */
    @Override
    public Variant read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String id = null;
      String title = null;
      String url = null;
      String sku = null;
      // Defaults apply when a key is missing or null: null for references, 0.0 for price and 0 for
      // inventoryQuantity, so a Variant with no price key reports a price of zero.
      double price = 0.0d;
      int inventoryQuantity = 0;
      String imageUrl = null;
      String backorders = null;
      String visibility = null;
      DateTime createdAt = null;
      DateTime updatedAt = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Consumes the null token and moves on, keeping the previous value; for a repeated key the
        // last non-null value wins.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // The fixed snake_case keys are matched first by literal string, and only other keys fall
        // through to comparison with the strategy-derived names.
        switch (_name) {
          case "inventory_quantity": {
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
              this.intAdapter = intAdapter = this.gson.getAdapter(Integer.class);
            }
            // The Integer cannot be null here because null tokens were consumed above, so unboxing
            // does not throw.
            inventoryQuantity = intAdapter.read(jsonReader);
            continue;
          }
          case "image_url": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            imageUrl = stringAdapter.read(jsonReader);
            continue;
          }
          case "updated_at": {
            TypeAdapter<DateTime> dateTimeAdapter = this.dateTimeAdapter;
            if (dateTimeAdapter == null) {
              this.dateTimeAdapter = dateTimeAdapter = this.gson.getAdapter(DateTime.class);
            }
            updatedAt = dateTimeAdapter.read(jsonReader);
            continue;
          }
          case "created_at": {
            TypeAdapter<DateTime> dateTimeAdapter = this.dateTimeAdapter;
            if (dateTimeAdapter == null) {
              this.dateTimeAdapter = dateTimeAdapter = this.gson.getAdapter(DateTime.class);
            }
            createdAt = dateTimeAdapter.read(jsonReader);
            continue;
          }
          default: {
            // Comparison is case-sensitive against the translated name, so under UPPER_CAMEL_CASE
            // the key must be Id, and id would be skipped.
            if (realFieldNames.get("id").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
              }
              id = stringAdapter.read(jsonReader);
            } else if (realFieldNames.get("title").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
              }
              title = stringAdapter.read(jsonReader);
            } else if (realFieldNames.get("url").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
              }
              url = stringAdapter.read(jsonReader);
            } else if (realFieldNames.get("sku").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
              }
              sku = stringAdapter.read(jsonReader);
            } else if (realFieldNames.get("price").equals(_name)) {
              TypeAdapter<Double> doubleAdapter = this.doubleAdapter;
              if (doubleAdapter == null) {
                this.doubleAdapter = doubleAdapter = this.gson.getAdapter(Double.class);
              }
              price = doubleAdapter.read(jsonReader);
            } else if (realFieldNames.get("backorders").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
              }
              backorders = stringAdapter.read(jsonReader);
            } else if (realFieldNames.get("visibility").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
              }
              visibility = stringAdapter.read(jsonReader);
            } else {
              // Values of unrecognized keys, including whole nested objects or arrays, are
              // discarded so the reader stays positioned on the next name.
              jsonReader.skipValue();
            }
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_Variant(id, title, url, sku, price, inventoryQuantity, imageUrl, backorders, visibility, createdAt, updatedAt);
    }

    /**
     * Built-in FieldNamingPolicy constants are translated here by string rules; any other strategy
     * receives the reflected Field from $AutoValue_Variant, and a missing field falls back to the
     * unchanged name.
     */
    private static Map<String, String> renameFields(final ArrayList<String> fieldNames, final FieldNamingStrategy strategy) {
      final Map <String, String> map = new HashMap<>();
      for (String fieldName : fieldNames) {
        if (strategy instanceof FieldNamingPolicy)
          switch ((FieldNamingPolicy) strategy) {
            case UPPER_CAMEL_CASE: {
              map.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            }
            case UPPER_CAMEL_CASE_WITH_SPACES: {
              map.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            }
            // Example: inventoryQuantity becomes inventory_Quantity and then inventory_quantity;
            // Locale.ENGLISH keeps lowercasing independent of the default locale.
            case LOWER_CASE_WITH_UNDERSCORES: {
              map.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            }
            case LOWER_CASE_WITH_DASHES: {
              map.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            }
            case LOWER_CASE_WITH_DOTS: {
              map.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
            }
            // IDENTITY and any policy not listed above keep the Java name unchanged.
            default: {
              map.put(fieldName, fieldName);
            }
          }
        else {
          try {
            map.put(fieldName, strategy.translateName($AutoValue_Variant.class.getDeclaredField(fieldName)));
          } catch (NoSuchFieldException ignore) {
            map.put(fieldName, fieldName);
          }
        }
      }
      return map;
    }

    /**
     * Inserts separator before every uppercase character except one at the start: createdAt with _
     * gives created_At, and consecutive capitals each get one, so aBC gives a_B_C.
     */
    private static String separateCamelCase(final String name, final String separator) {
      final StringBuilder translation = new StringBuilder();
      for (int i = 0, length = name.length(); i < length; i++) {
        final char character = name.charAt(i);
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    /**
     * Puts firstCharacter in front of srcString from indexOfSubstring on, or returns just that
     * character when the index is at or past the end.
     */
    private static String modifyString(final char firstCharacter, final String srcString, final int indexOfSubstring) {
      return (indexOfSubstring < srcString.length()) ? firstCharacter + srcString.substring(indexOfSubstring) : String.valueOf(firstCharacter);
    }

    /**
     * Copies leading non-letters unchanged and uppercases the first letter, so id gives Id and _id
     * gives _Id; a name whose first letter is already uppercase is returned as is, and an empty
     * name would throw at charAt(0).
     */
    private static String upperCaseFirstLetter(final String name) {
      final StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);

      // The loop stops at the last character even if no letter was found; for _1 the final
      // character is uppercased, which leaves the digit unchanged and returns _1.
      while (index < name.length() - 1) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }
        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }
      if (!Character.isUpperCase(firstCharacter)) {
        // The pre-increment skips the character being replaced, so the rest of the name follows
        // the new uppercase letter.
        String modifiedTarget = modifyString(Character.toUpperCase(firstCharacter), name, ++index);
        return fieldNameBuilder.append(modifiedTarget).toString();
      } else {
        return name;
      }
    }

  }

}
