package com.valrino.app.utils

import android.content.Context
import android.os.Looper
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirestoreStore
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GlobalUserStatusManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Stops any earlier listening first, so startListening in the test begins from a stopped
     * state.
     */
    @Before
    fun stop() = GlobalUserStatusManager.stopListening()

    @Test
    fun publishesTheUsersBalancesAndFollowsAChange() {
        FirestoreStore.reset()
        FirestoreStore.load("""{"users": {"+923001234567": {"name": "Ali", "depositBalance": 100, "winningBalance": 40}}}""")
        UserSessionManager.saveUserSession(context, "+923001234567", "+923001234567", "Ali")

        GlobalUserStatusManager.startListening(context)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Pair(100L, 40L), GlobalUserStatusManager.balanceLiveData.value)
        assertEquals(GlobalUserStatusManager.UserStatusState.ACTIVE, GlobalUserStatusManager.statusLiveData.value)

        // The increment adds 50 to the stored 100 and winningBalance is overwritten, so the
        // expected pair becomes (100 + 50, 0) = (150, 0).
        FirebaseFirestore.getInstance().collection("users").document("+923001234567")
            .update("depositBalance", FieldValue.increment(50), "winningBalance", 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Pair(150L, 0L), GlobalUserStatusManager.balanceLiveData.value)
    }
}
