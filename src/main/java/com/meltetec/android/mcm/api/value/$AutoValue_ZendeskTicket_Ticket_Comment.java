/*
 * Holds the body text of a ticket comment as an immutable value; equals and hashCode depend on the
 * body alone, and toString prints it as "Comment{body=...}".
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
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

abstract class $AutoValue_ZendeskTicket_Ticket_Comment extends ZendeskTicket.Ticket.Comment {

  private final String body;

  /**
   * The body is stored exactly as given, null included, and two comments with null bodies compare
   * equal.
   */
  $AutoValue_ZendeskTicket_Ticket_Comment(String body) {
    this.body = body;
  }

  @Override
  public String body() {
    return body;
  }

  @Override
  public String toString() {
    return "Comment{"
        + "body=" + body
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ZendeskTicket.Ticket.Comment) {
      ZendeskTicket.Ticket.Comment that = (ZendeskTicket.Ticket.Comment) o;
      return Objects.equals(this.body, that.body());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Objects.hash(body);
  }
}
