/*
 * Shows the signed-in user's referral entries from Firestore and lets them claim a coin bonus for
 * each one. onCreate wires up the views and the adapter, whose tap callback leads into
 * claimReferralReward, and then loadReferrals fills the shared referralsList that the adapter
 * reads. A claim passes a chain of checks: first the cached item, then a fresh read of the
 * referral document, then the bonus amount from a settings document, and last a transaction that
 * checks the referral again and credits depositBalance. After each outcome the local Referral
 * object is updated and the adapter is told to redraw.
 */
package com.valrino.app

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.valrino.app.utils.UserSessionManager

class ReferListActivity : BaseActivity() {

    private lateinit var auth: FirebaseAuth
    private lateinit var firestore: FirebaseFirestore

    private lateinit var recyclerReferrals: RecyclerView
    private lateinit var layoutNoReferrals: LinearLayout
    private lateinit var lottieNoReferrals: LottieAnimationView
    private lateinit var backButton: ImageButton

    private lateinit var referralAdapter: ReferralAdapter
    /**
     * The adapter is built with this same list, so it is cleared and refilled in place rather than
     * replaced, and notifyDataSetChanged must follow each change.
     */
    private val referralsList = ArrayList<Referral>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Edge-to-edge with hidden system bars
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        
        setContentView(R.layout.activity_refer_list)

        auth = FirebaseAuth.getInstance()
        firestore = FirebaseFirestore.getInstance()

        recyclerReferrals = findViewById(R.id.recycler_referrals)
        layoutNoReferrals = findViewById(R.id.layout_no_referrals)
        lottieNoReferrals = findViewById(R.id.lottie_no_referrals)
        backButton = findViewById(R.id.button_back)

        // A tap passes the Referral object held in referralsList, so fields changed on it during a
        // claim appear after the next notifyDataSetChanged.
        referralAdapter = ReferralAdapter(referralsList) { referral ->
            claimReferralReward(referral)
        }
        recyclerReferrals.adapter = referralAdapter

        backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        lottieNoReferrals.playAnimation()

