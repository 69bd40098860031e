/*
 * Models an error body from sign-up. It holds summary strings for type, title, detail and status,
 * plus a list of errors, each pairing a message with a field. The JSON keys match the method
 * names, since none is renamed.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

@AutoValue
public abstract class SignupErrorResponse {
  public static TypeAdapter<SignupErrorResponse> typeAdapter(Gson gson) {
    return new AutoValue_SignupErrorResponse.GsonTypeAdapter(gson);
  }

  public abstract String type();

  public abstract String title();

  public abstract String detail();

  public abstract String status();

  public abstract List<Error> errors();

  @AutoValue
  public abstract static class Error {
    public static TypeAdapter<Error> typeAdapter(Gson gson) {
      return new AutoValue_SignupErrorResponse_Error.GsonTypeAdapter(gson);
    }

    public abstract String message();

    public abstract String field();
  }
}
