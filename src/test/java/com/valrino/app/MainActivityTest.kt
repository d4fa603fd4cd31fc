/*
 * Tests the home screen built from seeded Firestore data and a tournament API. It covers the
 * game-card grid, the notice text and alert dot, the image slider, navigation, live refresh over
 * the socket, and where the push subscription id is stored. MatchTestSupport signs in USER before
 * each test and stops the global status listener after it. Intents started by the screen are read
 * back from the Robolectric shadow in the order they were started, so each click is checked before
 * the next one.
 */
package com.valrino.app

import android.content.Intent
import android.widget.TextView
import com.onesignal.OneSignal
import com.valrino.app.MatchTestSupport.USER
import com.valrino.app.MatchTestSupport.item
import com.valrino.app.MatchTestSupport.waitFor
import com.valrino.app.databinding.ActivityMainBinding
import com.valrino.app.utils.UserSessionManager
import com.valrino.stubs.TournamentStandIn
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @After
    fun tearDown() = MatchTestSupport.tearDown()

    @Before
    fun setUp() = MatchTestSupport.setUp(
        """{"users": {"$USER": {"name": "Ali", "__collections": {"notifications": {"n1": {"title": "Hi"}}}}},
            "app_controls": {"settings": {"public_notification_text": "Season 2 starts today"},
              "image_sliders": {"slider1": {"imageUrl": "https://api.imgbb.com/i/a.jpg", "clickable": true, "webUrl": "https://example.com/promo"},
                "slider2": {"imageUrl": "https://api.imgbb.com/i/b.jpg", "clickable": true, "webUrl": "no link"}}}}""",
        """{"game_cards": [{"id": "br", "title": "Battle Royale", "imageUrl": "https://api.imgbb.com/i/br.jpg"}]}""")

    @Test
    fun homeShowsCardsSliderNoticeAlertsAndNavigation() {
        val sockets = TournamentStandIn.connections
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Binds to the layout the activity already inflated, so its views can be reached as
        // fields.
        val binding = ActivityMainBinding.bind(activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        val grid = binding.gameModesRecyclerView
        waitFor("game cards") { grid.adapter!!.itemCount == 1 }
        assertEquals("Battle Royale", grid.item(0).findViewById<TextView>(R.id.game_mode_title).text.toString())
        assertEquals("Season 2 starts today", binding.notificationText.text.toString())
        assertEquals(android.view.View.VISIBLE, binding.notificationIndicator.visibility)

        // A card added on the server reaches the grid through the socket event.
        waitFor("the socket") { TournamentStandIn.connections > sockets }
        // Counts Volley network threads before the refresh, because a new request queue would
        // start more of them.
        val threads = MatchTestSupport.volleyThreads()
        // Adding a card on the server side emits the socket event that makes the home reload its
        // cards.
        TournamentStandIn.add("game_cards", JSONObject().put("id", "cs").put("title", "Clash Squad"))
        waitFor("socket refresh") { grid.adapter!!.itemCount == 2 }
        assertEquals("the reload reuses the app's request queue", threads, MatchTestSupport.volleyThreads())

        // Clicking a card opens MatchDetailsActivity with that card's id.
        grid.item(0).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(MatchDetailsActivity::class.java.name, opened.component?.className)
        assertEquals("br", opened.getStringExtra("GAME_CARD_ID"))

        // Slides: a clickable one opens its link; a link no app can open says so.
        val slides = binding.imageSlider.getChildAt(0) as androidx.recyclerview.widget.RecyclerView
        // The slider's pages are items of the RecyclerView inside it; the test waits until both
        // slides are bound.
        waitFor("slides") { slides.adapter!!.itemCount == 2 }
        slides.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("https://example.com/promo", shadowOf(activity).nextStartedActivity.dataString)
        // With activity checking on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, and the slide click must turn that into a toast.
        shadowOf(activity.application).checkActivities(true)
        binding.imageSlider.setCurrentItem(1, false)
        // Idling the main looper lets the page change lay out slide 1, so its view holder exists.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        slides.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("Invalid link", ShadowToast.getTextOfLatestToast())
        // Turned back off so that later starts are recorded without being resolved.
        shadowOf(activity.application).checkActivities(false)

        binding.alertsButton.performClick()
        assertEquals(NotificationsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // Opening the alerts hides the indicator.
        assertEquals(android.view.View.GONE, binding.notificationIndicator.visibility)

        // Each selected bottom tab starts its screen; wallet and profile are read back in that
        // order.
        binding.bottomNavigation.selectedItemId = R.id.nav_wallet
        val wallet: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(WalletActivity::class.java.name, wallet.component?.className)
        binding.bottomNavigation.selectedItemId = R.id.nav_profile
        assertEquals(ProfileActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aClosedHomeNoLongerSavesThePushIdForItsUser() {
        // Clears the push subscription, so the later subscribe is the only one seen.
        OneSignal.User.pushSubscription.reset()
        // The first home is built and destroyed while USER is signed in.
        Robolectric.buildActivity(MainActivity::class.java).setup().destroy()
        // The session switches to OTHER before the second home starts.
        UserSessionManager.saveUserSession(MatchTestSupport.app, OTHER, OTHER, "Sara")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        OneSignal.User.pushSubscription.subscribe("device-2")
        // Only the signed-in user's document may receive the id. USER's oneSignalId staying null
        // shows that the destroyed home no longer saved it.
        waitFor("push id of the signed-in user") { MatchTestSupport.doc("users/$OTHER")?.get("oneSignalId") == "device-2" }
        assertEquals(null, MatchTestSupport.doc("users/$USER")!!["oneSignalId"])
    }

    private companion object { const val OTHER = "+923009876543" }
}
