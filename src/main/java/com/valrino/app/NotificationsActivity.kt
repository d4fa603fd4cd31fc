/*
 * Shows notifications in two tabs. One tab holds the signed-in user's own items, read from that
 * user's notifications subcollection. The other holds shared items from a top-level notifications
 * collection, and both are ordered newest first by timestamp. Each tab button restyles both
 * buttons, records the choice in showingMyNotifications and starts a single Firestore get. Every
 * listener checks that flag before touching the one shared list, so only the reply for the current
 * tab is shown. showLoading and updateUI decide which of the spinner, list and empty view is
 * visible.
 */
package com.valrino.app

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.valrino.app.databinding.ActivityNotificationsBinding
import com.valrino.app.utils.UserSessionManager

class NotificationsActivity : BaseActivity() {

    private lateinit var binding: ActivityNotificationsBinding
    private lateinit var db: FirebaseFirestore
    private lateinit var auth: FirebaseAuth
    private lateinit var notificationAdapter: NotificationAdapter
    /**
     * Handed to the adapter in setupRecyclerView; fetch results are written into this list in
     * place, followed by notifyDataSetChanged.
     */
    private val notificationsList = mutableListOf<com.valrino.app.Notification>()
    /** The selected tab; a reply for the other tab, which can land after a newer one, is dropped. */
    private var showingMyNotifications = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        db = FirebaseFirestore.getInstance()
        auth = FirebaseAuth.getInstance()

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        setupRecyclerView()
        setupButtons()
        // Runs after setupRecyclerView so notificationAdapter is initialised before any fetch
        // result can reach it.
        selectAdminNotifications() // Default to admin notifications on load

        AdManager.loadBannerAd(this, binding.bannerAdContainer)
    }

    private fun setupRecyclerView() {
        notificationAdapter = NotificationAdapter(this, notificationsList)
        binding.notificationsRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.notificationsRecyclerView.adapter = notificationAdapter
    }

    private fun setupButtons() {
        binding.myNotificationsButton.setOnClickListener { selectMyNotifications() }
        binding.adminNotificationsButton.setOnClickListener { selectAdminNotifications() }
    }

    private fun selectMyNotifications() {
        binding.myNotificationsButton.setBackgroundResource(R.drawable.tab_selected_background)
        binding.myNotificationsButton.setTextColor(Color.WHITE)
        binding.adminNotificationsButton.setBackgroundResource(R.drawable.tab_unselected_background)
        binding.adminNotificationsButton.setTextColor(Color.BLACK)
        // Set before the fetch starts so this request's listeners pass their tab check; picking
        // the other tab clears it and makes this reply be dropped.
        showingMyNotifications = true
        fetchMyNotifications()
    }

    private fun selectAdminNotifications() {
        binding.adminNotificationsButton.setBackgroundResource(R.drawable.tab_selected_background)
        binding.adminNotificationsButton.setTextColor(Color.WHITE)
        binding.myNotificationsButton.setBackgroundResource(R.drawable.tab_unselected_background)
        binding.myNotificationsButton.setTextColor(Color.BLACK)
        showingMyNotifications = false
        fetchAdminNotifications()
    }

    private fun fetchMyNotifications() {
        showLoading(true)
        val userId = UserSessionManager.getUserId(this)
        // Without a user id no query is made, and the empty view is shown in place of the list.
        if (userId == null) {
            showLoading(false)
            updateUI(true) // Show empty view if user is not logged in
            return
        }

        // Path is users/{userId}/notifications, so each user reads only their own subcollection.
        val myNotificationsRef = db.collection("users").document(userId).collection("notifications")

        myNotificationsRef.orderBy("timestamp", Query.Direction.DESCENDING).get()
            .addOnSuccessListener { documents ->
                if (!showingMyNotifications) return@addOnSuccessListener
                // Only the reply for the selected tab ends loading; a dropped reply leaves the
                // spinner to the newer request.
                showLoading(false)
                notificationsList.clear()
                // A zero-document result shows the empty view and returns before the adapter is
                // notified.
                if (documents.isEmpty) {
                    updateUI(true)
                    return@addOnSuccessListener
                }
                for (document in documents) {
                    // Firestore maps the document's fields onto Notification properties by name.
                    val notification = document.toObject(com.valrino.app.Notification::class.java)
                    notificationsList.add(notification)
                }
                notificationAdapter.notifyDataSetChanged()
                updateUI(false)
            }
            .addOnFailureListener {
                if (!showingMyNotifications) return@addOnFailureListener
                showLoading(false)
                // On failure the list is not cleared, but updateUI below hides it behind the empty
                // view.
                Toast.makeText(this, "Failed to load your notifications.", Toast.LENGTH_SHORT).show()
                updateUI(true)
            }
    }

    private fun fetchAdminNotifications() {
        showLoading(true)
        db.collection("notifications")
            .orderBy("timestamp", Query.Direction.DESCENDING)
            .get()
            .addOnSuccessListener { documents ->
                if (showingMyNotifications) return@addOnSuccessListener
                showLoading(false)
                // The shared list is cleared on every result of the selected tab; a response for
                // the tab that is no longer selected was dropped above.
                notificationsList.clear()
                // Unlike the user tab, emptiness is checked after filling, so zero documents reach
                // updateUI(true) through isEmpty.
                for (document in documents) {
                    val notification = document.toObject(com.valrino.app.Notification::class.java)
                    notificationsList.add(notification)
                }
                notificationAdapter.notifyDataSetChanged()
                updateUI(notificationsList.isEmpty())
            }
            .addOnFailureListener {
                if (showingMyNotifications) return@addOnFailureListener
                showLoading(false)
                // Same failure handling as the user tab, with its own message.
                Toast.makeText(this, "Failed to load admin notifications.", Toast.LENGTH_SHORT).show()
                updateUI(true)
            }
    }

    /**
     * With true, both the list and the empty view are hidden. With false, only the spinner is
     * hidden, so every listener follows it with updateUI to show one of them again.
     */
    private fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.progressBar.visibility = View.VISIBLE
            binding.notificationsRecyclerView.visibility = View.GONE
            binding.noNotificationsView.visibility = View.GONE
        } else {
            binding.progressBar.visibility = View.GONE
        }
    }

    /**
     * Keeps exactly one of the list and the empty view visible; callers pass true for empty
     * results and for failures.
     */
    private fun updateUI(isListEmpty: Boolean) {
        if (isListEmpty) {
            binding.notificationsRecyclerView.visibility = View.GONE
            binding.noNotificationsView.visibility = View.VISIBLE
        } else {
            binding.notificationsRecyclerView.visibility = View.VISIBLE
            binding.noNotificationsView.visibility = View.GONE
        }
    }
}
