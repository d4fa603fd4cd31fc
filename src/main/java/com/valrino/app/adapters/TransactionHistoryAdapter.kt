/*
 * Renders transaction history rows, each with a status, a date, a method icon, a title and a
 * subtitle. onBindViewHolder first colours the status, formats the timestamp and picks an icon
 * from the method. It then builds the title and subtitle from the type, and some types replace the
 * icon chosen just before. The data can be replaced through updateData, which redraws every row.
 */
package com.valrino.app.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valrino.app.R
import com.valrino.app.models.Transaction
import java.text.SimpleDateFormat
import java.util.Locale

class TransactionHistoryAdapter(private var transactions: List<Transaction>) : RecyclerView.Adapter<TransactionHistoryAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.iv_transaction_icon)
        val title: TextView = view.findViewById(R.id.tv_transaction_title)
        val subtitle: TextView = view.findViewById(R.id.tv_transaction_subtitle)
        val date: TextView = view.findViewById(R.id.tv_transaction_date)
        val status: TextView = view.findViewById(R.id.tv_transaction_status)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_transaction_history, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val transaction = transactions[position]

        holder.status.text = "Status: ${transaction.status}"
        // Status is matched after lowercasing, so "Paid" turns green just as "paid" does, and
        // unlisted statuses are gray. The label keeps the original text.
        when (transaction.status.lowercase()) {
            "paid", "completed" -> holder.status.setTextColor(Color.parseColor("#4CAF50"))
            "pending" -> holder.status.setTextColor(Color.parseColor("#FFC107"))
            "rejected" -> holder.status.setTextColor(Color.parseColor("#F44336"))
            else -> holder.status.setTextColor(Color.GRAY)
        }

        // With a null timestamp the date stays empty, rather than a recycled holder's previous date.
        holder.date.text = ""
        transaction.timestamp?.toDate()?.let {
            // The pattern is day-month-year with a 12-hour clock and an AM/PM marker, in the
            // device's default locale.
            val sdf = SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.getDefault())
            holder.date.text = "Request Date: ${sdf.format(it)}"
        }

        // Methods are matched after lowercasing, so letter case never changes the icon. "payment
        // id" and any unlisted method both get the app logo.
        val icon = when (transaction.method.lowercase()) {
            "upi" -> R.drawable.upi
            "paytm" -> R.drawable.paytm
            "phonepe" -> R.drawable.phonepe
            "gpay" -> R.drawable.gpay
            "esewa" -> R.drawable.esewa
            "khalti" -> R.drawable.khalti
            "fonepay" -> R.drawable.fonepay
            "payment id" -> R.drawable.applogo
            "redeem code" -> R.drawable.redeemcode
            "jazzcash" -> R.drawable.jazzcash
            "easypaisa" -> R.drawable.easypaisa
            else -> R.drawable.applogo
        }
        holder.icon.setImageResource(icon)

        // Title and subtitle by transaction type; in-app transfers use the app logo
        val (display, subtitle) = when (transaction.type) {
            "Deposit" -> {
                "💎${transaction.amount} Deposit via ${transaction.method}" to "Online Payment"
            }
            "Withdrawal" -> {
                // This runs after the method icon is set above, so it overwrites that icon. For
                // example, amount 50 with method "Sent to user1" gives "💎50 Shared with user1" and
                // the subtitle "InApp Transfer".
                if (transaction.method.startsWith("Sent to")) {
                    holder.icon.setImageResource(R.drawable.applogo)
                    "💎${transaction.amount} ${transaction.method.replace("Sent to", "Shared with")}" to "InApp Transfer"
                } else {
                    "💎${transaction.amount} Withdrawal via ${transaction.method}" to "Bank Transfer"
                }
            }
            "Convert" -> {
                // Convert and Share rows also replace the method icon with the app logo.
                holder.icon.setImageResource(R.drawable.applogo)
                "💎${transaction.amount} Converted" to "Winning to Deposit"
            }
            "Share" -> {
                holder.icon.setImageResource(R.drawable.applogo)
                "💎${transaction.amount} ${transaction.method}" to "InApp Transfer"
            }
            else -> {
                "💎${transaction.amount} ${transaction.type}" to transaction.method
            }
        }

        // Type is compared case-sensitively, and an unlisted type puts the type itself in the
        // title and the raw method in the subtitle, e.g. type "Bonus" with amount 10 gives "💎10
        // Bonus".
        holder.title.text = display
        holder.subtitle.text = subtitle
    }

    override fun getItemCount() = transactions.size

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible row is rebound.
     */
    fun updateData(newTransactions: List<Transaction>) {
        this.transactions = newTransactions
        notifyDataSetChanged()
    }
}
