/*
 * Draws a grid of numbered slots and lets the user pick at most maxSelection of those not yet
 * joined. Adapter positions are 0-based and slot numbers are position + 1; joinedSlots holds slot
 * numbers, while selectedPositions holds positions. Each click toggles one position, calls
 * notifyItemChanged so the slot redraws, and then reports the whole selection as slot numbers
 * through onSlotClicked. Joined slots are drawn disabled and ignore clicks.
 */
package com.valrino.app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valrino.app.R
import com.valrino.app.databinding.ItemSlotBinding

class SlotAdapter(
    private val totalSlots: Int,
    private val joinedSlots: Set<Int>,
    private val maxSelection: Int,
    private val onSlotClicked: (Set<Int>) -> Unit
) : RecyclerView.Adapter<SlotAdapter.SlotViewHolder>() {

    /**
     * Taken from the parent in onCreateViewHolder and used only for the limit toast; clicks can
     * only come after a holder exists, so it is set by then.
     */
    private lateinit var context: Context

    /**
     * Holds 0-based positions, so position 4 means slot 5; it lives as long as this adapter
     * instance.
     */
    private val selectedPositions = mutableSetOf<Int>() // slot index

    inner class SlotViewHolder(val binding: ItemSlotBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlotViewHolder {
        context = parent.context
        val binding = ItemSlotBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SlotViewHolder(binding)
    }

    /**
     * The row count is fixed at construction; 0 gives an empty grid.
     */
    override fun getItemCount(): Int = totalSlots

    override fun onBindViewHolder(holder: SlotViewHolder, position: Int) {
        val slotNumber = position + 1
        val binding = holder.binding

        binding.tvSlotNumber.text = slotNumber.toString()

        // Joined is tested first, so a joined slot shows as joined even if its position were
        // somehow in the selection.
        when {
            joinedSlots.contains(slotNumber) -> {
                // JOINED
                binding.root.isEnabled = false
                binding.root.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.slot_bg_joined)
                binding.tvSlotNumber.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.slot_text_joined))
            }
            selectedPositions.contains(position) -> {
                // SELECTED
                binding.root.isEnabled = true
                binding.root.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.slot_bg_selected)
                binding.tvSlotNumber.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.slot_text_selected))
            }
            else -> {
                // AVAILABLE
                binding.root.isEnabled = true
                binding.root.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.slot_bg_available)
                binding.tvSlotNumber.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.slot_text_available))
            }
        }

        holder.itemView.setOnClickListener {
            // The position is read when the click happens rather than captured at bind time;
            // NO_POSITION means the holder is no longer tied to a row.
            val adapterPos = holder.adapterPosition
            if (adapterPos == RecyclerView.NO_POSITION) return@setOnClickListener

            val clickedSlotNumber = adapterPos + 1

            if (joinedSlots.contains(clickedSlotNumber)) return@setOnClickListener

            if (selectedPositions.contains(adapterPos)) {
                selectedPositions.remove(adapterPos)
                notifyItemChanged(adapterPos)
            } else {
                // Example: with maxSelection 2 and positions {0, 3} chosen, a tap on a third free
                // slot only shows the toast and leaves the set unchanged.
                if (selectedPositions.size < maxSelection) {
                    selectedPositions.add(adapterPos)
                    notifyItemChanged(adapterPos)
                } else {
                    Toast.makeText(context, "You can only select $maxSelection slots", Toast.LENGTH_SHORT).show()
                }
            }

            // The callback fires after every click that gets this far, including one refused by
            // the limit; e.g. positions {0, 3} are reported as slots {1, 4}.
            onSlotClicked(selectedPositions.map { it + 1 }.toSet())
        }
    }
}
