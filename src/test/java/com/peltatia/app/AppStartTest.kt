package com.peltatia.app

import com.peltatia.backend.BackendStandIn
import com.peltatia.core.R
import com.peltatia.core.common.di.NetworkModule
import com.peltatia.host.startApp
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun appStartReachesTheLandingScreen() {
        val device = startApp()

        assertTrue(device.waitFor { device.destination() == R.id.map })
    }

    companion object {
        private val backend = BackendStandIn()

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            System.setProperty(NetworkModule.BASE_URL_PROPERTY, backend.start())
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }
}
