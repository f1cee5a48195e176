package com.didi.ifx.license

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/*
 * The model licence client as the native side sees it: without a licence server answer no model
 * is registered, unknown or negative model ids are refused and get no verification token.
 */
@RunWith(RobolectricTestRunner::class)
class IFXLicenseClientTest {
    @Test
    fun unlicensedClientRefusesEveryModel() {
        val ctor = IFXLicenseClient::class.java.getDeclaredConstructor(android.content.Context::class.java)
        ctor.isAccessible = true
        val client = ctor.newInstance(RuntimeEnvironment.getApplication())

        assertEquals(0, client.ifxModelsNum)
        assertFalse(client.allRegistered())
        assertFalse(client.midIsValid(-1))
        assertFalse(client.modelIsRegistered(3))
        assertEquals(0L, client.getModelVerifyToken(3))
    }
}
