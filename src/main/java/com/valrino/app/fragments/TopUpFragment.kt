/*
 * Lists the store items in the topup category and lets the signed-in user buy one with their
 * winning balance. onViewCreated loads the matching Firestore documents into the items list that
 * TopUpAdapter also holds, and tapping a row opens showPurchaseDialog. The dialog shows the item,
 * fetches the current balance and asks for an ffId. Confirming passes control to processPurchase,
 * which in a single Firestore transaction debits the balance and creates a pending store_requests
 * document, then reports the result by toast. The userId read in onViewCreated is used by both the
 * balance lookup and the purchase, and with no id neither of them runs.
 */
package com.valrino.app.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.firestore.FirebaseFirestore
import com.valrino.app.R
import com.valrino.app.adapters.TopUpAdapter
import com.valrino.app.models.StoreItem
import com.valrino.app.utils.UserSessionManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TopUpFragment : Fragment() {

    private val db = FirebaseFirestore.getInstance()
    private var userId: String? = null
    /**
     * Assigned in onViewCreated before the query starts, so the query callbacks can safely use it.
     */
    private lateinit var adapter: TopUpAdapter
    /**
     * The adapter holds this same list, so any change here needs an adapter notify before rows
     * update.
     */
    private val items = mutableListOf<StoreItem>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_topup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        userId = UserSessionManager.getUserId(requireContext())

        val rv = view.findViewById<RecyclerView>(R.id.rv_topup)
        val tvEmpty = view.findViewById<TextView>(R.id.tv_empty)
        val progressBar = view.findViewById<ProgressBar>(R.id.progress_bar)

        adapter = TopUpAdapter(items) { item -> showPurchaseDialog(item) }
        rv.layoutManager = LinearLayoutManager(requireContext())
        rv.adapter = adapter

        progressBar.visibility = View.VISIBLE
        db.collection("store_items")
            .whereEqualTo("category", "topup")
            .get()
            .addOnSuccessListener { docs ->
                progressBar.visibility = View.GONE
                // Clearing first means a repeated load replaces the rows instead of appending
                // duplicates.
                items.clear()
                for (doc in docs) {
                    val item = doc.toObject(StoreItem::class.java)
                    // The document id is not one of the mapped fields, so it is copied in by hand
                    // and later sent as itemId in the purchase request.
                    item.id = doc.id
                    // Only the exact status temporarily_not_available is hidden; any other status
                    // value, including a missing one, is listed.
                    if (item.status != "temporarily_not_available") items.add(item)
                }
                adapter.notifyDataSetChanged()
                // An empty result and a failed load both show the same empty-state text.
                tvEmpty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            }
            .addOnFailureListener { e ->
                progressBar.visibility = View.GONE
                Log.e("TopUpFragment", "Error loading items", e)
                tvEmpty.visibility = View.VISIBLE
            }
    }

    private fun showPurchaseDialog(item: StoreItem) {
        val dialogView = LayoutInflater.from(requireContext())
            .inflate(R.layout.dialog_purchase_store, null)

        val dialog = AlertDialog.Builder(requireContext())
            .setView(dialogView)
            .create()
        // Clears the default dialog window background so only the inflated layout's own background
        // is visible.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // Set dialog content
        dialogView.findViewById<TextView>(R.id.tv_dialog_title).text = "Buy Diamonds"
        dialogView.findViewById<TextView>(R.id.tv_dialog_item_name).text = "${item.diamondAmount} Diamonds"
        dialogView.findViewById<TextView>(R.id.tv_dialog_price).text = item.price.toString()

        val ivImage = dialogView.findViewById<ImageView>(R.id.iv_dialog_image)
        // With an empty URL nothing is loaded, and the image view keeps whatever its layout sets.
        if (item.imageUrl.isNotEmpty()) {
            Glide.with(requireContext()).load(item.imageUrl).into(ivImage)
        }

        val etFfId = dialogView.findViewById<TextInputEditText>(R.id.et_ff_id)
        val tvBalanceInfo = dialogView.findViewById<TextView>(R.id.tv_balance_info)

        // Load current balance
        userId?.let { uid ->
            db.collection("users").document(uid).get().addOnSuccessListener { doc ->
                val balance = doc.getLong("winningBalance") ?: 0L
                // Filled asynchronously after the dialog may already be showing; a missing field
                // reads as 0.
                tvBalanceInfo.text = "Your balance: $balance"
            }
        }

        dialogView.findViewById<MaterialButton>(R.id.btn_cancel).setOnClickListener {
            dialog.dismiss()
        }

        dialogView.findViewById<MaterialButton>(R.id.btn_confirm).setOnClickListener {
            val ffId = etFfId.text.toString().trim()
            // The blank-id check keeps the dialog open so the user can correct the input.
            if (ffId.isEmpty()) {
                Toast.makeText(requireContext(), "Please enter your Free Fire ID", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            dialog.dismiss()
            processPurchase(item, ffId)
        }

        dialog.show()
    }

    private fun processPurchase(item: StoreItem, ffId: String) {
        // Without a stored user id the purchase silently does nothing.
        val uid = userId ?: return
        // The application context is captured because the callbacks can fire after this fragment
        // is detached, when requireContext would throw.
        val ctx = requireContext().applicationContext

        val userRef = db.collection("users").document(uid)

        // Firestore may rerun this block on contention, so it reads the balance again on each
        // attempt, and every read happens before any write.
        db.runTransaction { transaction ->
            val userDoc = transaction.get(userRef)
            val currentBalance = userDoc.getLong("winningBalance") ?: 0L

            // For example, a balance of 500 and a price of 300 writes 200; a balance of 200 aborts
            // the transaction, so nothing is written.
            if (currentBalance < item.price) {
                throw Exception("Insufficient balance")
            }

            transaction.update(userRef, "winningBalance", currentBalance - item.price)

            val userName = userDoc.getString("name") ?: ""
            val userMobile = userDoc.getString("mobile") ?: ""
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val createdAt = sdf.format(Date())

            val request = hashMapOf(
                "userId" to uid,
                "userName" to userName,
                "userMobile" to userMobile,
                "itemId" to item.id,
                "itemName" to "${item.diamondAmount} Diamonds",
                "itemCategory" to "topup",
                "price" to item.price,
                "freeFireId" to ffId,
                "garenaCode" to "",
                "status" to "pending",
                "createdAt" to createdAt,
                "completedAt" to "",
                "notes" to ""
            )

            // document() creates a new random id; writing it through the transaction means the
            // request and the debit commit together or not at all.
            val requestRef = db.collection("store_requests").document()
            transaction.set(requestRef, request)
        }.addOnSuccessListener {
            Toast.makeText(ctx, "✅ Purchase successful! Your order is being processed.", Toast.LENGTH_LONG).show()
        }.addOnFailureListener { e ->
            if (e.message?.contains("Insufficient balance") == true) {
                Toast.makeText(ctx, "❌ Not enough winning balance!", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(ctx, "❌ Purchase failed: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
