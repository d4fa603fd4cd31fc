/*
 * Shows leaderboard entries as rows with a name, a score next to a coin icon, and a rank marker.
 * Each view holder looks up its views once when it is created, and bind() fills them for every
 * position. Ranks 1 to 3 get a medal image, and any other rank is shown as text. Rows are inflated
 * with the context given to the constructor, not with the parent's.
 */
package com.valrino.app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valrino.app.R
import com.valrino.app.models.LeaderboardEntry

class LeaderboardAdapter(
    private val context: Context,
    private val playerList: List<LeaderboardEntry>
) : RecyclerView.Adapter<LeaderboardAdapter.PlayerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.item_leaderboard_player, parent, false)

        return PlayerViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: PlayerViewHolder, position: Int) {
        val player = playerList[position]
        holder.bind(player)
    }

    override fun getItemCount(): Int = playerList.size

    inner class PlayerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivRankMedal: ImageView = itemView.findViewById(R.id.ivRankMedal)
        private val tvRankNumber: TextView = itemView.findViewById(R.id.tvRankNumber)
        private val tvPlayerName: TextView = itemView.findViewById(R.id.tvPlayerName)
        private val tvWinnings: TextView = itemView.findViewById(R.id.tvWinnings)
        private val ivCoin: ImageView = itemView.findViewById(R.id.ivCoin)

        /**
         * Every branch below sets the visibility of both the medal and the number, because holders
         * are recycled: a row that showed a medal and is then bound to rank 7 has to hide the
         * medal and show the number again.
         */
        fun bind(player: LeaderboardEntry) {
            tvPlayerName.text = player.name
            tvWinnings.text = player.score.toString()
            ivCoin.setImageResource(R.drawable.coin1) // Set coin icon

            // Handle different ranks with proper medal display
            when (player.rank) {
                1 -> {
                    ivRankMedal.visibility = View.VISIBLE
                    tvRankNumber.visibility = View.INVISIBLE
                    ivRankMedal.setImageResource(R.drawable.positions1)
                }
                2 -> {
                    ivRankMedal.visibility = View.VISIBLE
                    tvRankNumber.visibility = View.INVISIBLE
                    ivRankMedal.setImageResource(R.drawable.postions2)
                }
                3 -> {
                    ivRankMedal.visibility = View.VISIBLE
                    tvRankNumber.visibility = View.INVISIBLE
                    ivRankMedal.setImageResource(R.drawable.positions3)
                }
                else -> {
                    // Here the medal is taken out of the layout (GONE). For the top three the
                    // number is only INVISIBLE, so it still keeps its space.
                    ivRankMedal.visibility = View.GONE
                    tvRankNumber.visibility = View.VISIBLE
                    // Every rank other than 1, 2 and 3 ends up here, including 0 or negative
                    // values; rank 12 shows "#12".
                    tvRankNumber.text = "#${player.rank}"
                }
            }
        }
    }
}
