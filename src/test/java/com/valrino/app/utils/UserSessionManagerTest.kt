/*
 * Checks that a session saved through UserSessionManager reads back through isLoggedIn, getUserId
 * and getUserName, and that clearSession drops that session but keeps the trusted device id.
 */
package com.valrino.app.utils

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserSessionManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun sessionIsSavedAndClearedButTheTrustedDeviceStays() {
        // Robolectric gives each test fresh shared preferences, so no session exists before the
        // save.
        assertFalse(UserSessionManager.isLoggedIn(context))
        UserSessionManager.saveUserSession(context, "+923001234567", "+923001234567", "Ali")
        UserSessionManager.saveTrustedDeviceId(context, "device-1")
        assertTrue(UserSessionManager.isLoggedIn(context))
        assertEquals("+923001234567", UserSessionManager.getUserId(context))
        assertEquals("Ali", UserSessionManager.getUserName(context))

        UserSessionManager.clearSession(context)

        assertFalse(UserSessionManager.isLoggedIn(context))
        assertNull(UserSessionManager.getUserId(context))
        assertTrue(UserSessionManager.isTrustedDevice(context, "device-1"))
        // Only the saved id counts as trusted, so a different id is rejected.
        assertFalse(UserSessionManager.isTrustedDevice(context, ""))
    }
}
