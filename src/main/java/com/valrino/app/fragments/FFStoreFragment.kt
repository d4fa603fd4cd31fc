/*
 * Lists Firestore store items in the "ffstore" category and lets the signed-in user buy one with
 * their winning balance. onViewCreated reads the user id from UserSessionManager, binds the
 * adapter to the items list and fills that list from a single query. Tapping a row opens
 * showPurchaseDialog, which asks for a Free Fire ID and passes it to processPurchase.
 * processPurchase debits winningBalance and creates a pending store_requests document in one
 * transaction, so either both writes commit or neither does.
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
import com.valrino.app.adapters.StoreItemAdapter
import com.valrino.app.models.StoreItem
import com.valrino.app.utils.UserSessionManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FFStoreFragment : Fragment() {

    private val db = FirebaseFirestore.getInstance()
    private lateinit var adapter: StoreItemAdapter
    /**
     * The adapter keeps a reference to this exact list, so it is changed in place and then the
     * adapter is notified; assigning a new list would leave the adapter showing the old one.
     */
    private val items = mutableListOf<StoreItem>()
    /**
     * Null when the session has no user id; purchases then do nothing.
     */
    private var userId: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_ffstore, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userId = UserSessionManager.getUserId(requireContext())
        val rv = view.findViewById<RecyclerView>(R.id.rv_ffstore)
        val emptyView = view.findViewById<TextView>(R.id.tv_empty)
        val pb = view.findViewById<ProgressBar>(R.id.progress_bar)

        // A row click hands the tapped item to the purchase dialog.
        adapter = StoreItemAdapter(items) { item -> showPurchaseDialog(item) }
        rv.layoutManager = LinearLayoutManager(requireContext())
        rv.adapter = adapter

        pb.visibility = View.VISIBLE
        // This is a one-time get, not a snapshot listener, so the list does not refresh on its own
        // after this load.
        db.collection("store_items").whereEqualTo("category", "ffstore").get()
            .addOnSuccessListener { snaps ->
                pb.visibility = View.GONE
                // Clearing first keeps the query results from being added after whatever the list
                // already held.
                items.clear()
                for (doc in snaps) {
                    val item = doc.toObject(StoreItem::class.java)
                    // Keeps the document id on the item so that processPurchase can record it as
                    // itemId.
                    item.id = doc.id
                    // Only items whose status is exactly "temporarily_not_available" are hidden;
                    // any other status value is listed.
                    if (item.status != "temporarily_not_available") items.add(item)
                }
                adapter.notifyDataSetChanged()
                // For example, if 3 documents match but all are unavailable, the list is empty and
                // the empty view shows.
                emptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            }
            .addOnFailureListener { e ->
                pb.visibility = View.GONE
                Log.e("FFStoreFragment", "Error loading items", e)
                // A failed load shows the same empty view as an empty result.
                emptyView.visibility = View.VISIBLE
            }
    }

    private fun showPurchaseDialog(item: StoreItem) {
        val ctx = requireContext()
        val dialogView = LayoutInflater.from(ctx).inflate(R.layout.dialog_purchase_store, null)
        val dialog = AlertDialog.Builder(ctx).setView(dialogView).create()
        // A transparent window background lets the dialog layout's own background show.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        dialogView.findViewById<TextView>(R.id.tv_dialog_title).text = "Buy Item"
        dialogView.findViewById<TextView>(R.id.tv_dialog_item_name).text = item.name
        dialogView.findViewById<TextView>(R.id.tv_dialog_price).text = item.price.toString()
        val ivDialog = dialogView.findViewById<ImageView>(R.id.iv_dialog_image)
        if (item.imageUrl.isNotEmpty()) Glide.with(ctx).load(item.imageUrl).into(ivDialog)

        val etFfId = dialogView.findViewById<TextInputEditText>(R.id.et_ff_id)
        val tvBalance = dialogView.findViewById<TextView>(R.id.tv_balance_info)

        // This balance is for display only and is read asynchronously; a missing field shows as 0.
        // The purchase reads the balance again inside the transaction.
        userId?.let { uid ->
            db.collection("users").document(uid).get().addOnSuccessListener { doc ->
                val wb = doc.getLong("winningBalance") ?: 0
                tvBalance.text = "Your balance: $wb"
            }
        }

        dialogView.findViewById<MaterialButton>(R.id.btn_cancel).setOnClickListener { dialog.dismiss() }
        dialogView.findViewById<MaterialButton>(R.id.btn_confirm).setOnClickListener {
            // The ID is trimmed, so input that is only spaces counts as empty and keeps the dialog
            // open.
            val ffId = etFfId.text.toString().trim()
            if (ffId.isEmpty()) {
                Toast.makeText(ctx, "Please enter your Free Fire ID", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            dialog.dismiss()
            processPurchase(item, ffId)
        }
        dialog.show()
    }

    private fun processPurchase(item: StoreItem, ffId: String) {
        // With no user id the purchase returns without any feedback.
        val uid = userId ?: return
        // The application context is taken now because requireContext throws once the fragment is
        // detached, and the toasts run in later callbacks.
        val ctx = requireContext().applicationContext
        val userRef = db.collection("users").document(uid)
        // Firestore may run this block more than once if the user document changes during it. The
        // read must come before the writes.
        db.runTransaction { transaction ->
            val userDoc = transaction.get(userRef)
            val balance = userDoc.getLong("winningBalance") ?: 0
            // Example: a balance of 50 and a price of 80 throws here, so no write is made. A
            // balance of 100 leaves 20.
            if (balance < item.price.toLong()) throw Exception("Insufficient balance")
            transaction.update(userRef, "winningBalance", balance - item.price.toLong())

            val userName = userDoc.getString("name") ?: ""
            val userMobile = userDoc.getString("mobile") ?: ""
            // createdAt is a text string in the device's default time zone and locale, not a
            // Firestore timestamp.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val now = sdf.format(Date())

            // The request starts as "pending", with garenaCode, completedAt and notes left empty
            // here.
            val data = hashMapOf(
                "userId" to uid, "userName" to userName, "userMobile" to userMobile,
                "itemId" to item.id, "itemName" to item.name,
                "itemCategory" to "ffstore", "price" to item.price,
                "freeFireId" to ffId, "garenaCode" to "",
                "status" to "pending", "createdAt" to now, "completedAt" to "", "notes" to ""
            )
            // document() with no path creates a new random id, so each purchase writes a new
            // request.
            val requestRef = db.collection("store_requests").document()
            transaction.set(requestRef, data)
        }.addOnSuccessListener {
            Toast.makeText(ctx, "✅ Purchase successful! Your order is being processed.", Toast.LENGTH_LONG).show()
        }.addOnFailureListener { e ->
            if (e.message?.contains("Insufficient balance") == true)
                Toast.makeText(ctx, "❌ Not enough winning balance!", Toast.LENGTH_SHORT).show()
            else
                Toast.makeText(ctx, "❌ Purchase failed: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }
}
