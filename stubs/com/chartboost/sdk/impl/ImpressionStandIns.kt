// Stand-in for Chartboost SDK internals (ads; not served by a reachable registry): the impression
// types that the fragments in src/main/java/com/chartboost/sdk/impl use. Plain holders, no ad logic.
package com.chartboost.sdk.impl

import android.view.ViewGroup

class Logger

class ImpressionInput

class ImpressionResult(val input: ImpressionInput)

object ImpressionDependencyConverter {
    operator fun invoke(input: ImpressionInput): ImpressionResult = ImpressionResult(input)
}

interface ImpressionComponentProvider {
    val impressionFactory: (ImpressionDependency, ViewGroup?) -> Impression
}

class ImpressionDependency(
    val adUnit: String,
    val location: String,
    val adType: String,
    val impressionCallback: Any?,
    val intermediateCallback: Any?,
    val openMeasurementCallback: Any?,
)

class ImpressionPresenter(val dependency: ImpressionDependency)

class ImpressionRenderer(val dependency: ImpressionDependency)

class ImpressionTracker(val dependency: ImpressionDependency)

open class ImpressionViewHolder

class ImpressionViewParams(
    val adUnit: String,
    val location: String,
    val adType: String,
    val container: ViewGroup?,
    val impressionCallback: Any?,
    val intermediateCallback: Any?,
    val openMeasurementCallback: Any?,
) : ImpressionViewHolder()

class Impression(
    val dependency: ImpressionDependency,
    val presenter: ImpressionPresenter,
    val renderer: ImpressionRenderer,
    val tracker: ImpressionTracker,
    val viewHolder: ImpressionViewHolder,
)

object ImpressionPresenterFactory : (ImpressionDependency) -> ImpressionPresenter {
    override fun invoke(dependency: ImpressionDependency) = ImpressionPresenter(dependency)
}

object ImpressionRendererFactory : (ImpressionDependency) -> ImpressionRenderer {
    override fun invoke(dependency: ImpressionDependency) = ImpressionRenderer(dependency)
}

object ImpressionTrackerFactory : (ImpressionDependency) -> ImpressionTracker {
    override fun invoke(dependency: ImpressionDependency) = ImpressionTracker(dependency)
}
