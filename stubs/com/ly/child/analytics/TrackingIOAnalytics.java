package com.ly.child.analytics;

/**
 * Stand-in for the TrackingIO analytics plugin, whose service can't be had here: UMengAnalytics'
 * recorder under this name.
 */
public class TrackingIOAnalytics extends UMengAnalytics {
}
