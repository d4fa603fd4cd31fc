package com.valrino.app.adapters

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.valrino.app.databinding.OngoingMatchItemBinding
import com.valrino.app.models.OngoingMatch
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Ongoing matches with their details and a watch button that opens the stream link.
 */
class OngoingMatchesAdapter(
    private var matches: List<OngoingMatch>
) : RecyclerView.Adapter<OngoingMatchesAdapter.OngoingMatchViewHolder>() {

    /**
     * One formatter is shared by all rows, so it must only be used on the main thread; "hh" with
     * "a" gives 12-hour time, e.g. "05-03-2024 07:30 PM".
     */
    private val dateTimeFormat = SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault())

    inner class OngoingMatchViewHolder(val binding: OngoingMatchItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OngoingMatchViewHolder {
        val binding = OngoingMatchItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return OngoingMatchViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OngoingMatchViewHolder, position: Int) {
        val match = matches[position]
        val context = holder.itemView.context

        holder.binding.apply {
            ongoingMatchTitle.text = match.title

            // When createdTime or its date is null the text is set explicitly, so the recycled row
            // never keeps a stale date.
            match.createdTime?.toDate()?.let { date ->
                ongoingMatchDatetime.text = dateTimeFormat.format(date)
            } ?: run {
                ongoingMatchDatetime.text = "Date not available"
            }

            prizePoolText.text = match.prizePool.toString()
            perKillText.text = match.perKill.toString()
            entryFeeText.text = match.entryFee.toString()
            typeText.text = match.matchType
            mapText.text = match.map


            watchButton.setOnClickListener {
                // Blank links, including whitespace-only, show a toast instead of launching
                // anything.
                if (match.watchLink.isNotBlank()) {
                    val uri = Uri.parse(match.watchLink)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    try {
                        // Check if the link is a YouTube URL
                        val isYoutubeLink = match.watchLink.contains("youtube.com")
                                || match.watchLink.contains("youtu.be")

                        // The check is a plain substring match, so any URL containing "youtu.be"
                        // is sent to the YouTube package.
                        if (isYoutubeLink) {
                            // If it's a YouTube link, try to open it directly in the YouTube app.
                            intent.setPackage("com.google.android.youtube")
                        }

                        // Try to start the activity (either YouTube app or browser)
                        context.startActivity(intent)

                    } catch (e: ActivityNotFoundException) {
                        // If the YouTube app is not installed,
                        // this will catch the error and open the link in a standard web browser.
                        try {
                            // A new intent is built because the first one may be pinned to the
                            // YouTube package.
                            val browserIntent = Intent(Intent.ACTION_VIEW, uri)
                            context.startActivity(browserIntent)
                        } catch (ex: Exception) {
                            // This will run if even the browser intent fails, for any reason.
                            Toast.makeText(context, "Could not open link. No app found.", Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: Exception) {
                        // This will catch any other unexpected errors.
                        Toast.makeText(context, "Could not open link", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(context, "Watch link not available", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun getItemCount(): Int = matches.size

    /**
     * Replaces the whole list and redraws every row, with no per-item animations.
     */
    fun updateMatches(newMatches: List<OngoingMatch>) {
        matches = newMatches
        notifyDataSetChanged()
    }
}
