/*
 * Tests the match info screen for a duo match that has already started: the rules text,
 * participants grouped by team, and the winning-screenshot upload. The match arrives as a parcel
 * extra, participants come from the tournament API, and the image host key comes from
 * app_controls/api_keys. The upload runs from the button through an image pick result to the image
 * host. It ends in a Firestore document under the card and the match, which the test reads back.
 */
package com.valrino.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.valrino.app.MatchTestSupport.USER
import com.valrino.app.MatchTestSupport.item
import com.valrino.app.MatchTestSupport.waitFor
import com.valrino.app.models.UpcomingMatch
import com.valrino.stubs.ImageHostStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class MatchInfoActivityTest {
    @After
    fun tearDown() = MatchTestSupport.tearDown()

    @Test
    fun showsRulesAndTeamsAndUploadsTheWinningScreenshot() {
        // Participants are listed out of slot order (2, 1, 3) and mix one team, Wolves, with a
        // SOLO entry.
        MatchTestSupport.setUp("""{"users": {"$USER": {"name": "Ali"}}, "app_controls": {"api_keys": {"imgbbKey": "${ImageHostStandIn.KEY}"}}}""",
            """{"participants": {"d1": [{"slotNumber": 2, "ign": "Zed", "teamName": "Wolves"}, {"slotNumber": 1, "ign": "Ali", "teamName": "Wolves", "userId": "$USER"},
                {"slotNumber": 3, "ign": "Lone", "teamName": "SOLO"}]}}""")
        // The Kotlin literal holds a backslash followed by n, not a newline, and the screen must
        // turn it into a real line break, as asserted next. The start time lies ten minutes in the
        // past.
        val match = UpcomingMatch(id = "d1", matchType = "DUO", title = "Duo Cup", rules = "No hacks\\nNo teaming",
            matchTime = Timestamp(Date(System.currentTimeMillis() - 10 * 60_000)))
        val activity = Robolectric.buildActivity(MatchInfoActivity::class.java, Intent(MatchTestSupport.app, MatchInfoActivity::class.java)
            .putExtra("MATCH_DATA", match).putExtra("GAME_CARD_ID", "br")).setup().get()
        assertEquals("No hacks\nNo teaming", activity.findViewById<TextView>(R.id.tv_match_rules).text.toString())

        val participants = activity.findViewById<RecyclerView>(R.id.rv_participants)
        waitFor("participants") { participants.visibility == View.VISIBLE }
        val team = participants.item(0)
        assertEquals("Wolves", team.findViewById<TextView>(R.id.tv_team_name).text.toString())
        val rows = team.findViewById<LinearLayout>(R.id.layout_players_list)
        // Within a team, players are ordered by slot, so Ali at slot 1 comes before Zed even
        // though Zed was listed first.
        assertEquals(listOf("Slot 1: Ali", "Slot 2: Zed"), (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() })
        // The SOLO entry is its own item at position 1 and shows only the IGN.
        assertEquals("IGN: Lone", participants.item(1).findViewById<TextView>(R.id.tv_participant_ign).text.toString())

        // Uploading a winning screenshot: picked image -> image host -> uploaded_screenshots.
        val upload = activity.findViewById<Button>(R.id.btn_upload_screenshot)
        // The match started ten minutes ago, and the upload button is expected to be visible.
        assertEquals(View.VISIBLE, upload.visibility)
        upload.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        // The pick asks for an image through the external images content URI.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.data)
        val image = Uri.parse("content://media/external/images/media/7")
        // A 4x4 PNG gives the upload a small, real image.
        val png = java.io.ByteArrayOutputStream().also { android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // Registers the bytes for the content URI, so the screen's read of the picked image gets
        // the PNG.
        shadowOf(activity.contentResolver).registerInputStream(image, ByteArrayInputStream(png))
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(image))
        // The button text turns to "Uploaded ✓" once the upload has finished.
        waitFor("uploaded") { upload.text.toString() == "Uploaded \u2713" }
        // The path uses the GAME_CARD_ID extra "br" and the match id "d1".
        val task = FirebaseFirestore.getInstance().collection("matches").document("br").collection("match_info").document("d1")
            .collection("uploaded_screenshots").get()
        // Idling the main looper lets the query task complete before its result is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val saved = task.result.documents.single()
        assertEquals(USER, saved.getString("userId"))
        // The stored imageUrl ends in an id the image host holds, which ties the document to the
        // uploaded image.
        assertTrue(ImageHostStandIn.images.containsKey(saved.getString("imageUrl")!!.substringAfterLast('/')))
    }
}
