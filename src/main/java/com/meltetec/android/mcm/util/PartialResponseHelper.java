/*
 * Builds a comma-separated field list for partial API responses by reflecting over a value class.
 * parseFields gathers the declared methods of the class and its superclasses and names each one by
 * its SerializedName value or, for abstract methods, by the method name. It recurses with a dotted
 * prefix into return types that isSubresource accepts. fieldsQueryValue then trims the trailing
 * comma.
 */
package com.meltetec.android.mcm.util;

import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PartialResponseHelper {

  public static String fieldsQueryValue(Class<?> clazz) {
    return fieldsQueryValue(clazz, "");
  }

  public static String fieldsQueryValue(Class<?> clazz, String prefix) {
    String fieldsQueryValue = parseFields(clazz, prefix);
    // Needs at least one field: an empty result gives substring(0, -1), which throws
    // StringIndexOutOfBoundsException.
    return fieldsQueryValue.substring(0, fieldsQueryValue.length() - 1);
  }

  public static String parseFields(Class<?> clazz, String prefix) {
    List<Method> methods = new ArrayList<>();
    while (clazz != null && !clazz.equals(Object.class)) {
      methods.addAll(Arrays.asList(clazz.getDeclaredMethods()));
      clazz = clazz.getSuperclass();
    }

    String fieldsQueryValue = "";
    // Example: abstract id() and owner(), where owner returns a class in the app package that has
    // a static typeAdapter and an abstract email(), yield "id,owner.email,". The order follows
    // getDeclaredMethods, which the JDK leaves unspecified.
    for (Method method : methods) {
      // Determine the field name
      String fieldName = null;
      SerializedName annotation = method.getAnnotation(SerializedName.class);
      if (null != annotation) {
        fieldName = annotation.value();
      } else if (Modifier.isAbstract(method.getModifiers())) {
        // Abstract getters are taken to match the field name
        fieldName = method.getName();
      }

      if (null == fieldName) {
        continue;
      }

      // Query for it
      Type type = method.getGenericReturnType();
      Class subresourceClazz = isSubresource(type);
      if (null == subresourceClazz) {
        fieldsQueryValue += prefix + fieldName + ",";
      } else {
        fieldsQueryValue += parseFields(subresourceClazz, prefix + fieldName + ".");
      }
    }
    return fieldsQueryValue;
  }

  public static Class<?> isSubresource(Type type) {
    // For a generic type such as List<Owner>, only the first type argument is examined.
    if (type instanceof ParameterizedType) {
      ParameterizedType parameterizedType = (ParameterizedType) type;
      Type actualType = parameterizedType.getActualTypeArguments()[0];
      return isSubresource(actualType);
    }

    // Type.toString gives text such as "class java.lang.String", whose package part lacks the app
    // package, so such types are treated as plain fields.
    if (!isPackageMember(type.toString(), "com.meltetec.android.mcm")) {
      return null;
    }

    Class clazz = (Class<?>) type;
    for (Method method : clazz.getDeclaredMethods()) {
      if (method.getName().equals("typeAdapter") && Modifier.isStatic(method.getModifiers())) {
        return clazz;
      }
    }

    return null;
  }

  public static boolean isPackageMember(String classFullName, String packageName) {
    return classFullName.contains(".")
        ? classFullName.substring(0, classFullName.lastIndexOf('.')).contains(packageName)
        : packageName == null || packageName.isEmpty();
  }
}
