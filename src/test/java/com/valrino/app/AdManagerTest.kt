/*
 * Checks AdManager's fallbacks under Robolectric: a banner requested before the settings turn out
 * to be missing, a rewarded ad whose show fails, a banner that does not fill, and an interstitial
 * that was never loaded. Each test seeds FirestoreStore with JSON and builds a plain Activity. It
 * then idles the main looper so queued loads and callbacks finish before asserting.
 */
package com.valrino.app

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.firebase.firestore.FirestoreStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** AdManager keeps loaded settings for the whole JVM, so the test that needs none loaded runs first. */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class AdManagerTest {
    /**
     * The reset comes first so data seeded by an earlier test does not carry over. The loaded
     * settings turn monetization and AdMob on and give one id per ad type.
     */
    private fun withAdsOn(): Activity {
        FirestoreStore.reset()
        FirestoreStore.load("""{"app_controls": {"ad_settings": {"monetizationEnabled": true,
            "admob": {"enabled": true, "bannerId": "banner-1", "interstitialId": "inter-1", "videoId": "video-1"}}}}""")
        return Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @Test
    fun bannerQueuedBeforeTheSettingsAreFoundMissingIsHidden() {
        FirestoreStore.reset()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity)

        // The banner is requested before initialize. Once initialize finds no ad_settings, the
        // queued banner must end up hidden.
        AdManager.loadBannerAd(activity, container)
        AdManager.initialize(activity)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.GONE, container.visibility)
    }

    @Test
    fun rewardedAdThatFailsToShowCallsBackAndIsNotOfferedAgain() {
        RewardedAd.showError = AdError(0, "Show failed")
        try {
            val activity = withAdsOn()
            AdManager.initialize(activity)
            AdManager.loadRewardedAd(activity)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(AdManager.isRewardedAdReady())

            var dismissed = false
            AdManager.showRewardedAd(activity, null) { dismissed = true }
            // Asserted without idling, so the dismiss callback must run synchronously when the
            // show fails.
            assertTrue(dismissed)
            // The ad that failed to show is dropped rather than offered again.
            assertFalse(AdManager.isRewardedAdReady())
        } finally {
            RewardedAd.showError = null
        }
    }

    @Test
    fun withMonetizationOnAFailedBannerIsHiddenAndAMissingInterstitialStillCallsBack() {
        val activity = withAdsOn()
        val container = FrameLayout(activity)

        AdManager.initialize(activity)
        AdManager.loadBannerAd(activity, container)
        shadowOf(Looper.getMainLooper()).idle()

        // The banner view is added to the container, yet the container is hidden because the load
        // did not fill.
        assertEquals(1, container.childCount)
        assertEquals(View.GONE, container.visibility)
        var dismissed = false
        // No interstitial was loaded, so the callback runs straight away.
        AdManager.showInterstitialAd(activity) { dismissed = true }
        assertTrue(dismissed)
    }
}