        // loadReferrals is called only here, so the list is fetched once when the activity is
        // created and not again on resume.
        loadReferrals()
    }

    override fun onResume() {
        super.onResume()
        // Applies the same window setup as onCreate again each time the activity comes back to the
        // foreground.
        applyFullScreen()
    }

    private fun applyFullScreen() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    private fun loadReferrals() {
        // Without a stored user id there is no document path to read, so the screen closes at
        // once.
        val currentUserId = UserSessionManager.getUserId(this) ?: run {
            showToast("User not logged in")
            finish()
            return
        }

        firestore.collection("users").document(currentUserId)
            .collection("myReferrals")
            .get()
            .addOnSuccessListener { result ->
                referralsList.clear()
                // The list is cleared before this check, so an empty result also drops any earlier
                // items and only the empty-state view is shown.
                if (result.isEmpty) {
                    showNoReferralsUI()
                } else {
                    for (document in result) {
                        // toObject fills fields by property name, and the document id is stored
                        // because it is the key used to find this entry again when claiming.
                        val referral = document.toObject(Referral::class.java)
                        referral.id = document.id
                        referralsList.add(referral)
                    }
                    showReferralsListUI()
                    referralAdapter.notifyDataSetChanged()
                }
            }
            .addOnFailureListener { e ->
                showToast("Error loading referrals: ${e.message}")
                Log.e("ReferListActivity", "Error loading referrals", e)
                // On failure the old list contents stay in memory, but the empty-state view is
                // shown in their place.
                showNoReferralsUI()
            }
    }

    private fun claimReferralReward(referral: Referral) {
        // These first checks use only the cached item, so cases already known to fail skip the
        // network; the server values are read again below.
        if (referral.isClaimed) {
            showToast("Reward already claimed for ${referral.referredUserName}")
            return
        }

        // Only claim if the referred user has joined a paid match
        if (!referral.hasPaidMatchJoined) {
            showToast("${referral.referredUserName} hasn't joined a paid match yet. Reward not available.")
            return
        }

        // Unlike loadReferrals, a missing user id here returns with no message.
        val currentUserId = UserSessionManager.getUserId(this) ?: return
        
        // Re-verify from Firestore to ensure 'hasPaidMatchJoined' is still true and not already claimed
        firestore.collection("users").document(currentUserId)
            .collection("myReferrals").document(referral.id)
            .get()
            .addOnSuccessListener { doc ->
                if (!doc.exists()) {
                    showToast("Referral entry not found.")
                    return@addOnSuccessListener
                }

                // A missing or non-boolean field counts as false.
                val isActuallyClaimed = doc.getBoolean("isClaimed") ?: false

                if (isActuallyClaimed) {
                    showToast("Reward already claimed!")
                    // Brings the cached item in line with the server so the list stops offering
                    // the claim.
                    referral.isClaimed = true
                    referralAdapter.notifyDataSetChanged()
                    return@addOnSuccessListener
                }

                val hasPaidMatchActual = doc.getBoolean("hasPaidMatchJoined") ?: false

                if (!hasPaidMatchActual) {
                    showToast("Referred user hasn't joined a paid match yet.")
                    return@addOnSuccessListener
                }

                // Fetch bonus amount from settings
                firestore.collection("app_controls").document("settings")
                    .get()
                    .addOnSuccessListener { settingsDoc ->
                        if (settingsDoc.exists()) {
                            // Without the amount nothing is claimed, so the reward stays open.
                            val bonusAmount = settingsDoc.getLong("referral_bonus_amount") ?: run {
                                showToast("Referral bonus settings not found!")
                                return@addOnSuccessListener
                            }
                            
                            val userRef = firestore.collection("users").document(currentUserId)
                            val referralRef = userRef.collection("myReferrals").document(referral.id)

                            // Add the bonus to the user's depositBalance and mark the referral
                            // as claimed in a single transaction
                            firestore.runTransaction { transaction ->
                                val referralSnapshot = transaction.get(referralRef)
                                if (!referralSnapshot.exists()) {
                                    // Throwing inside the transaction function aborts it with no
                                    // writes and sends the exception to the failure listener
                                    // below, where its code decides how it is reported.
                                    throw FirebaseFirestoreException(
                                        "Referral entry not found.",
                                        FirebaseFirestoreException.Code.NOT_FOUND
                                    )
                                }
                                if (referralSnapshot.getBoolean("isClaimed") == true) {
                                    throw FirebaseFirestoreException(
                                        "Reward already claimed!",
                                        FirebaseFirestoreException.Code.ALREADY_EXISTS
                                    )
                                }
                                if (referralSnapshot.getBoolean("hasPaidMatchJoined") != true) {
                                    throw FirebaseFirestoreException(
                                        "Referred user hasn't joined a paid match yet.",
                                        FirebaseFirestoreException.Code.FAILED_PRECONDITION
                                    )
                                }
                                // increment adds on the server without reading the balance first;
                                // a depositBalance of 50 with bonusAmount 20 becomes 70.
                                transaction.update(userRef, "depositBalance", FieldValue.increment(bonusAmount))
                                // rewardCoins records the amount actually paid, which stays fixed
                                // even if the settings value changes later.
                                transaction.update(referralRef, "isClaimed", true, "rewardCoins", bonusAmount)
                                // The transaction result is not used, so the function returns
                                // null.
                                null
                            }
                                .addOnSuccessListener {
                                    showToast("Successfully claimed $bonusAmount coins for ${referral.referredUserName}!")
                                    // Mirrors the two values the transaction wrote, so the list is
                                    // correct without a reload.
                                    referral.isClaimed = true
                                    referral.rewardCoins = bonusAmount
                                    referralAdapter.notifyDataSetChanged()
                                }
                                .addOnFailureListener { e ->
                                    if (e is FirebaseFirestoreException &&
                                        e.code == FirebaseFirestoreException.Code.ALREADY_EXISTS
                                    ) {
                                        // ALREADY_EXISTS means the transaction saw isClaimed true,
                                        // so the cached item is marked claimed; NOT_FOUND and
                                        // FAILED_PRECONDITION fall to the else branch and show
                                        // their message.
                                        showToast("Reward already claimed!")
                                        referral.isClaimed = true
                                        referralAdapter.notifyDataSetChanged()
                                    } else {
                                        showToast("Failed to add coins: ${e.message}")
                                        Log.e("ReferListActivity", "Failed to add coins", e)
                                    }
                                }
                        } else {
                            // With no settings document nothing is written, and the reward stays
                            // claimable.
                            showToast("Referral bonus settings not found!")
                        }
                    }
                    .addOnFailureListener { e ->
                        showToast("Failed to get bonus amount: ${e.message}")
                        Log.e("ReferListActivity", "Failed to get bonus amount", e)
                    }
            }
            .addOnFailureListener { e ->
                showToast("Failed to verify referral: ${e.message}")
                Log.e("ReferListActivity", "Failed to re-check referral", e)
            }
    }

    /**
     * Swaps the list for the empty-state layout; showReferralsListUI does the reverse.
     */
    private fun showNoReferralsUI() {
        layoutNoReferrals.visibility = View.VISIBLE
        recyclerReferrals.visibility = View.GONE
    }

    private fun showReferralsListUI() {
        layoutNoReferrals.visibility = View.GONE
        recyclerReferrals.visibility = View.VISIBLE
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
