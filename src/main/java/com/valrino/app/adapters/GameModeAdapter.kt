/*
 * Shows game mode cards, each with a title and an image loaded by URL, and opens the match details
 * screen when a card is tapped. Each tap builds one intent that carries the mode's id and title.
 * If the context is an Activity and AdManager reports an interstitial as ready, the intent goes
 * through the ad; otherwise it starts at once.
 */
package com.valrino.app.adapters

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.valrino.app.AdManager
import com.valrino.app.MatchDetailsActivity
import com.valrino.app.R
import com.valrino.app.databinding.GridItemGameModeBinding
import com.valrino.app.models.GameMode

class GameModeAdapter(
    private val gameModes: List<GameMode>
) : RecyclerView.Adapter<GameModeAdapter.GameModeViewHolder>() {

    inner class GameModeViewHolder(val binding: GridItemGameModeBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameModeViewHolder {
        val binding = GridItemGameModeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GameModeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GameModeViewHolder, position: Int) {
        val gameMode = gameModes[position]

        holder.binding.gameModeTitle.text = gameMode.title

        // Load the game mode image, showing a placeholder while it loads.
        Glide.with(holder.itemView.context)
            .load(gameMode.imageUrl)
            .placeholder(R.drawable.image_loading)
            .into(holder.binding.gameModeImage)

        // The listener is set again on every bind and replaces the one a recycled holder had, so
        // each tap uses the game mode bound at that moment.
        holder.itemView.setOnClickListener {
            val context = holder.itemView.context
            val matchDetailsIntent = Intent(context, MatchDetailsActivity::class.java)
            // The id and title travel under fixed string keys, so the screen that receives them
            // has to read exactly these keys.
            matchDetailsIntent.putExtra("GAME_CARD_ID", gameMode.id)
            matchDetailsIntent.putExtra("GAME_CARD_TITLE", gameMode.title)

            // This checks if the interstitial ad is ready to be shown before proceeding.
            if (context is Activity && AdManager.isInterstitialReady()) {
                // Show the ad and open the match details from its callback.
                AdManager.showInterstitialAd(context) {
                    // Navigation happens only if and when AdManager invokes this callback; the
                    // click handler itself returns as soon as it has handed over the callback.
                    context.startActivity(matchDetailsIntent)
                }
            } else {
                // Otherwise, navigate immediately.
                context.startActivity(matchDetailsIntent)
            }
        }
    }
    override fun getItemCount(): Int = gameModes.size
}
