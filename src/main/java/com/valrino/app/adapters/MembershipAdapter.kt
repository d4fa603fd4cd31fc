/*
 * Lists store membership items with an image, name, duration, description and price, plus a buy
 * button that passes the tapped item to onBuyClick. An item whose status is "sold_out" hides the
 * button, shows a sold-out label and is drawn at half opacity.
 */
package com.valrino.app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.valrino.app.R
import com.valrino.app.models.StoreItem

class MembershipAdapter(
    private val items: List<StoreItem>,
    private val onBuyClick: (StoreItem) -> Unit
) : RecyclerView.Adapter<MembershipAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivImage: ImageView = view.findViewById(R.id.iv_item_image)
        val tvName: TextView = view.findViewById(R.id.tv_name)
        val tvDuration: TextView = view.findViewById(R.id.tv_duration)
        val tvDescription: TextView = view.findViewById(R.id.tv_description)
        val tvPrice: TextView = view.findViewById(R.id.tv_price)
        val btnBuy: MaterialButton = view.findViewById(R.id.btn_buy)
        val tvSoldOut: TextView = view.findViewById(R.id.tv_sold_out)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_membership, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        holder.tvName.text = item.name
        holder.tvDuration.text = item.duration
        holder.tvDescription.text = item.description
        // The price is shown as the plain toString of its value, with no currency sign or number
        // formatting.
        holder.tvPrice.text = item.price.toString()

        // An empty imageUrl clears whatever image the recycled holder had before.
        if (item.imageUrl.isNotEmpty()) {
            Glide.with(holder.itemView.context)
                .load(item.imageUrl)
                .into(holder.ivImage)
        } else {
            Glide.with(holder.itemView.context).clear(holder.ivImage)
        }

        // Each branch sets both visibilities and the alpha, so a recycled holder never keeps the
        // state of the item it showed before. The status is compared exactly, so any other value
        // counts as available.
        if (item.status == "sold_out") {
            holder.btnBuy.visibility = View.GONE
            holder.tvSoldOut.visibility = View.VISIBLE
            holder.itemView.alpha = 0.5f
        } else {
            holder.btnBuy.visibility = View.VISIBLE
            holder.tvSoldOut.visibility = View.GONE
            holder.itemView.alpha = 1.0f
            // The listener is only set in the available branch. In the sold-out branch the button
            // is hidden, so a listener left over from an earlier item cannot be tapped.
            holder.btnBuy.setOnClickListener { onBuyClick(item) }
        }
    }

    override fun getItemCount() = items.size
}
