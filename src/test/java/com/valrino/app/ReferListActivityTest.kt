/*
 * Robolectric tests for the referral list, seeded with a 50-coin bonus and a user with 100 deposit
 * coins. Each test opens the list, waits until either the rows or the empty view appear, and then
 * claims rewards. A claim is checked again against the store as it is now, not as the list loaded
 * it. A claim adds the bonus once and marks the referral claimed, and with the bonus setting
 * missing nothing is claimed.
 */
package com.valrino.app

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirestoreStore
import com.valrino.app.RewardsTestSupport.doc
import com.valrino.app.RewardsTestSupport.fresh
import com.valrino.app.RewardsTestSupport.row
import com.valrino.app.RewardsTestSupport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ReferListActivityTest : RewardsTest() {
    /**
     * rewardCoins is seeded as 0 for every referral; joined and claimed decide the row's status
     * and button.
     */
    private fun referral(name: String, joined: Boolean, claimed: Boolean) =
        """{"referredUserName": "$name", "rewardCoins": 0, "hasPaidMatchJoined": $joined, "isClaimed": $claimed}"""

    /**
     * The 50-coin bonus and the 100 deposit make a successful claim end at 150.
     */
    private fun data(referrals: String) = """{"app_controls": {"settings": {"referral_bonus_amount": 50}},
        "users": {"u1": {"name": "Ali", "depositBalance": 100, "__collections": {"myReferrals": {$referrals}}}}}"""

    /**
     * The wait ends on whichever of the list or the empty view becomes visible, so an empty store
     * does not hang it.
     */
    private fun open(): Pair<ReferListActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(ReferListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_referrals)
        waitUntil("referrals") { list.visibility == View.VISIBLE || activity.findViewById<View>(R.id.layout_no_referrals).visibility == View.VISIBLE }
        return activity to list
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun claimingAJoinedFriendAddsTheBonusOnceAndStaysClaimed() {
        // Bilal is ready to claim; Sara has not joined a paid match yet.
        fresh(data(""""f1": ${referral("Bilal", true, false)}, "f2": ${referral("Sara", false, false)}"""), "u1")
        val (_, list) = open()
        val bilal = row(list, 0)
        assertEquals("Bilal", bilal.text(R.id.text_referred_user_name))
        assertEquals("Ready to Claim", bilal.text(R.id.text_claim_status))
        assertEquals("No Match Yet", row(list, 1).text(R.id.text_match_status))

        bilal.findViewById<Button>(R.id.button_claim_reward).performClick()
        waitUntil("claim") { ShadowToast.getTextOfLatestToast() == "Successfully claimed 50 coins for Bilal!" }
        // 100 seeded coins plus the 50 bonus give 150.
        assertEquals(150L, doc("users/u1").getLong("depositBalance"))
        assertEquals(true, doc("users/u1/myReferrals/f1").getBoolean("isClaimed"))
        assertEquals("REWARD CLAIMED", row(list, 0).text(R.id.text_claimed_status))

        // Reopening reads the stored state again: the row is "Claimed", the button is gone, and it
        // shows +50 instead of the seeded 0.
        val (_, again) = open()
        assertEquals("Claimed", row(again, 0).text(R.id.text_claim_status))
        assertEquals(View.GONE, row(again, 0).findViewById<View>(R.id.button_claim_reward).visibility)
        assertEquals("+50", row(again, 0).text(R.id.text_reward_coins))
    }

    @Test
    fun refusesFriendsNotJoinedAndRewardsAlreadyClaimedAndShowsTheEmptyView() {
        fresh(data(""""f1": ${referral("Bilal", true, false)}, "f2": ${referral("Sara", false, false)},
            "f3": ${referral("Zara", true, true)}"""), "u1")
        val (_, list) = open()
        val sara = row(list, 1).findViewById<Button>(R.id.button_claim_reward)
        // A friend who has not joined gets a disabled button with this text, and an already
        // claimed friend gets no button.
        assertEquals("WAITING FOR MATCH", sara.text.toString())
        assertFalse(sara.isEnabled)
        assertEquals(View.GONE, row(list, 2).findViewById<View>(R.id.button_claim_reward).visibility)

        // The store changes after the list loaded: the claim is checked again against it.
        FirestoreStore.load("""{"users": {"u1": {"__collections": {"myReferrals": {"f1": ${referral("Bilal", false, false)}}}}}}""")
        // The button is still enabled from the loaded list, so the refusal must come from reading
        // the store again.
        row(list, 0).findViewById<Button>(R.id.button_claim_reward).performClick()
        waitUntil("not joined") { ShadowToast.getTextOfLatestToast() == "Referred user hasn't joined a paid match yet." }
        FirestoreStore.load("""{"users": {"u1": {"__collections": {"myReferrals": {"f1": ${referral("Bilal", true, true)}}}}}}""")
        row(list, 0).findViewById<Button>(R.id.button_claim_reward).performClick()
        waitUntil("already claimed") { ShadowToast.getTextOfLatestToast() == "Reward already claimed!" }
        assertEquals("REWARD CLAIMED", row(list, 0).text(R.id.text_claimed_status))
        // Neither refused claim changed the balance.
        assertEquals(100L, doc("users/u1").getLong("depositBalance"))

        // Reseeding with no referrals must show the empty view.
        fresh(data(""), "u1")
        val (empty, _) = open()
        assertTrue(empty.findViewById<View>(R.id.layout_no_referrals).visibility == View.VISIBLE)
    }

    @Test
    fun noClaimWhileTheBonusAmountIsMissing() {
        // Removing the bonus key leaves the settings map empty, so the claim is refused and
        // isClaimed stays false.
        fresh(data(""""f1": ${referral("Bilal", true, false)}""").replace(""""referral_bonus_amount": 50""", ""), "u1")
        val (_, list) = open()
        row(list, 0).findViewById<Button>(R.id.button_claim_reward).performClick()
        waitUntil("refused") { ShadowToast.getTextOfLatestToast() == "Referral bonus settings not found!" }
        assertEquals(false, doc("users/u1/myReferrals/f1").getBoolean("isClaimed"))
    }
}
