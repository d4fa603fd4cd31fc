package com.valrino.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirestoreStore
import com.valrino.app.utils.GlobalUserStatusManager
import com.valrino.app.utils.UserSessionManager
import com.valrino.stubs.ImageHostStandIn
import com.valrino.stubs.PushApiStandIn
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Shared setup for the wallet and store tests: a signed-in user with balances, the settings and methods. */
object WalletTestSupport {
    const val ME = "+923001111111"
    const val FRIEND = "+923002222222"

    /**
     * Each test starts from an empty store. The base documents load first and [extraJson] loads
     * after them, so a test can add documents to this fixture. The default "{}" adds nothing.
     */
    fun setUp(extraJson: String = "{}") {
        TestState.reset()
        val context: Context = RuntimeEnvironment.getApplication()
        FirestoreStore.load("""{
          "users": {
            "$ME": {"name": "Ali", "mobile": "$ME", "depositBalance": 100, "winningBalance": 1000},
            "$FRIEND": {"name": "Sara", "mobile": "$FRIEND", "depositBalance": 0, "winningBalance": 50, "oneSignalId": "sub-sara"}
          },
          "app_controls": {
            "settings": {"coins_share": true, "exchange_rate_amount": 1.5, "exchange_rate_currency": "PKR",
              "min_deposit_limit": 200, "min_withdrawal_limit": 300, "min_coins_sharing_limit": 100},
            "api_keys": {"imgbbKey": "${ImageHostStandIn.KEY}", "oneSignalAppId": "app-1", "oneSignalRestKey": "${PushApiStandIn.REST_KEY}"}
          },
          "deposit_methods": {
            "jazzcash": {"name": "JazzCash", "accountNumber": "03001234567", "note": "Send to Ali Khan", "enabled": true,
              "qrMethod": true, "qrlink": "https://api.imgbb.com/i/qr.jpg"},
            "easypaisa": {"name": "Easypaisa", "accountNumber": "03110000000", "enabled": false, "qrMethod": true}
          },
          "withdrawal_methods": {"settings": {"JazzCash": true, "Easypaisa": false}}
        }""")
        FirestoreStore.load(extraJson)
        // The session id and mobile are the same key as the users document, so anything the app
        // looks up by session id finds that document.
        UserSessionManager.saveUserSession(context, ME, ME, "Ali")
        // Android starts the app's content providers with it; Picasso finds its context through its own.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.valrino.app.com.squareup.picasso")
    }

    /** The status manager outlives a test (the sandbox is shared): stop it, so that the next test starts it anew. */
    fun tearDown() = GlobalUserStatusManager.stopListening()

    /** Idles the main looper until [condition] holds (network stand-ins answer on other threads). */
    fun waitUntil(what: String, condition: () -> Boolean) = TestState.waitUntil(what, condition = condition)

    /**
     * This is null until a toast has been shown.
     */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /**
     * The failure text carries the latest toast, so a timeout shows what appeared instead.
     */
    fun waitForToast(text: String) = waitUntil("toast \"$text\" (latest: ${toast()})") { toast() == text }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Idling after the click runs whatever the click posted to the main looper before the caller
     * checks the result.
     */
    fun Activity.click(id: Int) { findViewById<View>(id).performClick(); idle() }

    fun Activity.type(id: Int, value: String) = findViewById<TextView>(id).setText(value)

    /**
     * This waits by idling rather than blocking, since the task may complete through the main
     * looper. `result` throws when the task failed.
     */
    fun <T> await(task: Task<T>): T { waitUntil("Firestore task") { task.isComplete }; return task.result }

    /** The fields of the document at [path] (null when there is none). */
    fun doc(path: String) = TestState.doc(path)

    /** The documents of the collection at [path], as id to fields. */
    fun docs(path: String): Map<String, Map<String, Any?>> =
        await(FirebaseFirestore.getInstance().collection(path).get()).documents.associate { it.id to it.data!! }

    /**
     * This is null when no dialog was shown or the latest one lacks the view.
     */
    fun dialogText(id: Int): String? = ShadowDialog.getLatestDialog()?.findViewById<TextView>(id)?.text?.toString()

    /** A small picture file, as the gallery picker would return it. */
    fun screenshotResult(): Intent {
        // The file is removed when the JVM exits, not after each test.
        val file = File.createTempFile("screenshot", ".png").apply { deleteOnExit() }
        // An 8×8 picture is enough to be a real, decodable PNG.
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file)
        return Intent().setData(Uri.fromFile(file))
    }
}
