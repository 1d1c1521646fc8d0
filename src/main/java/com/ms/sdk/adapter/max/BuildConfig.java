package com.ms.sdk.adapter.max;

/**
 * Marks the MAX adapter as bundled; AdapterDetector looks this class up by name.
 */
public final class BuildConfig {
}
