/*
 * Obtains a SegmentAnalytics from the AnalyticsModule with no other inputs. This value feeds
 * McmEcsEventing_Factory, which sits at the start of the eventing chain.
 */
package com.meltetec.android.mcm.log;

import com.meltetec.android.mcm.analytics.segment.SegmentAnalytics;

import dagger.internal.Factory;

public final class AnalyticsModule_SegmentAnalyticsFactory implements Factory<SegmentAnalytics> {
  public final AnalyticsModule module;

  public AnalyticsModule_SegmentAnalyticsFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public SegmentAnalytics get() {
    return segmentAnalytics(module);
  }

  public static AnalyticsModule_SegmentAnalyticsFactory create(AnalyticsModule module) {
    return new AnalyticsModule_SegmentAnalyticsFactory(module);
  }

  public static SegmentAnalytics segmentAnalytics(AnalyticsModule instance) {
    // Unlike the other module factories, this one returns the module's result without a null
    // check.
    return instance.segmentAnalytics();
  }
}
