/*
 * Robolectric test of the department picker that starts a support conversation. It seeds one
 * active and one inactive department, opens the picker from the list screen's new-chat button, and
 * fills in the bottom sheet a department opens. It checks the prefilled fields and the validation
 * that stops each incomplete submit, then that a full submit creates the conversation and first
 * message, opens the chat with its extras, closes the sheet and finishes the screen, and
 * subscribes the device to push for the new conversation.
 */
package com.valrino.app.support

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valrino.app.R
import com.valrino.stubs.SupportApiStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SupportSelectManagerActivityTest : SupportTestSupport() {
    @Test
    fun startsAConversationWithADepartmentAndOpensTheChat() {
        // One active and one inactive department, so the list must show only the first.
        SupportApiStandIn.addDepartment("General Support", "Questions about the app")
        SupportApiStandIn.addDepartment("Old desk", "Closed", active = false)
        val main = Robolectric.buildActivity(SupportMainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.support_fabNewChat).performClick()
        // The picker is built from the Intent the new-chat button started.
        val activity = Robolectric.buildActivity(SupportSelectManagerActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.support_recyclerManagers)
        // Only active departments; a late init.php of an earlier screen may have added the defaults too.
        fun names() = (0 until list.adapter!!.itemCount).map { row(list, it).text(R.id.support_tvManagerName) }
        waitFor("the departments") { "General Support" in names() }
        assertFalse("Old desk" in names())
        // The row is found by name, since other departments may come before it.
        row(list, names().indexOf("General Support")).performClick()

        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        fun field(id: Int) = sheet.findViewById<EditText>(id)!!
        val start = sheet.findViewById<View>(R.id.support_btnStartChat)!!
        assertEquals("Chat with General Support", sheet.findViewById<android.widget.TextView>(R.id.support_tvChatWith)!!.text.toString())
        // The sheet opens with the name and phone already filled in.
        assertEquals("Ali Khan", field(R.id.support_etUserName).text.toString())
        assertEquals("03001234567", field(R.id.support_etUserPhone).text.toString())

        // Validation checks the fields in order, name, phone and then message, and marks only the
        // first that fails; a name of only spaces counts as empty.
        field(R.id.support_etUserName).setText("  ")
        start.performClick()
        assertEquals("Name is required", field(R.id.support_etUserName).error)
        field(R.id.support_etUserName).setText("Ali Khan")
        field(R.id.support_etUserPhone).setText("")
        start.performClick()
        assertEquals("Phone number is required", field(R.id.support_etUserPhone).error)
        field(R.id.support_etUserPhone).setText("03001234567")
        start.performClick()
        assertEquals("Please describe your issue", field(R.id.support_etInitialMessage).error)
        waitFor("no conversation") { true }
        // None of the three refused submits may have created a conversation.
        assertTrue(SupportApiStandIn.conversations.isEmpty())

        field(R.id.support_etInitialMessage).setText("My match reward is missing")
        start.performClick()
        waitFor("the chat") { shadowOf(activity).peekNextStartedActivity() != null }
        val chat = shadowOf(activity).nextStartedActivity
        // single() also asserts that exactly one conversation, and below exactly one message, came
        // from the submit.
        val conv = SupportApiStandIn.conversations.single()
        // The chat is started with the new conversation's id and the department's name as
        // manager_name.
        assertEquals(SupportChatActivity::class.java.name, chat.component!!.className)
        assertEquals(conv.getString("id"), chat.getStringExtra("conversation_id"))
        assertEquals("General Support", chat.getStringExtra("manager_name"))
        assertEquals(USER, conv.getString("created_by"))
        assertEquals("03001234567", conv.getString("user_phone"))
        assertEquals("My match reward is missing", SupportApiStandIn.messages.single().getString("message"))
        // After a successful start the sheet is dismissed and the picker finishes.
        assertFalse(sheet.isShowing)
        assertTrue(activity.isFinishing)
        // The device's push subscription must end up bound to the new conversation's id.
        waitFor("the push subscription") { SupportApiStandIn.subscriptions[DEVICE]?.getString("conversation_id") == conv.getString("id") }
    }
}
