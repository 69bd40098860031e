/*
 * Immutable wrapper for a single error message string, with equality, hashing and a printable form
 * all based on that one value.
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
import java.util.Objects;

abstract class $AutoValue_GenericErrorResponse_Error extends GenericErrorResponse.Error {

  private final String message;

  $AutoValue_GenericErrorResponse_Error(String message) {
    this.message = message;
  }

  @Override
  public String message() {
    return message;
  }

  @Override
  public String toString() {
    return "Error{"
        + "message=" + message
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GenericErrorResponse.Error) {
      GenericErrorResponse.Error that = (GenericErrorResponse.Error) o;
      // Objects.equals treats two null messages as equal.
      return Objects.equals(this.message, that.message());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Objects.hash wraps the single value in an array, so the result is 31 + message.hashCode(),
    // or 31 when message is null, not message.hashCode() itself.
    return Objects.hash(message);
  }
}
