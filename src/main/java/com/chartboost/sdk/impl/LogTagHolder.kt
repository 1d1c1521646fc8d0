/*
 * Shares the Logger simple-name log tag and an impression input converter.
 */
package com.chartboost.sdk.impl

internal object LogTagHolder {
    val logTag = Logger::class.java.simpleName

    val converter: (ImpressionInput) -> ImpressionResult = ImpressionDependencyConverter::invoke
}
