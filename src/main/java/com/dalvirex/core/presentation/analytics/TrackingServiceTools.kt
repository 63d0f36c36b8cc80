/*
 * Each call builds a Builder holding a service, a screen and an optional click target. track then
 * hands the three default strings to TrackingService.track.
 */
package com.dalvirex.core.presentation.analytics

import trackingservice.TrackingService

/**
 * Builds screen-view and click events; Builder.track sends one to the tracking service.
 */
class TrackingServiceTools {

    fun withView(service: TSService, view: TSScreen) = Builder(service, view, null)

    fun withClick(service: TSService, view: TSScreen, target: TSClickTarget) = Builder(service, view, target)

    class Builder(private val service: TSService, private val view: TSScreen, private val target: TSClickTarget?) {
        // A screen view passes null as the target, which is all that sets it apart from a click.
        fun track() = TrackingService.track(service.default, view.default, target?.default)

        companion object {
            fun track(builder: Builder) = builder.track()
        }
    }
}
