/*
 * Shows a ranked list of up to 30 users from the Firestore "users" collection, ordered by
 * totalWonCoins from highest to lowest. onCreateView inflates the binding, and onViewCreated gets
 * the Firestore instance, builds the RecyclerView over playerList and then starts one fetch. The
 * adapter holds the same list object, so the fetch refills that list in place and tells the
 * adapter it changed. The progress bar, the empty text and the list switch visibility as the query
 * moves from loading to success, to no rows or to failure.
 */
package com.valrino.app

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.valrino.app.adapters.LeaderboardAdapter
import com.valrino.app.databinding.FragmentLeaderboardBinding
import com.valrino.app.models.LeaderboardEntry

class LeaderboardFragment : Fragment() {

    private var _binding: FragmentLeaderboardBinding? = null
    /**
     * This is only valid between onCreateView and onDestroyView. The Firestore callbacks read it,
     * so they first drop a reply that arrives after the view is destroyed.
     */
    private val binding get() = _binding!!
    private lateinit var db: FirebaseFirestore
    private lateinit var leaderboardAdapter: LeaderboardAdapter
    /**
     * The adapter gets this exact list instance in setupRecyclerView, so the fetch must clear and
     * refill it rather than assign a new list, or the adapter would keep the old one.
     */
    private val playerList = mutableListOf<LeaderboardEntry>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLeaderboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        db = FirebaseFirestore.getInstance()

        // The order matters: the success callback calls notifyDataSetChanged on the lateinit
        // adapter, which only exists once setupRecyclerView has run.
        setupRecyclerView()
        fetchLeaderboardData()
    }

    private fun setupRecyclerView() {
        leaderboardAdapter = LeaderboardAdapter(requireContext(), playerList)
        binding.leaderboardRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.leaderboardRecyclerView.adapter = leaderboardAdapter

        val animation = AnimationUtils.loadLayoutAnimation(requireContext(), R.anim.layout_animation_fall_down)
        binding.leaderboardRecyclerView.layoutAnimation = animation
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun fetchLeaderboardData() {
        binding.progressBar.visibility = View.VISIBLE
        binding.tvEmpty.visibility = View.GONE
        binding.leaderboardRecyclerView.visibility = View.GONE

        // The limit of 30 applies before hidden users are filtered out, so fewer than 30 rows can
        // appear.
        db.collection("users")
            .orderBy("totalWonCoins", Query.Direction.DESCENDING)
            .limit(30)
            .get()
            .addOnSuccessListener { documents ->
                if (_binding == null) return@addOnSuccessListener
                binding.progressBar.visibility = View.GONE
                if (documents.isEmpty) {
                    binding.tvEmpty.visibility = View.VISIBLE
                } else {
                    playerList.clear()
                    // Rank counts only the entries that are shown. If the second document is
                    // hidden, the third document gets rank 2.
                    var rank = 1
                    for (doc in documents) {
                        // A missing hideFromLeaderboard field counts as false, so the user is
                        // listed.
                        val isHidden = doc.getBoolean("hideFromLeaderboard") ?: false
                        if (isHidden == false) {
                            val name = doc.getString("name") ?: "Unknown Player"
                            val score = doc.getLong("totalWonCoins") ?: 0L
                            playerList.add(LeaderboardEntry(name, score, rank))
                            rank++
                        }
                    }

                    // This case occurs when every fetched document is hidden, so the empty text
                    // covers it as well as an empty result.
                    if (playerList.isEmpty()) {
                        binding.tvEmpty.visibility = View.VISIBLE
                    } else {
                        leaderboardAdapter.notifyDataSetChanged()
                        binding.leaderboardRecyclerView.visibility = View.VISIBLE
                        // Replays the fall-down layout animation set in setupRecyclerView now that
                        // rows exist.
                        binding.leaderboardRecyclerView.scheduleLayoutAnimation()
                    }
                }
            }
            .addOnFailureListener { exception ->
                if (_binding == null) return@addOnFailureListener
                binding.progressBar.visibility = View.GONE
                // The error message goes into the same text view used for the empty state.
                binding.tvEmpty.text = "Error: ${exception.message}"
                binding.tvEmpty.visibility = View.VISIBLE
                Log.e("LeaderboardFragment", "Error fetching leaderboard", exception)
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
