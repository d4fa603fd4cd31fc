package com.valrino.app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valrino.app.R
import com.valrino.app.models.DepositMethod

/**
 * Single-selection list of deposit methods; the first method starts selected whenever the list is
 * non-empty, and a tap moves the highlight and reports the tapped method.
 */
class DepositMethodAdapter(
    private val context: Context,
    private val methods: List<DepositMethod>,
    private val onItemClick: (DepositMethod) -> Unit
) : RecyclerView.Adapter<DepositMethodAdapter.ViewHolder>() {

    // This variable will keep track of which item is currently selected
    private var selectedPosition = -1

    // This block runs ONCE when the adapter is first created
    init {
        // If the list of methods is not empty, automatically select the first item (position 0)
        if (methods.isNotEmpty()) {
            // Position 0 is highlighted without calling onItemClick, so the caller must treat the
            // first method as chosen on its own.
            selectedPosition = 0
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val methodName: TextView = view.findViewById(R.id.tv_method_name)
        val methodLogo: ImageView = view.findViewById(R.id.iv_method_logo)
        val methodCard: CardView = view.findViewById(R.id.card_root)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_deposit_method, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val method = methods[position]
        holder.methodName.text = method.name

        // Dynamically set the correct image based on the method's ID
        val resources = context.resources
        // The drawable is looked up by name from the lowercased id, so an id "UPI" needs a
        // drawable named "upi"; getIdentifier returns 0 when no drawable matches.
        val resId = resources.getIdentifier(
            method.id.lowercase(),
            "drawable",
            context.packageName
        )
        // Both branches set an image so a recycled holder never keeps the previous row's logo.
        if (resId != 0) {
            holder.methodLogo.setImageResource(resId)
        } else {
            holder.methodLogo.setImageResource(R.drawable.applogo) // Fallback image
        }

        // Update the visual state (color) based on whether it's selected or not
        if (position == selectedPosition) {
            // Set color for the SELECTED item
            holder.methodCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.button_orange_active))
            holder.methodName.setTextColor(ContextCompat.getColor(context, android.R.color.white))
        } else {
            // Set color for UNSELECTED items
            holder.methodCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.button_gray_inactive))
            holder.methodName.setTextColor(ContextCompat.getColor(context, android.R.color.black))
        }

        // Handle the click event
        holder.itemView.setOnClickListener {
            val previousSelectedPosition = selectedPosition
            // adapterPosition is read at click time instead of the bound position, which can be
            // stale after items move.
            selectedPosition = holder.adapterPosition

            // When nothing was selected before, this is notifyItemChanged(-1).
            notifyItemChanged(previousSelectedPosition)
            notifyItemChanged(selectedPosition)

            onItemClick(method)
        }
    }

    override fun getItemCount(): Int = methods.size

    /**
     * Resets the highlight to position 0 without calling onItemClick; does nothing on an empty
     * list.
     */
    fun selectFirstItem() {
        if (methods.isNotEmpty()) {
            val previousSelectedPosition = selectedPosition
            selectedPosition = 0
            notifyItemChanged(previousSelectedPosition)
            notifyItemChanged(selectedPosition)
        }
    }
}
