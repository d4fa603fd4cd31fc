/*
 * Robolectric tests for the notifications screen, run against a store seeded from JSON by fresh()
 * with u1 signed in. Each test builds the activity and then polls with waitUntil until the store's
 * replies have updated the views. The tests check that admin notifications come newest first, that
 * the details dialog shows the right message and date, and that the own-notifications tab works.
 * They also cover the empty view, and check that a late reply for a tab the user has left does not
 * replace the list now shown.
 */
package com.valrino.app

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirestoreStore
import com.valrino.app.RewardsTestSupport.fresh
import com.valrino.app.RewardsTestSupport.row
import com.valrino.app.RewardsTestSupport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class NotificationsActivityTest : RewardsTest() {
    /**
     * Builds one notification as JSON, with the message set to the title plus " in full", which
     * the dialog test expects. A null time writes a JSON null timestamp instead of the wrapped
     * timestamp object.
     */
    private fun note(title: String, time: String?) = """{"title": "$title", "message": "$title in full",
        "timestamp": ${if (time == null) "null" else "{\"__timestamp\": \"$time\"}"}}"""

    /**
     * Reads a TextView inside a row or dialog as a String.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun adminAndOwnNotificationsNewestFirstWithDetailsDialog() {
        // Seeds two top-level notifications (January and March) and two under users/u1: one dated
        // February and "Pending", which has no timestamp.
        fresh("""{"notifications": {"a1": ${note("Old news", "2026-01-01T10:00:00Z")}, "a2": ${note("Tournament tonight", "2026-03-01T10:00:00Z")}},
            "users": {"u1": {"name": "Ali", "__collections": {"notifications": {"n1": ${note("Coins Received!", "2026-02-01T10:00:00Z")},
            "n2": ${note("Pending", null)}}}}}}""", "u1")
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        // The tap only records the started intent, so the test builds NotificationsActivity from
        // that intent to check what the profile row sends.
        profile.findViewById<View>(R.id.layout_notifications).performClick()
        val opened = shadowOf(profile).nextStartedActivity
        assertEquals(NotificationsActivity::class.java.name, opened.component?.className)
        val activity = Robolectric.buildActivity(NotificationsActivity::class.java, opened).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.notifications_recycler_view)
        // A count of 2 shows that the admin tab lists only the top-level notifications and none of
        // u1's own.
        waitUntil("admin notifications") { list.visibility == View.VISIBLE && list.adapter!!.itemCount == 2 }
        // March sorts above January, so the list is newest first.
        assertEquals(listOf("Tournament tonight", "Old news"), (0..1).map { row(list, it).text(R.id.notification_title) })

        row(list, 0).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Tournament tonight in full", dialog.findViewById<TextView>(R.id.tv_dialog_notif_message).text.toString())
        // The expected date is parsed as UTC and formatted in the default locale and zone, so the
        // check holds whatever zone the JVM runs in.
        val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX", Locale.US).parse("2026-03-01T10:00:00Z")!!
        assertEquals(SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault()).format(date),
            dialog.findViewById<TextView>(R.id.tv_dialog_notif_date).text.toString())
        dialog.findViewById<View>(R.id.btn_dialog_notif_close).performClick()

        activity.findViewById<View>(R.id.my_notifications_button).performClick()
        // The list is already visible from the admin tab, so the wait also checks the first title
        // to know the own tab has loaded.
        waitUntil("own notifications") { list.visibility == View.VISIBLE && row(list, 0).text(R.id.notification_title) == "Coins Received!" }
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("Pending", row(list, 1).text(R.id.notification_title))
        // A notification with no timestamp sorts after the dated one and shows "Just Now".
        assertEquals("Just Now", row(list, 1).text(R.id.notification_timestamp))
    }

    @Test
    fun emptyViewWhenThereAreNone() {
        fresh("""{"users": {"u1": {"name": "Ali"}}}""", "u1")
        val activity = Robolectric.buildActivity(NotificationsActivity::class.java).setup().get()
        val empty = activity.findViewById<View>(R.id.no_notifications_view)
        // Both tabs must fall back to the empty view when the store has no notifications, with the
        // list hidden.
        waitUntil("empty admin tab") { empty.visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.my_notifications_button).performClick()
        waitUntil("empty own tab") { empty.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.notifications_recycler_view).visibility)
    }

    @Test
    fun aLateReplyForTheTabLeftIsNotShown() {
        fresh("""{"notifications": {"a1": ${note("Tournament tonight", "2026-03-01T10:00:00Z")}},
            "users": {"u1": {"name": "Ali", "__collections": {"notifications": {"n1": ${note("Coins Received!", "2026-02-01T10:00:00Z")}}}}}}""", "u1")
        val activity = Robolectric.buildActivity(NotificationsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.notifications_recycler_view)
        waitUntil("admin notifications") { list.visibility == View.VISIBLE }

        // The 1000 ms delay holds back only the own-tab reply. Resetting it to 0 before tapping
        // the admin tab lets the admin reply arrive first, and idling 2 seconds lets the late
        // reply land as well; row 0 must still be the admin notification.
        FirestoreStore.replyDelayMs = 1000
        activity.findViewById<View>(R.id.my_notifications_button).performClick()
        FirestoreStore.replyDelayMs = 0
        activity.findViewById<View>(R.id.admin_notifications_button).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("Tournament tonight", row(list, 0).text(R.id.notification_title))
    }
}
