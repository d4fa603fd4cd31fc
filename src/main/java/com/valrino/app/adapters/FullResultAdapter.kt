/*
 * Shows a fixed list of ranked players in a RecyclerView, one row per entry, filled through a
 * generated view binding. The adapter only reads the list by position and never changes it, so the
 * caller decides its order and contents.
 */
package com.valrino.app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrino.app.databinding.ItemFullResultPlayerBinding
import com.valrino.app.models.RankedPlayerResult

class FullResultAdapter(private val playerList: List<RankedPlayerResult>) :
    RecyclerView.Adapter<FullResultAdapter.FullResultViewHolder>() {

    inner class FullResultViewHolder(val binding: ItemFullResultPlayerBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FullResultViewHolder {
        val binding = ItemFullResultPlayerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FullResultViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FullResultViewHolder, position: Int) {
        val rankedPlayer = playerList[position]
        val player = rankedPlayer.player
        holder.binding.apply {
            // The rank is printed as stored with a "#" prefix, so rank 3 shows "#3"; the row's
            // list position plays no part.
            tvPlayerRank.text = "#${rankedPlayer.rank}"
            tvPlayerName.text = player.ign
            tvPlayerKills.text = player.playerKills.toString()
            tvPlayerWinnings.text = player.playerWinnings.toString()
        }
    }

    override fun getItemCount(): Int = playerList.size
}
