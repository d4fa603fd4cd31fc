/*
 * Seeds ad settings, a user and a notification, then opens Leaderboard, Refer and Notifications.
 * Each screen's content is awaited before checking that its banner container is hidden. The test
 * ends by showing an interstitial that never loaded. Its callback runs at once and starts
 * MatchDetailsActivity, as a game card's would.
 */
package com.valrino.app

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.valrino.app.RewardsTestSupport.context
import com.valrino.app.RewardsTestSupport.fresh
import com.valrino.app.RewardsTestSupport.idle
import com.valrino.app.RewardsTestSupport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdsOnScreensTest : RewardsTest() {
    @Test
    fun withAdSettingsOnTheScreensOpenWithBannersHiddenAndTheInterstitialCallbackNavigates() {
        // The JSON gives each screen something to show: a referral bonus setting, u1's refer code
        // and one notification.
        fresh("""{"app_controls": {"ad_settings": {"monetizationEnabled": true, "admob": {"enabled": true,
            "bannerId": "banner-1", "interstitialId": "inter-1", "videoId": "video-1"}}, "settings": {"referral_bonus_amount": 25}},
            "users": {"u1": {"name": "Ali", "totalWonCoins": 70, "myReferCode": "ALI777"}},
            "notifications": {"a1": {"title": "Welcome", "message": "Hi", "timestamp": {"__timestamp": "2026-01-01T00:00:00Z"}}}}""", "u1")
        // Initialize runs before any screen opens, so the settings are loaded by the time banners
        // are requested. The idle lets that load finish.
        AdManager.initialize(context)
        idle()

        // Content loads asynchronously, so the helper waits on the ready predicate before checking
        // the banner. The class name is the assertion message, which tells which screen failed.
        fun <T : Activity> open(cls: Class<T>, ready: (T) -> Boolean): T {
            val activity = Robolectric.buildActivity(cls).setup().get()
            waitUntil("${cls.simpleName} content") { ready(activity) }
            assertEquals(cls.simpleName, View.GONE, activity.findViewById<View>(R.id.banner_ad_container).visibility)
            return activity
        }
        // The leaderboard activity is kept as the context for loading and showing the
        // interstitial.
        val leaderboard = open(LeaderboardActivity::class.java) { it.findViewById<View>(R.id.leaderboardRecyclerView).visibility == View.VISIBLE }
        // Ready once the refer code from users/u1 appears.
        open(ReferActivity::class.java) { it.findViewById<TextView>(R.id.text_refer_code).text.toString() == "ALI777" }
        open(NotificationsActivity::class.java) { it.findViewById<View>(R.id.notifications_recycler_view).visibility == View.VISIBLE }

        // No interstitial ever fills, so the one MainActivity would show is never ready and the
        // callback a game card passes runs at once.
        AdManager.loadInterstitialAd(leaderboard)
        idle()
        assertFalse(AdManager.isInterstitialReady())
        AdManager.showInterstitialAd(leaderboard) { leaderboard.startActivity(Intent(leaderboard, MatchDetailsActivity::class.java)) }
        // No idle is needed here, because the callback already ran synchronously and the shadow
        // recorded the started intent.
        assertEquals(MatchDetailsActivity::class.java.name, shadowOf(leaderboard).nextStartedActivity.component?.className)
    }
}
