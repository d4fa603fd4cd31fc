package com.valrino.app.support.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.valrino.app.R
import com.valrino.app.support.models.Department
import de.hdodenhof.circleimageview.CircleImageView

class DepartmentsAdapter(
    private var departments: List<Department>,
    private val onClick: (Department) -> Unit
) : RecyclerView.Adapter<DepartmentsAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.support_tvManagerName)
        val tvDescription: TextView = view.findViewById(R.id.support_tvManagerDesc)
        val imgAvatar: CircleImageView = view.findViewById(R.id.support_imgManagerAvatar)
    }

    fun updateList(list: List<Department>) {
        departments = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.support_item_manager, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dept = departments[position]
        holder.tvName.text = dept.name
        holder.tvDescription.text = dept.description

        // Load image from URL if available
        if (dept.image_url.isNotEmpty()) {
            Glide.with(holder.itemView.context)
                .load(dept.image_url)
                .placeholder(R.drawable.support_ic_person)
                .error(R.drawable.support_ic_person)
                .circleCrop()
                .into(holder.imgAvatar)
        } else {
            holder.imgAvatar.setImageResource(R.drawable.support_ic_person)
        }

        holder.itemView.setOnClickListener { onClick(dept) }
    }

    override fun getItemCount() = departments.size
}
