package com.valrino.app.support.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.valrino.app.R
import com.valrino.app.support.models.Conversation
import de.hdodenhof.circleimageview.CircleImageView
import java.text.SimpleDateFormat
import java.util.Locale

class ConversationsAdapter(
    private val conversations: List<Conversation>,
    private val onClick: (Conversation) -> Unit
) : RecyclerView.Adapter<ConversationsAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imgAvatar: CircleImageView = view.findViewById(R.id.support_imgAvatar)
        val tvManagerName: TextView = view.findViewById(R.id.support_tvManagerName)
        val tvLastMessage: TextView = view.findViewById(R.id.support_tvLastMessage)
        val tvTime: TextView = view.findViewById(R.id.support_tvTime)
        val tvUnread: TextView = view.findViewById(R.id.support_tvUnread)
        val container: View = view.findViewById(R.id.support_container)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.support_item_chat_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val conv = conversations[position]
        val context = holder.itemView.context

        holder.tvManagerName.text =
            conv.department_name.takeIf { it.isNotEmpty() } ?: conv.subject.takeIf { it.isNotEmpty() } ?: "Support Chat"

        if (conv.department_image.isNotEmpty()) {
            Glide.with(context)
                .load(conv.department_image)
                .placeholder(R.drawable.support_ic_person)
                .circleCrop()
                .into(holder.imgAvatar)
        } else {
            holder.imgAvatar.setImageResource(R.drawable.support_ic_person)
        }

        holder.tvLastMessage.text = conv.last_message ?: "No messages yet"
        holder.tvTime.text = formatTime(conv.last_message_at ?: conv.created_at)

        if (conv.unread_user > 0) {
            holder.tvUnread.visibility = View.VISIBLE
            holder.tvUnread.text       = conv.unread_user.toString()
            holder.tvTime.setTextColor(ContextCompat.getColor(context, R.color.support_primary))
            holder.tvManagerName.setTextColor(ContextCompat.getColor(context, R.color.support_text_primary))
        } else {
            holder.tvUnread.visibility = View.GONE
            holder.tvTime.setTextColor(ContextCompat.getColor(context, R.color.support_text_hint))
        }

        holder.container.setOnClickListener { onClick(conv) }
    }

    override fun getItemCount() = conversations.size

    private fun formatTime(dateStr: String?): String {
        if (dateStr.isNullOrEmpty()) return ""
        return try {
            val sdf  = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val date = sdf.parse(dateStr) ?: return dateStr
            val now  = System.currentTimeMillis()
            val diff = now - date.time
            when {
                diff < 60_000L       -> "now"
                diff < 3_600_000L    -> "${diff / 60_000}m"
                diff < 86_400_000L   -> SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)
                diff < 604_800_000L  -> SimpleDateFormat("EEE", Locale.getDefault()).format(date)
                else                 -> SimpleDateFormat("MMM dd", Locale.getDefault()).format(date)
            }
        } catch (e: Exception) {
            dateStr
        }
    }
}
