/*
 * Shows the top coin winners full screen, with a bottom navigation bar and a banner ad. onCreate
 * hides the system bars, builds the list and starts one Firestore read of up to 30 users ordered
 * by totalWonCoins. The callback skips hidden players, ranks the rest and switches between the
 * progress bar, the empty or error text and the animated list. playerList is shared with the
 * adapter and changes only inside that callback.
 */
package com.valrino.app

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.valrino.app.adapters.LeaderboardAdapter
import com.valrino.app.databinding.ActivityLeaderboardBinding
import com.valrino.app.models.LeaderboardEntry

class LeaderboardActivity : BaseActivity() {

    private lateinit var binding: ActivityLeaderboardBinding
    private lateinit var db: FirebaseFirestore
    private lateinit var leaderboardAdapter: LeaderboardAdapter
    private val playerList = mutableListOf<LeaderboardEntry>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Full Screen
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        // The bars reappear only briefly after a swipe from an edge.
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        binding = ActivityLeaderboardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        db = FirebaseFirestore.getInstance()

        setupRecyclerView()
        fetchLeaderboardData()

        // This is set before the listener is attached, so marking the current tab starts no
        // navigation.
        binding.bottomNavigation.selectedItemId = R.id.nav_leaderboard
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                // Home and wallet finish this screen. Store and profile open over it with no
                // transition and keep it on the back stack.
                R.id.nav_home -> { startActivity(Intent(this, MainActivity::class.java)); finish(); true }
                R.id.nav_leaderboard -> true
                R.id.nav_wallet -> { startActivity(Intent(this, WalletActivity::class.java)); finish(); true }
                R.id.nav_store -> { startActivity(Intent(this, StoreActivity::class.java)); overridePendingTransition(0,0); true }
                R.id.nav_profile -> { startActivity(Intent(this, ProfileActivity::class.java)); overridePendingTransition(0,0); true }
                else -> false
            }
        }
        AdManager.loadBannerAd(this, binding.bannerAdContainer)
    }

    private fun setupRecyclerView() {
        leaderboardAdapter = LeaderboardAdapter(this, playerList)
        binding.leaderboardRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.leaderboardRecyclerView.adapter = leaderboardAdapter
        // The animation is stored on the list here and played later by scheduleLayoutAnimation
        // once data arrives.
        val animation = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_fall_down)
        binding.leaderboardRecyclerView.layoutAnimation = animation
    }

    private fun fetchLeaderboardData() {
        binding.progressBar.visibility = View.VISIBLE
        binding.leaderboardRecyclerView.visibility = View.GONE
        binding.tvEmpty.visibility = View.GONE

        // The limit applies before hidden players are filtered out, so the list can hold fewer
        // than 30 rows.
        db.collection("users")
            .orderBy("totalWonCoins", Query.Direction.DESCENDING)
            .limit(30)
            .get()
            .addOnSuccessListener { documents ->
                binding.progressBar.visibility = View.GONE

                if (documents.isEmpty) {
                    binding.tvEmpty.visibility = View.VISIBLE
                } else {
                    playerList.clear()
                    // Rank counts only shown players, so hidden users leave no gaps: with
                    // documents A (hidden), B and C, B gets rank 1 and C gets rank 2.
                    var rank = 1

                    for (doc in documents) {
                        // Players can hide themselves from the leaderboard
                        val isHidden = doc.getBoolean("hideFromLeaderboard") ?: false
                        // A missing totalWonCoins shows as 0 coins and does not drop the player.
                        val coins = doc.getLong("totalWonCoins") ?: 0L

                        // Sirf visible players ko list me add karein
                        if (!isHidden) {
                            val name = doc.getString("name") ?: "Unknown Player"
                            playerList.add(LeaderboardEntry(name, coins, rank))
                            rank++
                        }
                    }

                    // Agar filter ke baad list khali hai
                    if (playerList.isEmpty()) {
                        // This is reached when every fetched user is hidden, and the list itself
                        // stays GONE.
                        binding.tvEmpty.visibility = View.VISIBLE
                    } else {
                        leaderboardAdapter.notifyDataSetChanged()
                        binding.leaderboardRecyclerView.visibility = View.VISIBLE
                        // Replays the fall-down animation for the rows now filled in.
                        binding.leaderboardRecyclerView.scheduleLayoutAnimation()
                    }
                }
            }
            .addOnFailureListener { exception ->
                binding.progressBar.visibility = View.GONE
                // The TextView used for the empty state also carries the error message.
                binding.tvEmpty.text = "Error: ${exception.message}"
                binding.tvEmpty.visibility = View.VISIBLE
                Log.e("LeaderboardActivity", "Error fetching leaderboard", exception)
            }
    }
}
