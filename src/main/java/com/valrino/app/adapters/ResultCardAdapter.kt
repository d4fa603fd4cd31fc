/*
 * Shows result-match cards, each with title, last-updated time, prize, per-kill and entry-fee
 * figures, match type and map. A button on each card passes that card's match to onResultClicked.
 * updateMatches swaps the list and rebinds every card.
 */
package com.valrino.app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrino.app.databinding.ResultMatchItemBinding
import com.valrino.app.models.ResultMatch
import java.text.SimpleDateFormat
import java.util.Locale

class ResultCardAdapter(
    private var matches: List<ResultMatch>,
    private val onResultClicked: (ResultMatch) -> Unit
) : RecyclerView.Adapter<ResultCardAdapter.ResultCardViewHolder>() {

    /**
     * One formatter is shared by all binds; the pattern gives day-month-year and a 12-hour clock
     * with an AM/PM marker, using the default locale read once, when the adapter is built.
     */
    private val dateTimeFormat = SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultCardViewHolder {
        val binding = ResultMatchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ResultCardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ResultCardViewHolder, position: Int) {
        val match = matches[position]
        val binding = holder.binding

        // Populate views
        binding.resultMatchTitle.text = match.title

        // If lastUpdated is null, or its date is null, the safe calls stop the chain and the
        // placeholder text is shown instead.
        binding.resultMatchDatetime.text = match.lastUpdated?.toDate()?.let {
            dateTimeFormat.format(it)
        } ?: "Date not set" // Agar timestamp null hai toh yeh text dikhega

        // The three amounts are shown with plain toString, with no currency symbol or grouping.
        binding.prizePoolText.text = match.prizePool.toString()
        binding.perKillText.text = match.perKill.toString()
        binding.entryFeeText.text = match.entryFee.toString()
        binding.typeText.text = match.matchType
        binding.mapText.text = match.map

        // Button par click listener set karein
        binding.btnShowFullResult.setOnClickListener {
            // The listener is set again on every bind and captures this bind's match, so a
            // recycled card reports the match it now shows.
            onResultClicked(match)
        }
    }

    override fun getItemCount(): Int = matches.size

    fun updateMatches(newMatches: List<ResultMatch>) {
        matches = newMatches
        notifyDataSetChanged()
    }

    inner class ResultCardViewHolder(val binding: ResultMatchItemBinding) : RecyclerView.ViewHolder(binding.root)
}
