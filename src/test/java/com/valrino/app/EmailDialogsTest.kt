package com.valrino.app

import android.view.View
import android.widget.Button
import com.valrino.stubs.OtpMailStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EmailDialogsTest : ProfileTestSupport() {
    /**
     * A second user document, appended to the seed, whose linked email clashes with the one tried.
     */
    private val bob = """, "+923007654321": {"name": "Bob", "isUserEmailLinkedApp": true, "linkedEmail": "taken@mail.example"}"""

    /**
     * Opens the profile and idles for the load, then taps the email row and idles until its dialog
     * shows. Which dialog appears depends on whether an email is already linked.
     */
    private fun openEmailRow() = Robolectric.buildActivity(ProfileActivity::class.java).setup().get().also {
        idle(); it.findViewById<View>(R.id.layout_link_email).performClick(); idle()
    }

    @Test
    fun linksAnEmailWithItsCodeAndRefusesBadOnes() {
        signedInUser(others = bob)
        val p = openEmailRow()
        val d = dialogWith(R.id.email_input)
        // Both the format check and the uniqueness check refuse the address before any code is
        // sent.
        d.type(R.id.email_input, "not-an-email")
        toastAfter("Please enter a valid email.") { d.click(R.id.btn_send_otp) }
        d.type(R.id.email_input, "taken@mail.example")
        toastAfter("This email is already linked to another account.") { d.click(R.id.btn_send_otp) }
        d.type(R.id.email_input, "ali@mail.example")
        d.click(R.id.btn_send_otp)

        val o = dialogWith(R.id.otp_email_display)
        assertEquals("a*i@mail.example", o.text(R.id.otp_email_display))
        val code = OtpMailStandIn.lastCodeFor("ali@mail.example")!!
        o.type(R.id.otp_input, wrong(code))
        toastAfter("Invalid or expired OTP.") { o.click(R.id.btn_verify_otp) }
        // A wrong code links nothing.
        assertNull(user("linkedEmail"))
        o.type(R.id.otp_input, code)
        o.click(R.id.btn_verify_otp)

        val s = dialogWith(R.id.btn_done)
        assertEquals("a*i@mail.example", s.text(R.id.linked_email_text))
        assertEquals(true, user("isUserEmailLinkedApp"))
        assertEquals("ali@mail.example", user("linkedEmail"))
        s.click(R.id.btn_done)

        // On an account that already has a linked email, show only toasts the masked address.
        toastAfter("Email already linked: a*i@mail.example") { EmailLinkDialog.show(p) }
    }

    @Test
    fun changesTheEmailAfterBothCodesAndRefusesBadOnes() {
        // With an email already linked, the row opens step one. Step one mails a code to the
        // current address without a tap, which is why the code can be read right away.
        signedInUser(""", "isUserEmailLinkedApp": true, "linkedEmail": "ali@mail.example"""", bob)
        openEmailRow()
        val s1 = dialogWith(R.id.tv_current_email)
        assertEquals("a*i@mail.example", s1.text(R.id.tv_current_email))
        val oldCode = OtpMailStandIn.lastCodeFor("ali@mail.example")!!
        s1.type(R.id.otp_input, wrong(oldCode))
        toastAfter("Invalid or expired OTP.") { s1.click(R.id.btn_verify) }
        s1.type(R.id.otp_input, oldCode)
        s1.click(R.id.btn_verify)

        // Step two opens only after the current address is verified.
        val s2 = dialogWith(R.id.new_email_input)
        s2.type(R.id.new_email_input, "bad@")
        toastAfter("Enter a valid email.") { s2.click(R.id.btn_send_otp) }
        s2.type(R.id.new_email_input, "taken@mail.example")
        toastAfter("This email is already linked to another account.") { s2.click(R.id.btn_send_otp) }

        // A failed send to the new email can be tried again.
        s2.type(R.id.new_email_input, "ali.new@mail.example")
        mailServiceDown()
        toastAfter("Failed to send OTP.") { s2.click(R.id.btn_send_otp) }
        mailServiceUp()
        val send = s2.findViewById<Button>(R.id.btn_send_otp)
        // After a failed send, the button is enabled again and its label restored, so the send can
        // be retried.
        assertTrue(send.isEnabled)
        assertEquals("Send OTP to New Email", send.text.toString())

        s2.click(R.id.btn_send_otp)
        // The code field appears only once a send succeeds.
        waitUntil("the code field") { s2.findViewById<View>(R.id.otp_input).visibility == View.VISIBLE }
        val code = OtpMailStandIn.lastCodeFor("ali.new@mail.example")!!
        s2.type(R.id.otp_input, wrong(code))
        toastAfter("Invalid or expired OTP.") { s2.click(R.id.btn_verify) }
        // A wrong code keeps the old address.
        assertEquals("ali@mail.example", user("linkedEmail"))
        s2.type(R.id.otp_input, code)
        // "ali.new" has seven characters, so five stars replace the middle: "a*****w".
        toastAfter("Email changed to a*****w@mail.example successfully!") { s2.click(R.id.btn_verify) }
        assertEquals("ali.new@mail.example", user("linkedEmail"))
    }
}
