/*
 * Lists store products with name, description, price and image, and shows either a buy button or a
 * sold-out label depending on the item's status. The holder looks its views up once, and each bind
 * fills them and resets every visual property that the other branch changes. A tap on buy passes
 * that item to onBuyClick. The item list is fixed at construction.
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

class StoreItemAdapter(
    private val items: List<StoreItem>,
    private val onBuyClick: (StoreItem) -> Unit
) : RecyclerView.Adapter<StoreItemAdapter.ViewHolder>() {

    /**
     * findViewById runs once per holder here, so binding reuses these references instead of
     * searching the view tree again.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivImage: ImageView = view.findViewById(R.id.iv_item_image)
        val tvName: TextView = view.findViewById(R.id.tv_name)
        val tvDescription: TextView = view.findViewById(R.id.tv_description)
        val tvPrice: TextView = view.findViewById(R.id.tv_price)
        val btnBuy: MaterialButton = view.findViewById(R.id.btn_buy)
        val tvSoldOut: TextView = view.findViewById(R.id.tv_sold_out)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_store_product, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        holder.tvName.text = item.name
        holder.tvDescription.text = item.description
        holder.tvPrice.text = item.price.toString()

        // Glide se image load karein
        if (item.imageUrl.isNotEmpty()) {
            // The image request is tied to the row's context, so Glide can stop it with that
            // context's lifecycle.
            Glide.with(holder.itemView.context)
                .load(item.imageUrl)
                .into(holder.ivImage)
        } else {
            // Clearing cancels any pending load and empties the view, so a recycled row does not
            // keep the previous product's image.
            Glide.with(holder.itemView.context).clear(holder.ivImage)
        }

        // Only the exact string "sold_out" counts as sold out; any other status, including an
        // empty one, is shown as available.
        if (item.status == "sold_out") {
            // Agar item sold out hai, toh button hide karein aur text dikhayein
            holder.btnBuy.visibility = View.GONE
            holder.tvSoldOut.visibility = View.VISIBLE
            // The whole row is dimmed to half opacity; the else branch sets it back to 1.0 because
            // holders are reused across items.
            holder.itemView.alpha = 0.5f
        } else {
            // Agar item available hai, toh button dikhayein aur text hide karein
            holder.btnBuy.visibility = View.VISIBLE
            holder.tvSoldOut.visibility = View.GONE
            holder.itemView.alpha = 1.0f
            // The listener is set only in this branch, while the sold-out branch hides the button,
            // so the sold-out case cannot reach it.
            holder.btnBuy.setOnClickListener { onBuyClick(item) }
        }
    }

    override fun getItemCount() = items.size
}
