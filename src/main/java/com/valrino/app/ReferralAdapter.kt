/*
 * Binds a fixed list of Referral records to RecyclerView rows, one row per list entry.
 * onCreateViewHolder inflates item_referral, and ReferralViewHolder looks up its child views once.
 * onBindViewHolder then fills a reused holder from the referral at that position. Each row takes
 * one of three claim states, checked in order: claimed, match joined but unclaimed, or waiting.
 * Only the joined-but-unclaimed state wires the button to the constructor's callback, which
 * receives that row's Referral.
 */
package com.valrino.app

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class ReferralAdapter(
    private val referrals: List<Referral>,
    private val onClaimClickListener: (Referral) -> Unit
) : RecyclerView.Adapter<ReferralAdapter.ReferralViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReferralViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_referral, parent, false)
        return ReferralViewHolder(view)
    }

    override fun onBindViewHolder(holder: ReferralViewHolder, position: Int) {
        val referral = referrals[position]

        // Takes the first character of the name and uppercases it, so "riya" shows "R"; an empty
        // name falls back to "?".
        val initial = referral.referredUserName.firstOrNull()?.toString()?.uppercase() ?: "?"
        holder.userInitial.text = initial
        holder.referredUserName.text = referral.referredUserName
        holder.rewardCoins.text = "+${referral.rewardCoins}"
        
        // Update progress status
        if (referral.hasPaidMatchJoined) {
            holder.matchStatus.text = "Match Joined"
            holder.matchStatus.setTextColor(Color.parseColor("#4CAF50"))
        } else {
            holder.matchStatus.text = "No Match Yet"
            holder.matchStatus.setTextColor(Color.parseColor("#FF5252"))
        }

        // Reset button
        holder.claimButton.setOnClickListener(null)

        // Handle Claim States
        if (referral.isClaimed) {
            holder.claimButton.visibility = View.GONE
            holder.claimedStatus.visibility = View.VISIBLE
            holder.claimedStatus.text = "REWARD CLAIMED"
            holder.claimStatus.text = "Claimed"
            holder.claimStatus.setTextColor(Color.parseColor("#00E676"))
        } else if (referral.hasPaidMatchJoined) {
            holder.claimButton.visibility = View.VISIBLE
            holder.claimedStatus.visibility = View.GONE
            holder.claimButton.text = "CLAIM REWARD"
            holder.claimButton.isEnabled = true
            holder.claimButton.alpha = 1.0f
            holder.claimStatus.text = "Ready to Claim"
            holder.claimStatus.setTextColor(Color.parseColor("#FFD700"))
            
            // The lambda captures the referral from this bind, so a click reports the row
            // currently shown, not one from an earlier binding.
            holder.claimButton.setOnClickListener {
                onClaimClickListener(referral)
            }
        } else {
            holder.claimButton.visibility = View.VISIBLE
            holder.claimedStatus.visibility = View.GONE
            holder.claimButton.text = "WAITING FOR MATCH"
            // Disabled and half-transparent, so the button stays visible but ignores taps until a
            // match is joined.
            holder.claimButton.isEnabled = false
            holder.claimButton.alpha = 0.5f
            holder.claimStatus.text = "Waiting"
            holder.claimStatus.setTextColor(Color.parseColor("#FF9800"))
        }
    }

    override fun getItemCount(): Int = referrals.size

    class ReferralViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val userInitial: TextView = itemView.findViewById(R.id.text_user_initial)
        val referredUserName: TextView = itemView.findViewById(R.id.text_referred_user_name)
        val rewardCoins: TextView = itemView.findViewById(R.id.text_reward_coins)
        val matchStatus: TextView = itemView.findViewById(R.id.text_match_status)
        val claimStatus: TextView = itemView.findViewById(R.id.text_claim_status)
        val claimButton: Button = itemView.findViewById(R.id.button_claim_reward)
        val claimedStatus: TextView = itemView.findViewById(R.id.text_claimed_status)
    }
}
