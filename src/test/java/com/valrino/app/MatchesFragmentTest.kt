/*
 * Tests the match list screen for one game card across its three tabs, and the join flows that
 * start from a card. start seeds USER's document in Firestore and the tournament API's matches and
 * participants, then builds MatchDetailsActivity. clickCard and pickSlots drive the dialogs, and
 * assertions read the latest dialog, toasts, the stored balance and the API's participant list.
 * Joins take the entry fee from depositBalance and give it back when the API refuses the slot. To
 * force that refusal, tests change server state mid-flow through TournamentStandIn.
 */
package com.valrino.app

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.firestore.FirebaseFirestore
import com.valrino.app.MatchTestSupport.USER
import com.valrino.app.MatchTestSupport.at
import com.valrino.app.MatchTestSupport.item
import com.valrino.app.MatchTestSupport.waitFor
import com.valrino.stubs.TournamentStandIn
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MatchesFragmentTest {
    @After
    fun tearDown() = MatchTestSupport.tearDown()

    /**
     * Holds the controller rather than the activity, because recreate swaps the instance.
     */
    private lateinit var controller: ActivityController<MatchDetailsActivity>
    /**
     * A getter, not a stored value: after controller.recreate() it returns the new activity, so
     * list() never reaches the destroyed one.
     */
    private val activity get() = controller.get()

    /**
     * Every match has an entry fee of 10 over 8 slots and starts an hour from now. Room id and
     * pass follow the id, such as R-m1 and pass-m1. [extra] is spliced after the last field, so it
     * must begin with a comma.
     */
    private fun match(id: String, type: String, extra: String = "") = """{"id": "$id", "gameCardId": "br", "title": "Match $id",
        "matchType": "$type", "map": "Bermuda", "entryFee": 10, "perKill": 5, "prizePool": 100, "totalPlayers": 8,
        "matchTime": "${at(60)}", "status": "Upcoming", "rules": "No hacks", "roomId": "R-$id", "roomPass": "pass-$id" $extra}"""

    /**
     * [user] fields go into USER's document, and [extraFirestore] goes after it inside users, so
     * it too must start with a comma. The default match m1 lists its prizes with 2nd before 1st.
     */
    private fun start(user: String = """"inGameName": "Ali", "inGameUid": "555", "mobile": "$USER", "depositBalance": 50""",
                      tournament: String = """{"upcoming": [${match("m1", "SOLO", """, "prizes": {"2nd": "30", "1st": "70"}""")}]}""",
                      extraFirestore: String = "") {
        MatchTestSupport.setUp("""{"users": {"$USER": {"name": "Ali", $user} $extraFirestore}}""", tournament)
        controller = Robolectric.buildActivity(MatchDetailsActivity::class.java,
            Intent(MatchTestSupport.app, MatchDetailsActivity::class.java).putExtra("GAME_CARD_ID", "br").putExtra("GAME_CARD_TITLE", "Battle Royale")).setup()
    }

    private fun list() = activity.findViewById<RecyclerView>(R.id.matchesRecyclerView)
    /**
     * Throws on a missing view, so a wrong id fails at once.
     */
    private fun text(view: View?, id: Int) = view!!.findViewById<TextView>(id).text.toString()
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()
    /**
     * The balance is read as any Number and widened to Long so it compares with Long literals.
     */
    private fun balance() = (MatchTestSupport.doc("users/$USER")!!["depositBalance"] as Number).toLong()

    /** Waits for the card at [position] to show [button], then clicks it. */
    private fun clickCard(position: Int, button: String) {
        // The label depends on whether USER has joined, so the test waits for the label and not
        // just for the item.
        waitFor("card button $button") { list().adapter!!.itemCount > position && text(list().item(position), R.id.join_button) == button }
        list().item(position).findViewById<View>(R.id.join_button).performClick()
        // The dialog can appear only after async work, hence the wait.
        waitFor("dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
    }

    /** Picks [slots] in the open slot dialog and submits. */
    private fun pickSlots(vararg slots: Int, then: () -> Unit = {}) {
        val d = dialog()
        val grid = d.findViewById<RecyclerView>(R.id.rv_slots)
        waitFor("slots") { grid.visibility == View.VISIBLE }
        // Slot numbers are 1-based and grid positions 0-based, so slot 1 is item 0.
        slots.forEach { grid.item(it - 1).performClick() }
        // [then] runs after the picks and before the submit, so a test can assert on the dialog or
        // change server state in between.
        then()
        d.findViewById<Button>(R.id.btn_submit_joining).performClick()
    }

    @Test
    fun eachTabListsItsMatchesAndRefreshesOnSocketEvents() {
        val sockets = TournamentStandIn.connections
        start(tournament = """{"upcoming": [${match("m1", "SOLO")}],
            "ongoing": [{"id": "o1", "gameCardId": "br", "title": "Live One", "matchType": "SOLO", "watchLink": "https://stream.example/live"},
                        {"id": "o2", "gameCardId": "br", "title": "Live Two", "matchType": "SOLO", "watchLink": " "}]}""")
        waitFor("upcoming") { list().adapter!!.itemCount == 1 && list().visibility == View.VISIBLE }
        assertEquals("Match m1", text(list().item(0), R.id.match_title))
        waitFor("the socket") { TournamentStandIn.connections > sockets }
        // The thread count must not rise during the socket refresh; a rise would mean a new
        // request queue.
        val threads = MatchTestSupport.volleyThreads()
        TournamentStandIn.add("upcoming", JSONObject(match("m2", "SOLO")))
        // The new card reads JOIN because USER has no participant entry in m2.
        waitFor("socket refresh") { list().adapter!!.itemCount == 2 && text(list().item(1), R.id.join_button) == "JOIN" }
        assertEquals("the refresh reuses the app's request queue", threads, MatchTestSupport.volleyThreads())

        activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_ongoing
        waitFor("ongoing") { list().adapter!!.itemCount == 2 && list().visibility == View.VISIBLE }
        assertEquals("Live One", text(list().item(0), R.id.ongoing_match_title))
        // o1's link opens as a view intent.
        list().item(0).findViewById<View>(R.id.watch_button).performClick()
        assertEquals("https://stream.example/live", shadowOf(activity).nextStartedActivity.dataString)
        // o2's watch link is only a space, which counts as no link and shows a toast.
        list().item(1).findViewById<View>(R.id.watch_button).performClick()
        assertEquals("Watch link not available", ShadowToast.getTextOfLatestToast())

        activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_results
        // No results were seeded, so the results tab shows the empty view.
        waitFor("empty results") { activity.findViewById<View>(R.id.emptyView).visibility == View.VISIBLE }
        assertEquals("No match results found 👀", activity.findViewById<TextView>(R.id.emptyText).text.toString())
    }

    @Test
    fun aRecreatedScreenListsItsMatchesAgain() {
        start()
        waitFor("upcoming") { list().adapter!!.itemCount == 1 }
        // recreate destroys and rebuilds the activity, and the new one must fetch and show the
        // list again.
        controller.recreate()
        waitFor("upcoming after recreation") { list().adapter!!.itemCount == 1 && list().visibility == View.VISIBLE }
    }

    @Test
    fun resultSheetRanksByWinningsThenKills() {
        // Asad and Bilal tie at 50 winnings, so kills decide between them. Chand has the most
        // kills but the lowest winnings.
        start(tournament = """{"results": [{"id": "r1", "gameCardId": "br", "matchTitle": "Final", "matchType": "SOLO", "results": {
            "a": {"ign": "Asad", "playerKills": 2, "playerWinnings": 50}, "b": {"ign": "Bilal", "playerKills": 5, "playerWinnings": 50},
            "c": {"ign": "Chand", "playerKills": 9, "playerWinnings": 10}}}]}""")
        activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_results
        waitFor("results") { list().adapter!!.itemCount == 1 }
        list().item(0).findViewById<View>(R.id.btn_show_full_result).performClick()
        val players = dialog().findViewById<RecyclerView>(R.id.rv_full_result_list)
        // The expected order is Bilal (50, 5 kills) #1, Asad (50, 2) #2 and Chand (10) #3, so
        // winnings outrank kills.
        assertEquals(listOf("#1 Bilal", "#2 Asad", "#3 Chand"), (0..2).map { "${text(players.item(it), R.id.tv_player_rank)} ${text(players.item(it), R.id.tv_player_name)}" })
    }

    @Test
    fun prizeDetailsListPositionsInOrderOrSayNone() {
        // m1's prizes are stored with 2nd first; m2 has none.
        start(tournament = """{"upcoming": [${match("m1", "SOLO", """, "prizes": {"2nd": "30", "1st": "70"}""")}, ${match("m2", "SOLO")}]}""")
        waitFor("matches") { list().adapter!!.itemCount == 2 }
        list().item(0).findViewById<View>(R.id.prize_pool_layout).performClick()
        val prizes = dialog().findViewById<LinearLayout>(R.id.prize_details_container)
        // The dialog sorts the positions and upper-cases them: "1ST:" then "2ND:".
        assertEquals(listOf("1ST:", "2ND:"), (0 until prizes.childCount).map { text(prizes.getChildAt(it), R.id.prize_position) })
        list().item(1).findViewById<View>(R.id.prize_pool_layout).performClick()
        val none = dialog().findViewById<LinearLayout>(R.id.prize_details_container).getChildAt(0) as TextView
        assertEquals("No prize details available.", none.text.toString())
    }

    @Test
    fun soloJoinTakesTheFeePostsTheJoinAndMarksTheReferral() {
        // REF1 links USER to +92300999, whose myReferrals entry for USER starts unpaid. Bob
        // already holds slot 2 of m1.
        start(user = """"inGameName": "Ali", "inGameUid": "555", "mobile": "$USER", "depositBalance": 50, "referredBy": "REF1"""",
            tournament = """{"upcoming": [${match("m1", "SOLO")}], "participants": {"m1": [{"slotNumber": 2, "userId": "+92300111", "ign": "Bob", "teamName": "SOLO"}]}}""",
            extraFirestore = """, "+92300999": {"myReferCode": "REF1", "accountNumber": "+92300999", "__collections": {"myReferrals": {"$USER": {"hasPaidMatchJoined": false}}}}""")
        clickCard(0, "JOIN")
        val d = dialog()
        pickSlots(1) {
            // 8 total players minus Bob's slot leaves 7 available.
            assertEquals("(7 slots available)", text(d.window!!.decorView, R.id.tv_available_slots_info))
            val grid = d.findViewById<RecyclerView>(R.id.rv_slots)
            // Bob's slot 2 is disabled.
            assertFalse(grid.item(1).isEnabled)
            // A SOLO join allows one slot, so picking slot 4 while slot 1 is selected is refused
            // with a toast, and the counter stays at 1/1.
            grid.item(3).performClick()
            assertEquals("You can only select 1 slots", ShadowToast.getTextOfLatestToast())
            assertEquals("Selected 1/1 slots", text(d.window!!.decorView, R.id.tv_slot_error_message))
        }
        waitFor("success") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_success_message) != null }
        assertEquals("Joined slot 1! Entry fee deducted.", text(dialog().window!!.decorView, R.id.tv_success_message))
        // 50 minus the entry fee of 10 is 40.
        assertEquals(40L, balance())
        // USER's entry is appended after Bob's, at index 1.
        val joined = TournamentStandIn.participants("m1").getJSONObject(1)
        assertEquals(listOf(USER, 1, "Ali"), listOf(joined.getString("userId"), joined.getInt("slotNumber"), joined.getString("ign")))
        // joinTime is sent in UTC, ending in Z.
        assertTrue(joined.getString("joinTime").endsWith("Z"))
        // A paid join flips the referrer's hasPaidMatchJoined to true.
        waitFor("referral") { MatchTestSupport.doc("users/+92300999/myReferrals/$USER")!!["hasPaidMatchJoined"] == true }
        // Once USER has joined, the card's button turns to ROOM DETAILS.
        waitFor("room details button") { text(list().item(0), R.id.join_button) == "ROOM DETAILS" }
    }

    @Test
    fun soloJoinRefusals() {
        // The user has no inGameUid, so JOIN opens the complete-profile dialog first. A balance of
        // 15 covers the fee of 10.
        start(user = """"inGameName": "Ali", "depositBalance": 15""")
        // Missing in-game UID: the complete-profile dialog, with its refusals.
        clickCard(0, "JOIN")
        val profile = dialog().window!!.decorView
        // Clearing the prefilled IGN shows that the IGN is checked before the UID.
        profile.findViewById<TextInputEditText>(R.id.et_ign).setText("")
        profile.findViewById<View>(R.id.btn_save_profile).performClick()
        assertEquals("Please enter your In-Game Name", text(profile, R.id.tv_profile_error))
        profile.findViewById<TextInputEditText>(R.id.et_ign).setText("Ali")
        profile.findViewById<View>(R.id.btn_save_profile).performClick()
        assertEquals("Please enter your In-Game UID", text(profile, R.id.tv_profile_error))
        profile.findViewById<TextInputEditText>(R.id.et_game_uid).setText("555")
        profile.findViewById<View>(R.id.btn_save_profile).performClick()
        // Saving a complete profile stores the UID and goes straight on to the slot dialog.
        waitFor("slot dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.rv_slots) != null }
        assertEquals("555", MatchTestSupport.doc("users/$USER")!!["inGameUid"])

        // The API refuses a slot taken meanwhile: the fee comes back and the error shows.
        FirebaseFirestore.getInstance().document("users/$USER").update("mobile", USER)
        // The slot is taken on the server after the pick but before the submit, so only the API
        // can refuse it.
        pickSlots(3) { TournamentStandIn.participants("m1").put(JSONObject().put("slotNumber", 3).put("userId", "+92300111")) }
        waitFor("refusal") { ShadowToast.getTextOfLatestToast() == "Failed: Slot 3 is already taken." }
        // The fee of 10 taken for the join is given back, so the balance returns to 15.
        waitFor("refund") { balance() == 15L }

        // Too little deposit: the low-balance dialog, whose "Add now" opens the wallet.
        FirebaseFirestore.getInstance().document("users/$USER").update("depositBalance", 4)
        // Closes the dialog left by the refused join, so the next click's dialog is the latest
        // one.
        dialog().dismiss()
        clickCard(0, "JOIN")
        val low = dialog().window!!.decorView
        // The fee of 10 minus a balance of 4 gives 6 more Diamonds.
        assertTrue(text(low, R.id.tv_low_balance_message).startsWith("You need 6 more Diamonds"))
        low.findViewById<View>(R.id.btn_add_now).performClick()
        val wallet = shadowOf(activity).nextStartedActivity
        assertEquals(WalletActivity::class.java.name, wallet.component?.className)
        // The wallet is told that the user came from a match join.
        assertTrue(wallet.getBooleanExtra("FROM_MATCH_JOIN", false))
    }

    @Test
    fun teamJoinWithItsRefusals() {
        // With PER_PLAYER slots, the duo costs 10 × 2 = 20 and needs 2 slots; the squad needs 4.
        val duo = match("d1", "DUO", """, "slotMode": "PER_PLAYER", "entryFeeMultiplier": 2""")
        val squad = match("s1", "SQUAD", """, "slotMode": "PER_PLAYER", "entryFeeMultiplier": 4""")
        // Five of the squad's 8 slots are taken, leaving 3.
        val five = (1..5).joinToString { """{"slotNumber": $it, "userId": "u$it", "teamName": "T"}""" }
        start(tournament = """{"upcoming": [$duo, $squad], "participants": {"s1": [$five]}}""")
        // A squad needs four slots and only three are left.
        clickCard(1, "JOIN")
        val squadDialog = dialog()
        // The shortage message appears only after the slot data loads, hence the wait. It reads 8
        // − 5 = 3 left against 4 needed.
        waitFor("slot info") { text(squadDialog.window!!.decorView, R.id.tv_slot_error_message).startsWith("Sorry") }
        assertEquals("Sorry, only 3 slots left. (Need 4)", text(squadDialog.window!!.decorView, R.id.tv_slot_error_message))
        squadDialog.dismiss()

        clickCard(0, "JOIN")
        // Picking two slots for the duo opens the team dialog.
        pickSlots(1, 2)
        waitFor("team dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.et_team_name)?.isShown == true }
        val team = dialog().window!!.decorView
        val submit = team.findViewById<View>(R.id.btn_submit_team)
        // Each submit fixes one field more, which shows the order of the checks: team name, then
        // teammate IGN, then teammate UID.
        submit.performClick()
        assertEquals("Please enter a Team Name.", text(team, R.id.tv_team_error))
        team.findViewById<TextInputEditText>(R.id.et_team_name).setText("Wolves")
        submit.performClick()
        assertEquals("Please enter In-Game Name for Player 2.", text(team, R.id.tv_team_error))
        team.findViewById<TextInputEditText>(R.id.et_teammate_ign).setText("Zed")
        submit.performClick()
        assertEquals("Please enter Game UID for Player 2.", text(team, R.id.tv_team_error))
        team.findViewById<TextInputEditText>(R.id.et_teammate_uid).setText("777")

        // The API refuses a slot taken meanwhile: the fee comes back.
        TournamentStandIn.participants("d1").put(JSONObject().put("slotNumber", 2).put("userId", "+92300111"))
        submit.performClick()
        // The refusal shows inside the team dialog, not as a toast.
        waitFor("refusal") { text(team, R.id.tv_team_error) == "Failed: Slot 2 is already taken." }
        // The fee of 20 was given back, so the balance is 50 again.
        assertEquals(50L, balance())

        // Removes the blocking entry, the only one in d1, so the same submit now succeeds.
        TournamentStandIn.participants("d1").remove(0)
        submit.performClick()
        waitFor("success") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_success_message) != null }
        assertEquals("Team 'Wolves' Joined successfully!", text(dialog().window!!.decorView, R.id.tv_success_message))
        // 50 minus the duo fee of 20 is 30.
        assertEquals(30L, balance())
        val players = TournamentStandIn.participants("d1")
        // Both players land in team Wolves: USER at slot 1 and the teammate at slot 2.
        assertEquals(listOf("Ali/1/Wolves", "Zed/2/Wolves"), (0..1).map { players.getJSONObject(it).let { p -> "${p.getString("ign")}/${p.getInt("slotNumber")}/${p.getString("teamName")}" } })
    }

    @Test
    fun roomDetailsOfJoinedMatchesWithCopyOrComingSoon() {
        // USER holds slot 1 in both matches, and m2 is given empty roomId and roomPass.
        start(tournament = """{"upcoming": [${match("m1", "SOLO")}, ${match("m2", "SOLO", """, "roomId": "", "roomPass": """"")}],
            "participants": {"m1": [{"slotNumber": 1, "userId": "$USER"}], "m2": [{"slotNumber": 1, "userId": "$USER"}]}}""")
        clickCard(0, "ROOM DETAILS")
        val room = dialog().window!!.decorView
        waitFor("room") { text(room, R.id.tvRoomId) == "Room ID: R-m1" }
        assertEquals("Room Pass: pass-m1", text(room, R.id.tvRoomPass))
        // Copying puts the pass on the clipboard and shows a toast.
        room.findViewById<View>(R.id.btnCopyRoomPass).performClick()
        assertEquals("Password Copied!", ShadowToast.getTextOfLatestToast())
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        assertEquals("pass-m1", clipboard.primaryClip!!.getItemAt(0).text.toString())
        clickCard(1, "ROOM DETAILS")
        val empty = dialog().window!!.decorView
        // Empty room details show as "Coming soon".
        waitFor("coming soon") { text(empty, R.id.tvRoomId) == "Room ID: Coming soon" }
    }
}
