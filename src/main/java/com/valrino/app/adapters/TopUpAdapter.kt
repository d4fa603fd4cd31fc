/*
 * Lists top-up packages and hands a tapped package back through the onBuyClick callback that the
 * caller supplies. Each bind writes the amount, a description with a default, the price and the
 * image. It then switches between the buy button and a sold-out label according to the item's
 * status. Every branch resets what it changes, alpha and visibility included, because rows are
 * reused for other positions.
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

class TopUpAdapter(
    private val items: List<StoreItem>,
    private val onBuyClick: (StoreItem) -> Unit
) : RecyclerView.Adapter<TopUpAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivImage: ImageView = view.findViewById(R.id.iv_item_image)
        val tvDiamondAmount: TextView = view.findViewById(R.id.tv_diamond_amount)
        val tvDescription: TextView = view.findViewById(R.id.tv_description)
        val tvPrice: TextView = view.findViewById(R.id.tv_price)
        val btnBuy: MaterialButton = view.findViewById(R.id.btn_buy)
        val tvSoldOut: TextView = view.findViewById(R.id.tv_sold_out)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_topup_package, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        
        holder.tvDiamondAmount.text = "${item.diamondAmount} Diamonds"
        // An empty description falls back to a fixed default text.
        holder.tvDescription.text = item.description.ifEmpty { "Free Fire Diamonds" }
        holder.tvPrice.text = "${item.price}"

        // With an empty URL no load runs, and the image from the previous row bound to this
        // holder is cleared.
        if (item.imageUrl.isNotEmpty()) {
            Glide.with(holder.itemView.context).load(item.imageUrl).into(holder.ivImage)
        } else {
            Glide.with(holder.itemView.context).clear(holder.ivImage)
        }

        // Only the exact status "sold_out" hides the button and dims the row to half opacity. Any
        // other value shows the button at full opacity.
        if (item.status == "sold_out") {
            holder.btnBuy.visibility = View.GONE
            holder.tvSoldOut.visibility = View.VISIBLE
            holder.itemView.alpha = 0.5f
        } else {
            holder.btnBuy.visibility = View.VISIBLE
            holder.tvSoldOut.visibility = View.GONE
            holder.itemView.alpha = 1.0f
            // The listener captures this position's item, so a reused button reports the item it
            // was last bound to.
            holder.btnBuy.setOnClickListener { onBuyClick(item) }
        }
    }

    override fun getItemCount(): Int = items.size
}
