/*
 * Builds Impression objects from one ImpressionDependency by running four private factories, for
 * the presenter, renderer, tracker and view parameters. Their results go, with the dependency,
 * into the Impression constructor. The optional ViewGroup reaches only the view-parameter factory.
 */
package com.chartboost.sdk.impl

import android.view.ViewGroup

internal class ImpressionComponentFactory : ImpressionComponentProvider {
    private val presenterFactory: (ImpressionDependency) -> ImpressionPresenter = ImpressionPresenterFactory
    private val rendererFactory: (ImpressionDependency) -> ImpressionRenderer = ImpressionRendererFactory
    private val trackerFactory: (
        ImpressionDependency,
    ) -> ImpressionTracker = ImpressionTrackerFactory
    private val viewParamsFactory: (
        ImpressionDependency,
        ViewGroup?,
    ) -> ImpressionViewHolder = ImpressionViewParamsFactory

    /**
     * Each invocation creates a new presenter, renderer, tracker and view holder, so nothing is
     * shared between impressions.
     */
    override val impressionFactory: (ImpressionDependency, ViewGroup?) -> Impression =
        { impressionDependency, viewGroup ->
            Impression(
                impressionDependency,
                presenterFactory.invoke(impressionDependency),
                rendererFactory.invoke(impressionDependency),
                trackerFactory.invoke(
                    impressionDependency,
                ),
                viewParamsFactory.invoke(impressionDependency, viewGroup),
            )
        }

    /**
     * Its result is used wherever an ImpressionViewHolder is expected. It copies the ad unit,
     * location, ad type and three callbacks from the dependency and passes a null group through
     * unchanged.
     */
    private object ImpressionViewParamsFactory : (ImpressionDependency, ViewGroup?) -> ImpressionViewParams {
        override fun invoke(impressionDependency: ImpressionDependency, group: ViewGroup?): ImpressionViewParams {
            return ImpressionViewParams(
                impressionDependency.adUnit,
                impressionDependency.location,
                impressionDependency.adType,
                group,
                impressionDependency.impressionCallback,
                impressionDependency.intermediateCallback,
                impressionDependency.openMeasurementCallback,
            )
        }
    }
}
