/*
 * Shows the signed-in user's transactions, newest first, above a banner ad. onCreate binds the
 * layout and wires the adapter to transactionsList, then starts a one-shot Firestore read that
 * refills that same list and asks the adapter to redraw. setupRecyclerView must run before the
 * read, because the read's callback uses adapter.
 */
package com.valrino.app

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.valrino.app.adapters.TransactionHistoryAdapter
import com.valrino.app.databinding.ActivityHistoryBinding
import com.valrino.app.models.Transaction
import com.valrino.app.utils.UserSessionManager

class HistoryActivity : BaseActivity() {

    private lateinit var binding: ActivityHistoryBinding
    private lateinit var adapter: TransactionHistoryAdapter
    private val db = Firebase.firestore
    private val auth = Firebase.auth
    /**
     * Handed to the adapter in setupRecyclerView and refilled in place by fetchTransactions.
     */
    private val transactionsList = mutableListOf<Transaction>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        setupRecyclerView()
        fetchTransactions()
        AdManager.loadBannerAd(this, binding.bannerAdContainer)
    }

    private fun setupRecyclerView() {
        adapter = TransactionHistoryAdapter(transactionsList)
        binding.historyRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.historyRecyclerView.adapter = adapter
    }

    private fun fetchTransactions() {
        // Without a stored user id no query is made, and the list stays empty.
        val userId = UserSessionManager.getUserId(this) ?: return

        // Firestore needs a composite index to filter on userId while ordering on timestamp.
        db.collection("transactions")
            .whereEqualTo("userId", userId)
            .orderBy("timestamp", Query.Direction.DESCENDING)
            .get()
            .addOnSuccessListener { documents ->
                transactionsList.clear()
                for (doc in documents) {
                    transactionsList.add(doc.toObject(Transaction::class.java))
                }
                // A full refresh, because the list was cleared and rebuilt and its row count may
                // have grown or shrunk.
                adapter.notifyDataSetChanged()
            }
    }
}
