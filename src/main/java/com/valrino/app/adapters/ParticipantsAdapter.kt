/*
 * Shows a mixed list of solo entrants and teams in one RecyclerView, picking a row layout from the
 * runtime class of each item. getItemViewType maps a Participant to the solo type and a Team to
 * the team type, and onCreateViewHolder inflates the matching binding for that type.
 * onBindViewHolder then dispatches on the holder class and casts the item at the same position
 * back to its model. updateData replaces the whole list and redraws every row.
 */
package com.valrino.app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valrino.app.R
import com.valrino.app.databinding.ItemSoloParticipantBinding
import com.valrino.app.databinding.ItemTeamParticipantBinding
import com.valrino.app.models.Participant
import com.valrino.app.models.Team

/**
 * The list is typed as Any, so the only check on its contents happens at runtime: every element
 * must be a Participant or a Team, or getItemViewType throws when that row is laid out.
 */
class ParticipantsAdapter(private var items: List<Any>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_SOLO = 1
        private const val TYPE_TEAM = 2
    }

    /**
     * Example: for [Participant, Team, Team], positions 0, 1 and 2 give types 1, 2 and 2, and
     * RecyclerView keeps separate recycled pools for the two types.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is Participant -> TYPE_SOLO
            is Team -> TYPE_TEAM
            else -> throw IllegalArgumentException("Invalid data type at position $position")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_SOLO -> {
                val binding = ItemSoloParticipantBinding.inflate(inflater, parent, false)
                SoloViewHolder(binding)
            }
            TYPE_TEAM -> {
                val binding = ItemTeamParticipantBinding.inflate(inflater, parent, false)
                TeamViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // These casts hold because the holder class was chosen from the view type of the item at
        // this same position; any other holder class binds nothing.
        when (holder) {
            is SoloViewHolder -> holder.bind(items[position] as Participant)
            is TeamViewHolder -> holder.bind(items[position] as Team, position)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The reference is swapped with no diffing, so all rows rebind and any item animation is lost.
     */
    fun updateData(newItems: List<Any>) {
        items = newItems
        notifyDataSetChanged()
    }

    inner class SoloViewHolder(val binding: ItemSoloParticipantBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(participant: Participant) {
            binding.tvSlotNumberParticipant.text = "Slot ${participant.slotNumber}"
            binding.tvParticipantIgn.text = "IGN: ${participant.ign}"
        }
    }

    inner class TeamViewHolder(val binding: ItemTeamParticipantBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(team: Team, position: Int) {
            // The team number comes from the adapter position, not from the Team, so it counts
            // solo rows too: a team at position 3 after three solo rows shows "Team #4".
            binding.tvTeamNumber.text = "Team #${position + 1}"
            binding.tvTeamName.text = team.teamName
            // The player rows below are rebuilt from scratch on every bind, because a recycled
            // holder would otherwise keep the previous team's rows in its container.
            binding.tvTotalSlots.text = "Total Slots: ${team.players.size}"

            // Step 1: Original list ko khali karein
            binding.layoutPlayersList.removeAllViews()

            // Step 2: Players ko slot number ke hisaab se sort karein
            val sortedPlayers = team.players.sortedBy { it.slotNumber }

            // Step 3: Sorted players ko ek-ek karke list mein add karein
            sortedPlayers.forEach { player ->
                val playerTextView = TextView(itemView.context).apply {
                    text = "Slot ${player.slotNumber}: ${player.ign}"
                    textSize = 14f
                    setTextColor(itemView.context.getColor(R.color.black))

                    // Styling
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // Four density-independent units converted to pixels and truncated, e.g. 4
                        // × 2.75 = 11.0 gives 11 px.
                        topMargin = (4 * resources.displayMetrics.density).toInt()
                    }
                }
                // Rows are added in ascending slotNumber order; sortedBy is stable, so players
                // with equal slot numbers keep their original order.
                binding.layoutPlayersList.addView(playerTextView)
            }
        }
    }}
