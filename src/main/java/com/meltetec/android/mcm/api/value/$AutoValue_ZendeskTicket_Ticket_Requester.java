/*
 * Holds a ticket requester's name and email as an immutable value with accessors, equals and
 * hashCode over both fields, and a toString that prints both.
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

abstract class $AutoValue_ZendeskTicket_Ticket_Requester extends ZendeskTicket.Ticket.Requester {

  private final String name;
  private final String email;

  $AutoValue_ZendeskTicket_Ticket_Requester(String name, String email) {
    this.name = name;
    this.email = email;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String email() {
    return email;
  }

  @Override
  public String toString() {
    return "Requester{"
        + "name=" + name + ", "
        + "email=" + email
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ZendeskTicket.Ticket.Requester) {
      ZendeskTicket.Ticket.Requester that = (ZendeskTicket.Ticket.Requester) o;
      // Both fields must match for equality, so a requester with the same email but a different
      // name is a different value.
      return Objects.equals(this.name, that.name())
          && Objects.equals(this.email, that.email());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Hashes name and then email, the same fields that equals compares, so equal requesters always
    // share a hash code.
    return Objects.hash(name, email);
  }
}
