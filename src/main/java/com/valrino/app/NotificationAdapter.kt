/*
 * RecyclerView adapter over a fixed list of notifications. Each row shows the title and a
 * formatted time. Tapping a row opens a dialog with the title, the full message and that same time
 * string. The time text is built at bind time and captured by the click handler, so the dialog
 * never formats it again.
 */
package com.valrino.app

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.valrino.app.databinding.NotificationItemBinding
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * This context inflates and shows dialogs, so it must be one that can host an AlertDialog, such as
 * an Activity.
 */
class NotificationAdapter(private val context: Context, private val notifications: List<Notification>) :
    RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>() {

    inner class NotificationViewHolder(val binding: NotificationItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val binding = NotificationItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return NotificationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val item = notifications[position]

        // ✨ 1. Sirf Title bhejenge
        holder.binding.notificationTitle.text = item.title

        // ✨ 2. Format Date + Time 
        val sdf = SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault())
        // The format is day-month-year with a 12-hour clock and an AM/PM marker in the device
        // locale. A null timestamp shows Just Now.
        val dateString = if (item.timestamp != null) {
            sdf.format(item.timestamp.toDate())
        } else {
            "Just Now"
        }
        holder.binding.notificationTimestamp.text = dateString

        // ✨ 3. Click karne par Custom Popup
        holder.itemView.setOnClickListener {
            // The listener captures this position's item, so it is replaced each time a recycled
            // holder is bound again.
            showCustomNotificationDialog(item, dateString)
        }
    }

    private fun showCustomNotificationDialog(item: Notification, dateString: String) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_notification_details, null)
        val dialogBuilder = AlertDialog.Builder(context)
        dialogBuilder.setView(dialogView)

        val dialog = dialogBuilder.create()
        // Clears the default dialog window background so that only the layout's own background
        // shows.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvTitle = dialogView.findViewById<TextView>(R.id.tv_dialog_notif_title)
        val tvMsg = dialogView.findViewById<TextView>(R.id.tv_dialog_notif_message)
        val tvDate = dialogView.findViewById<TextView>(R.id.tv_dialog_notif_date)
        val btnClose = dialogView.findViewById<MaterialButton>(R.id.btn_dialog_notif_close)

        tvTitle.text = item.title
        tvMsg.text = item.message // Poora message yahan dikhega
        tvDate.text = dateString

        // The dialog is created before this listener is set, so the click dismisses that exact
        // instance.
        btnClose.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    override fun getItemCount(): Int = notifications.size
}
