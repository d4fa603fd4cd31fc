package com.valrino.app

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.google.firebase.firestore.FirestoreStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    @Test
    fun withMonetizationOnAFailedBannerIsHiddenAndAMissingInterstitialStillCallsBack() {
        FirestoreStore.reset()
        FirestoreStore.load("""{"app_controls": {"ad_settings": {"monetizationEnabled": true,
            "admob": {"enabled": true, "bannerId": "banner-1", "interstitialId": "inter-1"}}}}""")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity)

        AdManager.initialize(activity)
        AdManager.loadBannerAd(activity, container)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, container.childCount)
        assertEquals(View.GONE, container.visibility)
        var dismissed = false
        AdManager.showInterstitialAd(activity) { dismissed = true }
        assertTrue(dismissed)
    }
}
