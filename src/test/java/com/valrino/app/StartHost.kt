package com.valrino.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.google.firebase.firestore.FirestoreStore
import com.valrino.stubs.StandInServers
import com.valrino.stubs.TournamentStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start: runs the app in Robolectric, its host, from the launcher SplashActivity with the
 * stand-ins up. It does the host's part only: creates each activity the app starts and advances
 * the clock; it prints each screen reached and saves a screenshot of it under target/screens/.
 * Run it with the README's start command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartHost {
    @Test
    fun start() {
        StandInServers.start()
        FirestoreStore.reset()
        // Paths are relative to the working directory the run is started from.
        FirestoreStore.load(File("stubs/data/firestore.json").readText())
        TournamentStandIn.load(File("stubs/data/tournament.json").readText())
        val out = File("target/screens").apply { mkdirs() }
        var intent: Intent? = Intent().setClassName("com.valrino.app", SplashActivity::class.java.name)
        var screen = 0
        // At most 10 screens, so two activities that keep starting each other cannot loop forever.
        while (intent != null && screen < 10) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            screen++
            var next: Intent? = null
            for (step in 0 until 50) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                Thread.sleep(20)
                next = shadowOf(activity).nextStartedActivity
                // Intents without a component, such as a link to view, are not screens this host
                // can build, so they are dropped.
                if (next != null && next.component != null) break
                next = null
            }
            save(activity, File(out, "%02d-%s.png".format(screen, type.simpleName)))
            println("Screen $screen: ${type.simpleName}")
            intent = next
        }
    }

    private fun save(activity: Activity, file: File) {
        val view = activity.window.decorView
        // At least 1 × 1, because createBitmap rejects a zero width or height before the first
        // layout.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
