package com.valrino.app.support

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.media.MediaRecorder
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.valrino.app.R
import com.valrino.stubs.SupportApiStandIn
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class SupportChatActivityTest : SupportTestSupport() {
    private lateinit var activity: SupportChatActivity
    private lateinit var list: RecyclerView
    private lateinit var conversationId: String

    /**
     * Starts a conversation whose opening text is "Deposit not received", then opens the chat with
     * the conversation_id and manager_name extras the activity reads.
     */
    private fun openChat() {
        conversationId = startConversation("Deposit not received")
        val intent = Intent(context, SupportChatActivity::class.java).putExtra("conversation_id", conversationId)
            .putExtra("manager_name", "Payments")
        activity = Robolectric.buildActivity(SupportChatActivity::class.java, intent).setup().get()
        list = activity.findViewById(R.id.support_recyclerMessages)
        // The single row expected here is the opening message, which the first test asserts on.
        waitFor("the first message") { list.adapter!!.itemCount == 1 }
    }

    /**
     * The status line has no id of its own: it is the second child of the layout holding the
     * manager name, and reads "Typing..." or "Online" in these tests.
     */
    private fun status() = (activity.findViewById<TextView>(R.id.support_chat_tvManagerName).parent as LinearLayout).getChildAt(1) as TextView

    private fun adminTyping(typing: Boolean) = api("PUT", "messages.php", JSONObject().put("conversation_id", conversationId)
        .put("role", "admin").put("is_typing", if (typing) 1 else 0))

    private fun sent(type: String) = SupportApiStandIn.messages.lastOrNull { it.getString("message_type") == type && it.getString("sender_type") == "user" }

    /** Picks a file through the attachment menu (0 image, 1 video, 2 document) as the system picker would answer. */
    private fun pick(option: Int, name: String, bytes: ByteArray) {
        // The bytes go to a real file in the cache dir so that the Uri handed back points at
        // readable content.
        val file = File(context.cacheDir, name).apply { writeBytes(bytes) }
        activity.findViewById<View>(R.id.support_btnAttach).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, option, option.toLong())
        // The picker request the attach menu started is answered with RESULT_OK and the file's
        // Uri; receiveResult matches it to that request.
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    private fun lastRow() = row(list, list.adapter!!.itemCount - 1)

    @Test
    fun showsRepliesMarksThemReadSendsTextAndTyping() {
        openChat()
        assertEquals("Deposit not received", row(list, 0).text(R.id.support_tvMessage))
        // The admin reply arrives as a second row, after which the screen must mark it read on the
        // server: is_read on the message and unread_user back to 0.
        adminReply(conversationId, "Please share the receipt")
        waitFor("the reply") { list.adapter!!.itemCount == 2 }
        assertEquals("Please share the receipt", row(list, 1).text(R.id.support_tvMessage))
        val conv = SupportApiStandIn.conversation(conversationId)!!
        waitFor("the reply marked read") { SupportApiStandIn.messages.last().getBoolean("is_read") && conv.getInt("unread_user") == 0 }

        val input = activity.findViewById<EditText>(R.id.support_etMessage)
        // Only setting the text, without any send, is expected to raise the user's typing flag on
        // the conversation.
        input.setText("Here it is")
        waitFor("the typing flag") { conv.getInt("is_typing_user") == 1 }
        waitFor("the send button") { activity.findViewById<View>(R.id.support_btnSend).visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.support_btnSend).performClick()
        waitFor("the message sent") { sent("text")?.getString("message") == "Here it is" }
        // After the send, the typing flag is cleared and the conversation's last_message is the
        // sent text.
        waitFor("typing stopped") { conv.getInt("is_typing_user") == 0 }
        assertEquals("Here it is", conv.getString("last_message"))
        // Three rows: the opening message, the admin reply and the one just sent.
        waitFor("the sent message shown") { list.adapter!!.itemCount == 3 && lastRow().text(R.id.support_tvMessage) == "Here it is" }

        // The header status follows the admin's flag both ways: 1 gives "Typing..." and 0 gives
        // "Online".
        adminTyping(true)
        waitFor("Typing...") { status().text == "Typing..." }
        adminTyping(false)
        waitFor("Online") { status().text == "Online" }
    }

    @Test
    fun sendsAnImageAndShowsItInTheViewer() {
        openChat()
        // An 8 by 8 PNG encoded in memory, so a valid image is picked.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        pick(0, "photo.png", png)
        waitFor("the image message") { sent("image") != null }
        val url = sent("image")!!.getString("attachment_url")
        assertTrue(SupportApiStandIn.uploads.containsKey(url.substringAfterLast('/')))
        // "Sending..." in the time field marks a pending row; once it changes, the row shows the
        // stored message.
        waitFor("the image row") { list.adapter!!.itemCount == 2 && lastRow().text(R.id.support_tvTime) != "Sending..." }
        val image = lastRow().findViewById<ImageView>(R.id.support_imgAttachment)
        assertEquals(View.VISIBLE, image.visibility)
        image.performClick()
        val viewer = ShadowDialog.getLatestDialog()
        assertTrue(viewer.isShowing)
        assertTrue(viewer.findViewById<View>(R.id.support_fullscreenImage) != null)
    }

    @Test
    fun sendsAndPlaysVideosDownloadingThoseNotYetStored() {
        openChat()
        // The app's own splash video is used so the picked bytes are a real MP4.
        val mp4 = context.resources.openRawResource(R.raw.splash_video).use { it.readBytes() }
        pick(1, "clip.mp4", mp4)
        waitFor("the video message") { sent("video") != null }
        // The user's own video is shown with the play overlay, and tapping it opens the
        // full-screen video dialog.
        waitFor("the video row") { list.adapter!!.itemCount == 2 && lastRow().findViewById<View>(R.id.support_playOverlay).visibility == View.VISIBLE }
        lastRow().findViewById<View>(R.id.support_videoContainer).performClick()
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.support_fullscreenVideo) != null)
        ShadowDialog.getLatestDialog().dismiss()

        val url = adminUpload("match.mp4", mp4)
        adminReply(conversationId, "Sent a video", "video", url)
        waitFor("the admin's video") { list.adapter!!.itemCount == 3 }
        // An admin video not yet stored on the device shows the download overlay instead of the
        // play one.
        assertEquals(View.VISIBLE, lastRow().findViewById<View>(R.id.support_downloadOverlay).visibility)
        lastRow().findViewById<View>(R.id.support_videoContainer).performClick()
        // Downloads are expected under the app's external Movies dir, in SupportVideos, named
        // after the URL's last segment.
        val stored = File(File(activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "SupportVideos"), url.substringAfterLast('/'))
        waitFor("the download") { stored.isFile && ShadowDialog.getLatestDialog().isShowing }
        assertArrayEquals(mp4, stored.readBytes())
        // After the download the same row switches to the play overlay.
        assertEquals(View.VISIBLE, lastRow().findViewById<View>(R.id.support_playOverlay).visibility)
    }

    @Test
    fun sendsAndDownloadsDocumentsAndDropsAFailedUpload() {
        openChat()
        // An empty file is refused with a toast and adds no row, so the count stays at the opening
        // message's 1.
        pick(2, "empty.pdf", ByteArray(0))
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "Upload failed: Empty file" }
        assertEquals(1, list.adapter!!.itemCount)

        pick(2, "receipt.pdf", "%PDF-1.4 receipt".toByteArray())
        waitFor("the document message") { sent("file") != null }
        waitFor("the document row") { list.adapter!!.itemCount == 2 }

        val terms = "%PDF-1.4 terms".toByteArray()
        val url = adminUpload("terms.pdf", terms)
        adminReply(conversationId, "Sent a document", "file", url)
        waitFor("the admin's document") { list.adapter!!.itemCount == 3 }
        // A document row shows the file name taken from the URL's last segment.
        assertEquals(url.substringAfterLast('/'), lastRow().text(R.id.support_tvDocName))
        lastRow().findViewById<View>(R.id.support_btnDocDownload).performClick()
        waitFor("the saved document") { ShadowToast.getTextOfLatestToast()?.startsWith("Saved to ") == true }
        // The toast's text after "Saved to " is the saved file's path, whose bytes must match the
        // admin's upload.
        assertArrayEquals(terms, File(ShadowToast.getTextOfLatestToast().removePrefix("Saved to ")).readBytes())
    }

    @Test
    fun recordsSendsAndPlaysAVoiceMessageAndTheHeaderStillUpdates() {
        // The permission is granted up front so the mic click starts recording at once.
        shadowOf(context as Application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        openChat()
        activity.findViewById<View>(R.id.support_btnMic).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.support_voiceRecordingOverlay).visibility)
        // The recorder is private to the activity and is read by reflection to reach its shadow.
        val recorder = SupportChatActivity::class.java.getDeclaredField("mediaRecorder").apply { isAccessible = true }.get(activity) as MediaRecorder
        // The shadow recorder writes nothing, so the M4A bytes are put at its output path as if
        // recorded.
        File(shadowOf(recorder).outputPath).writeBytes(M4A)
        activity.findViewById<View>(R.id.support_btnSendVoice).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.support_inputBar).visibility)
        waitFor("the voice message") { sent("audio") != null }
        val url = sent("audio")!!.getString("attachment_url")
        // Each uploads entry is a pair whose second part holds the stored bytes.
        assertArrayEquals(M4A, SupportApiStandIn.uploads[url.substringAfterLast('/')]!!.second)

        adminTyping(true)
        waitFor("Typing... after recording") { status().text == "Typing..." }

        // Registers a 4000 ms duration for the uploaded URL, which the seek bar's max must then
        // take on playback.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(4000, 0))
        waitFor("the voice row") { list.adapter!!.itemCount == 2 && lastRow().text(R.id.support_tvTime) != "Sending..." }
        lastRow().findViewById<View>(R.id.support_btnVoicePlay).performClick()
        waitFor("playback") { lastRow().findViewById<SeekBar>(R.id.support_voiceSeekBar).max == 4000 }
        val play = lastRow().findViewById<ImageView>(R.id.support_btnVoicePlay)
        // While playing, the row's button shows the pause icon.
        assertEquals(R.drawable.support_ic_pause, shadowOf(play.drawable).createdFromResId)
    }

    /** The recorder as a device has it: a stop right after the start, with no audio yet, throws. */
    @Implements(MediaRecorder::class)
    class ShadowEmptyRecorder : ShadowMediaRecorder() {
        @Implementation
        override fun stop() { throw RuntimeException("stop failed") }
    }

    /**
     * With ShadowEmptyRecorder, stop throws, as on a device when a recording is cancelled at once;
     * the recorder must still end up released.
     */
    @Test
    @Config(shadows = [ShadowEmptyRecorder::class])
    fun cancellingARecordingAtOnceReleasesTheRecorder() {
        shadowOf(context as Application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        openChat()
        activity.findViewById<View>(R.id.support_btnMic).performClick()
        val recorder = SupportChatActivity::class.java.getDeclaredField("mediaRecorder").apply { isAccessible = true }.get(activity) as MediaRecorder
        activity.findViewById<View>(R.id.support_btnCancelRecording).performClick()
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).state)
    }

    companion object {
        /** The smallest valid M4A file (an ftyp and an empty moov), as the recorder writes it. */
        val M4A: ByteArray = ("00000018667479704d344120000002004d34412069736f6d000000746d6f6f760000006c6d766864" +
            "000000000000000000000000000003e8000000000001000001000000000000000000000000010000000000000000" +
            "000000000000000100000000000000000000000000004000000000000000000000000000000000000000000000" +
            "000000000000000002")
            .chunked(2).map { it.toInt(16).toByte() }.toByteArray()
    }
}
