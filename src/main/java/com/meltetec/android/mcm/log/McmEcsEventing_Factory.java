/*
 * Creates an McmEcsEventing from a SegmentAnalytics. Both the fallback and the remote eventing
 * factories take its result, so it sits at the base of the analytics chain that ends in
 * McmAnalytics.
 */
package com.meltetec.android.mcm.log;

import com.meltetec.android.mcm.analytics.segment.SegmentAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class McmEcsEventing_Factory implements Factory<McmEcsEventing> {
  public final Provider<SegmentAnalytics> segmentAnalyticsProvider;

  public McmEcsEventing_Factory(Provider<SegmentAnalytics> segmentAnalyticsProvider) {
    this.segmentAnalyticsProvider = segmentAnalyticsProvider;
  }

  @Override
  public McmEcsEventing get() {
    // Each get() resolves SegmentAnalytics anew and constructs a fresh McmEcsEventing. Nothing is
    // cached in this factory.
    return newInstance(segmentAnalyticsProvider.get());
  }

  public static McmEcsEventing_Factory create(
      Provider<SegmentAnalytics> segmentAnalyticsProvider) {
    return new McmEcsEventing_Factory(segmentAnalyticsProvider);
  }

  public static McmEcsEventing newInstance(SegmentAnalytics segmentAnalytics) {
    // The SegmentAnalytics is passed on unchecked, and its own factory does not null-check it
    // either.
    return new McmEcsEventing(segmentAnalytics);
  }
}
