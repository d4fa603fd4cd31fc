/*
 * Robolectric tests for the support conversation list, reached from the profile screen's customer
 * support entry. The first test checks the row fields after an admin reply and that a further
 * reply while the screen is open updates the row and its unread count; the second checks the empty
 * state and the refusal when no session is saved.
 */
package com.valrino.app.support

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valrino.app.ProfileActivity
import com.valrino.app.R
import com.valrino.app.utils.UserSessionManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SupportMainActivityTest : SupportTestSupport() {
    @Test
    fun listsTheUsersConversationsAndRefreshesThemWhileOpen() {
        val id = startConversation("Deposit not received")
        adminReply(id, "Checking your deposit now")
        // The list is built from the Intent the profile's support entry started, so the navigation
        // is covered as well.
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        profile.findViewById<View>(R.id.layout_customer_support).performClick()
        val activity = Robolectric.buildActivity(SupportMainActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.support_recyclerConversations)
        waitFor("the conversation") { list.adapter!!.itemCount == 1 }
        var row = row(list, 0)
        assertEquals("Payments", row.text(R.id.support_tvManagerName))
        assertEquals("Checking your deposit now", row.text(R.id.support_tvLastMessage))
        // A reply sent moments before is shown with the time "now".
        assertEquals("now", row.text(R.id.support_tvTime))
        // One unread admin reply gives the count 1 and makes the badge visible.
        assertEquals("1", row.text(R.id.support_tvUnread))
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.support_tvUnread).visibility)

        // A second reply while the list is open must reach the row without reopening the screen;
        // the unread count becomes 2.
        adminReply(id, "Found it, your balance is credited")
        waitFor("the refresh") { row(list, 0).text(R.id.support_tvLastMessage) == "Found it, your balance is credited" }
        row = row(list, 0)
        assertEquals("2", row.text(R.id.support_tvUnread))
    }

    @Test
    fun showsTheEmptyStateAndRefusesWithoutASession() {
        // With no conversations, the empty state is shown and the list is GONE.
        val activity = Robolectric.buildActivity(SupportMainActivity::class.java).setup().get()
        waitFor("the empty state") { activity.findViewById<View>(R.id.support_emptyState).visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.support_recyclerConversations).visibility)

        // With the session cleared, opening the screen only toasts "User not authenticated".
        UserSessionManager.clearSession(context)
        Robolectric.buildActivity(SupportMainActivity::class.java).setup()
        assertEquals("User not authenticated", ShadowToast.getTextOfLatestToast())
    }
}
