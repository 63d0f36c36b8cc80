/*
 * Checks that two tracking use cases taken from the rule's Koin container report to
 * TrackingService. Invoking TrackingSettingUseCase with Unit records ("all", "setting", null), and
 * TrackClickContactUs with the CONTACT_US_LINE target records ("all", "contact_us",
 * "contact_us_line"). Each assertion reads only the last recorded event, so it checks the call
 * just made.
 */
package com.dalvirex.mybodytransform.home

import com.dalvirex.core.presentation.analytics.TSClickTarget
import com.dalvirex.core.presentation.di.PresentationModules
import com.dalvirex.mybodytransform.home.analytics.click.TrackClickContactUs
import com.dalvirex.mybodytransform.home.analytics.screen.TrackingSettingUseCase
import com.dalvirex.mybodytransform.home.di.HomeAppModules
import com.dalvirex.testing.AppTestRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import trackingservice.TrackingService

@RunWith(RobolectricTestRunner::class)
class TrackingTest {

    @get:Rule
    val app = AppTestRule(PresentationModules.modules, HomeAppModules.modules)

    @Test
    fun screenViewsAndClicksReachTheTrackingService() = runBlocking {
        app.get<TrackingSettingUseCase>()(Unit)
        assertEquals(TrackingService.Event("all", "setting", null), TrackingService.events.last())
        app.get<TrackClickContactUs>()(TrackClickContactUs.ClickParams(TSClickTarget.CONTACT_US_LINE))
        assertEquals(TrackingService.Event("all", "contact_us", "contact_us_line"), TrackingService.events.last())
    }
}
