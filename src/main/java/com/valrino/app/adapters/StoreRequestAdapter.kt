/*
 * Shows a fixed list of store requests as rows, one item_store_request view per entry.
 * onCreateViewHolder inflates a row, and its ViewHolder looks up the seven text views once.
 * onBindViewHolder then fills them from the request at that position, turning the raw category and
 * status strings into display labels and badges. The list is taken at construction and has no
 * update method, so getItemCount stays at that list's size.
 */
package com.valrino.app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valrino.app.R
import com.valrino.app.models.StoreRequest

class StoreRequestAdapter(private val requests: List<StoreRequest>) : RecyclerView.Adapter<StoreRequestAdapter.ViewHolder>() {

    /**
     * Holds the row's views, found once per inflated row so that rebinding while scrolling does no
     * further lookups.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvItemName: TextView = view.findViewById(R.id.tv_item_name)
        val tvStatus: TextView = view.findViewById(R.id.tv_status)
        val tvCategory: TextView = view.findViewById(R.id.tv_category)
        val tvPrice: TextView = view.findViewById(R.id.tv_price)
        val tvFfId: TextView = view.findViewById(R.id.tv_ff_id)
        val tvGarenaCode: TextView = view.findViewById(R.id.tv_garena_code)
        val tvDate: TextView = view.findViewById(R.id.tv_date)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_store_request, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val request = requests[position]
        holder.tvItemName.text = request.itemName
        // The price is shown with a fixed suffix, e.g. a price of 250 becomes "250 coins".
        holder.tvPrice.text = "${request.price} coins"
        holder.tvFfId.text = "FF ID: ${request.freeFireId}"
        holder.tvDate.text = request.createdAt

        // Category display
        val categoryDisplay = when (request.itemCategory) {
            "ffstore" -> "🏪 FF Store"
            "membership" -> "🎮 Membership"
            "topup" -> "💎 Top Up"
            else -> request.itemCategory
        }
        // Known category keys get an emoji label, e.g. "topup" becomes "💎 Top Up", and any other
        // value is shown unchanged.
        holder.tvCategory.text = categoryDisplay

        // Status badge
        when (request.status) {
            "completed" -> {
                // Each of the four matched statuses sets both the label text and a badge drawable
                // of its own.
                holder.tvStatus.text = "COMPLETED"
                holder.tvStatus.setBackgroundResource(R.drawable.badge_completed)
            }
            "processing" -> {
                holder.tvStatus.text = "PROCESSING"
                holder.tvStatus.setBackgroundResource(R.drawable.badge_processing)
            }
            "pending" -> {
                holder.tvStatus.text = "PENDING"
                holder.tvStatus.setBackgroundResource(R.drawable.badge_pending)
            }
            "rejected" -> {
                holder.tvStatus.text = "REJECTED"
                holder.tvStatus.setBackgroundResource(R.drawable.badge_rejected)
            }
        }

        // Show Garena Code if completed
        if (request.status == "completed" && request.garenaCode.isNotEmpty()) {
            // The code line appears only when the status is "completed" and the code is non-empty.
            // Every other case sets it to GONE, so a recycled row never keeps a previous request's
            // code.
            holder.tvGarenaCode.visibility = View.VISIBLE
            holder.tvGarenaCode.text = "Code: ${request.garenaCode}"
        } else {
            holder.tvGarenaCode.visibility = View.GONE
        }
    }

    override fun getItemCount() = requests.size
}
