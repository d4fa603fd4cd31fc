/*
 * Binds a fixed list of slider items to views. Each row loads its image URL with Glide, and a tap
 * opens the item's webUrl through an ACTION_VIEW intent when the item is clickable and the URL is
 * non-empty.
 */
package com.valrino.app

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.valrino.app.databinding.SliderItemBinding

class ImageSliderAdapter(private val sliderItems: List<SliderItem>) : RecyclerView.Adapter<ImageSliderAdapter.SliderViewHolder>() {

    inner class SliderViewHolder(val binding: SliderItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SliderViewHolder {
        val binding = SliderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SliderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SliderViewHolder, position: Int) {
        val sliderItem = sliderItems[position]
        val context = holder.itemView.context

        // Glide loads asynchronously, and for a recycled view it replaces the request made for
        // that view's earlier item.
        Glide.with(context)
            .load(sliderItem.imageUrl)
            .into(holder.binding.sliderImage)

        // The listener is set again on each bind, so a recycled view acts on the item now at this
        // position.
        holder.itemView.setOnClickListener {
            // Only open link if 'clickable' is true and 'webUrl' is not empty
            if (sliderItem.clickable && sliderItem.webUrl.isNotEmpty()) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(sliderItem.webUrl))
                    context.startActivity(intent)
                } catch (e: Exception) {
                    // startActivity throws when no installed app can handle the link, so the tap
                    // ends in this toast instead of a crash.
                    Toast.makeText(context, "Invalid link", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun getItemCount(): Int = sliderItems.size
}
