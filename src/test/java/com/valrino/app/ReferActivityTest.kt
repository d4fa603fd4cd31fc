/*
 * Robolectric tests for the refer screen, run against a store seeded with referral settings and a
 * user. Once the user's code loads, the copy button turns on. Copying puts the code on the
 * clipboard and shares it through a chooser with the settings' message and link. When the user has
 * no code, the screen shows a toast and "N/A" and keeps copy and share off.
 */
package com.valrino.app

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import com.valrino.app.RewardsTestSupport.context
import com.valrino.app.RewardsTestSupport.fresh
import com.valrino.app.RewardsTestSupport.idle
import com.valrino.app.RewardsTestSupport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ReferActivityTest : RewardsTest() {
    /**
     * A bare JSON member with no braces, spliced into each seed. The bonus 25 feeds the
     * description, and the message and link feed the shared text.
     */
    private val settings = """"app_controls": {"settings": {"referral_bonus_amount": 25,
        "refer_message": "Play tournaments with me!", "app_link": "https://valrino.example/app"}}"""

    @Test
    fun showsCodeAndBonusCopiesSharesAndOpensTheList() {
        fresh("""{$settings, "users": {"u1": {"name": "Ali", "myReferCode": "ALI777"}}}""", "u1")
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        profile.findViewById<android.view.View>(R.id.layout_refer_earn).performClick()
        val opened = shadowOf(profile).nextStartedActivity
        assertEquals(ReferActivity::class.java.name, opened.component?.className)
        val activity = Robolectric.buildActivity(ReferActivity::class.java, opened).setup().get()
        val copy = activity.findViewById<ImageButton>(R.id.button_copy_code)
        // The copy button turns on only after the code has loaded, so it serves as the ready
        // signal.
        waitUntil("code") { copy.isEnabled }

        assertEquals("ALI777", activity.findViewById<TextView>(R.id.text_refer_code).text.toString())
        assertTrue(activity.findViewById<TextView>(R.id.text_refer_description).text.contains("earn 25 coins"))
        copy.performClick()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("ALI777", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Referral code copied!", ShadowToast.getTextOfLatestToast())

        // The share goes through a chooser, so the text is read from the send intent it wraps.
        activity.findViewById<Button>(R.id.button_refer_now).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The untyped getParcelableExtra is deprecated on newer APIs but still reads the wrapped
        // intent.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The text is the message, a blank line, the code line, a blank line, and the download
        // line with the link on its own line.
        assertEquals("Play tournaments with me!\n\nUse my referral code: ALI777\n\nDownload the app now:\nhttps://valrino.example/app",
            send.getStringExtra(Intent.EXTRA_TEXT))

        activity.findViewById<Button>(R.id.button_refer_list).performClick()
        assertEquals(ReferListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun copyAndShareStayOffWithoutACode() {
        // The seeded user has no myReferCode, which triggers the toast and the disabled buttons.
        fresh("""{$settings, "users": {"u1": {"name": "Ali"}}}""", "u1")
        val activity = Robolectric.buildActivity(ReferActivity::class.java).setup().get()
        waitUntil("toast") { ShadowToast.getTextOfLatestToast() == "Could not find refer code" }
        // Idling after the toast lets any view updates queued with it run before the checks.
        idle()
        assertEquals("N/A", activity.findViewById<TextView>(R.id.text_refer_code).text.toString())
        assertFalse(activity.findViewById<ImageButton>(R.id.button_copy_code).isEnabled)
        assertFalse(activity.findViewById<Button>(R.id.button_refer_now).isEnabled)
    }
}
