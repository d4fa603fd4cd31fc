/*
 * Drives the leaderboard screen and its fragment under Robolectric against a seeded users
 * collection, checking ranking, hidden players, the empty state and navigation. users builds the
 * seed JSON, each test passes it to fresh together with "u1", and then the screen is built.
 * waitUntil runs the looper until the list or the empty text becomes visible. Assertions read the
 * rendered rows through row, so they check what the adapter bound. The last test passes as long as
 * nothing throws.
 */
package com.valrino.app

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.valrino.app.RewardsTestSupport.fresh
import com.valrino.app.RewardsTestSupport.idle
import com.valrino.app.RewardsTestSupport.row
import com.valrino.app.RewardsTestSupport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LeaderboardActivityTest : RewardsTest() {
    /**
     * Builds a users map u1..u[count] in which player i has i*10 won coins, so a higher number
     * always means more winnings. A player in [hidden] gets hideFromLeaderboard true. For count 2
     * and hidden {1}, u1 is hidden with 10 coins and u2 is visible with 20.
     */
    private fun users(count: Int, hidden: Set<Int>) = (1..count).joinToString(",", "{\"users\": {", "}}") { i ->
        "\"u$i\": {\"name\": \"Player $i\", \"totalWonCoins\": ${i * 10}, \"hideFromLeaderboard\": ${i in hidden}}"
    }

    @Test
    fun topThirtyByWinningsWithoutHiddenPlayersRankedWithMedalsAndBottomNavigation() {
        // 32 players; the top 30 are fetched (Player 32 .. Player 3) and Player 31 hides himself.
        fresh(users(32, setOf(31)), "u1")
        val activity = Robolectric.buildActivity(LeaderboardActivity::class.java).setup().get()
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.leaderboardRecyclerView)
        // The rows arrive asynchronously and the list turns visible only once they are bound, so
        // assertions made before this would see an empty adapter.
        waitUntil("rows") { list.visibility == View.VISIBLE }

        // 30 fetched players minus the hidden Player 31 leaves 29 rows.
        assertEquals(29, list.adapter!!.itemCount)
        val medals = listOf(R.drawable.positions1, R.drawable.postions2, R.drawable.positions3)
        // The expected rows 0..3 skip Player 31 between 32 and 30, and winnings show as the plain
        // number i*10.
        listOf("Player 32" to "320", "Player 30" to "300", "Player 29" to "290", "Player 28" to "280").forEachIndexed { i, (name, coins) ->
            val r = row(list, i)
            assertEquals(name, r.findViewById<TextView>(R.id.tvPlayerName).text.toString())
            assertEquals(coins, r.findViewById<TextView>(R.id.tvWinnings).text.toString())
            val medal = r.findViewById<ImageView>(R.id.ivRankMedal)
            // Positions 0..2 get a medal image from medals, in that order. From position 3 on, the
            // medal is gone and a rank text takes its place, so index 3 shows "#4".
            if (i < 3) {
                assertEquals(View.VISIBLE, medal.visibility)
                assertEquals(medals[i], shadowOf(medal.drawable).createdFromResId)
            } else {
                assertEquals(View.GONE, medal.visibility)
                assertEquals("#4", r.findViewById<TextView>(R.id.tvRankNumber).text.toString())
            }
        }
        // The last row, index 28, is Player 3 with rank #29, which shows that Player 1 and Player
        // 2 fell outside the 30 fetched.
        assertEquals("Player 3", row(list, 28).findViewById<TextView>(R.id.tvPlayerName).text.toString())
        assertEquals("#29", row(list, 28).findViewById<TextView>(R.id.tvRankNumber).text.toString())

        // Selecting the profile tab must start ProfileActivity, read back as the next started
        // intent.
        activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation)
            .selectedItemId = R.id.nav_profile
        assertEquals(ProfileActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun emptyTextWhenEveryPlayerIsHidden() {
        // Both players are hidden, so there are users but none may be shown.
        fresh(users(2, setOf(1, 2)), "u1")
        val activity = Robolectric.buildActivity(LeaderboardActivity::class.java, Intent()).setup().get()
        val empty = activity.findViewById<TextView>(R.id.tvEmpty)
        waitUntil("empty text") { empty.visibility == View.VISIBLE }
        assertEquals("No players yet", empty.text.toString())
        // With no rows, the list is hidden rather than shown empty.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.leaderboardRecyclerView).visibility)
    }

    @Test
    fun fragmentLeftBeforeItsReplyLands() {
        fresh(users(2, emptySet()), "u1")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = LeaderboardFragment()
        // commitNow adds and then removes the fragment synchronously, before the looper has
        // delivered the leaderboard reply.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        host.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        // Running the looper lets the reply land after the fragment is gone; the test passes if
        // that delivery throws nothing.
        idle()
    }
}
