/*
 * Checks that the home module lists can build every home-package definition and the tracking
 * tools: it collects the bean definitions from Koin's instance registry, keeps those whose primary
 * type is in the home package or is TrackingServiceTools, and resolves each one by type and
 * qualifier. The result must be an instance of that type.
 */
package com.dalvirex.mybodytransform.home

import com.dalvirex.core.network.NetWorkModules
import com.dalvirex.core.presentation.analytics.TrackingServiceTools
import com.dalvirex.core.presentation.di.PresentationModules
import com.dalvirex.mybodytransform.home.di.HomeAppModules
import com.dalvirex.mybodytransform.home.di.HomeModules
import com.dalvirex.mybodytransform.userdetail.di.UserDetailModuleList
import com.dalvirex.testing.AppTestRule
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeKoinTest {

    @get:Rule
    val app = AppTestRule(
        NetWorkModules.modules, PresentationModules.modules, UserDetailModuleList.modules,
        HomeModules.getModules(), HomeAppModules.modules
    )

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyHomeDefinitionResolvesToItsClass() {
        // The home lists register home classes and the tracking tools.
        val definitions = getKoin().instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
            .filter { it.primaryType.qualifiedName!!.startsWith("com.dalvirex.mybodytransform.home") || it.primaryType == TrackingServiceTools::class }
        // The lower bound stops the check from passing with nothing to resolve, for example if the
        // package filter stopped matching.
        assertTrue(definitions.size > 80)
        definitions.forEach {
            val instance = getKoin().get<Any>(it.primaryType, it.qualifier)
            assertTrue("${it.primaryType} got $instance", it.primaryType.isInstance(instance))
        }
    }
}
