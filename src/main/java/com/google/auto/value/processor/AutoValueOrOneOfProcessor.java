/*
 * Abstract annotation-processor base class whose constructor takes an app name string but keeps
 * nothing from it.
 */
package com.google.auto.value.processor;

import java.util.ArrayList;

import javax.annotation.processing.AbstractProcessor;

public abstract class AutoValueOrOneOfProcessor extends AbstractProcessor {

  public AutoValueOrOneOfProcessor(String appName) {
    new ArrayList<>();
  }

}
