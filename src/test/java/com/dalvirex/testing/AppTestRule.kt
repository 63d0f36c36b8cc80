package com.dalvirex.testing

import com.dalvirex.core.network.NetWorkModules
import org.junit.rules.ExternalResource
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.java.KoinJavaComponent
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/**
 * Starts the stub server on a free port, points the app's base URL at it and starts Koin with the
 * given module lists (none when the test's Application starts Koin itself); stops both after.
 */
class AppTestRule(private vararg val moduleLists: List<Module>) : ExternalResource() {

    lateinit var server: StubServer

    override fun before() {
        server = StubServer(0).start()
        System.setProperty(NetWorkModules.BASE_URL_PROPERTY, server.baseUrl())
        if (moduleLists.isNotEmpty()) {
            startKoin {
                androidContext(RuntimeEnvironment.getApplication())
                moduleLists.forEach { modules(it) }
            }
        }
    }

    override fun after() {
        stopKoin()
        server.stop()
    }

    inline fun <reified T : Any> get(): T = KoinJavaComponent.get(T::class.java)
}
