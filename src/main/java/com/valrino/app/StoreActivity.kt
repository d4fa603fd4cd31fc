/*
 * Shows the store screen: a three-tab pager, the user's balance in the top bar, a banner ad and a
 * bottom navigation bar. onCreate draws behind hidden system bars, then uses the insets listener
 * to pad the top bar and root so content stays clear of them. Tabs come from StorePagerAdapter and
 * are titled from tabTitles by position. The balance text follows GlobalUserStatusManager's
 * LiveData while this activity's lifecycle is active. Choosing any other navigation item starts
 * that screen and finishes this one.
 */
package com.valrino.app

import android.content.Intent
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.firestore.FirebaseFirestore
import com.valrino.app.adapters.StorePagerAdapter
import com.valrino.app.databinding.ActivityStoreBinding
import com.valrino.app.utils.GlobalUserStatusManager
import com.valrino.app.utils.UserSessionManager

class StoreActivity : BaseActivity() {
    private lateinit var binding: ActivityStoreBinding
    private var userId: String? = null
    private val db = FirebaseFirestore.getInstance()

    private val tabTitles = listOf("Top Up", "Memberships", "FF Store")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Draws under the system bars; since they are also hidden below, the layout relies on the
        // insets listener for its padding.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowCompat.getInsetsController(window, window.decorView).let { controller ->
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsetsCompat.Type.systemBars())
        }
        binding = ActivityStoreBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The top inset goes only to the top bar and the bottom inset only to the root. For
        // example, with a 24px top bar inset and a 48px bottom inset, topBar gets top padding 24
        // and root gets bottom padding 48; both keep the left and right insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.topBar.setPadding(systemBars.left, systemBars.top, systemBars.right, 0)
            binding.root.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            insets
        }

        userId = UserSessionManager.getUserId(this)

        // Setup Adapter
        val adapter = StorePagerAdapter(this)
        binding.viewPager.adapter = adapter
        // With three pages, a limit of 2 keeps both other pages created from whichever page is
        // current.
        binding.viewPager.offscreenPageLimit = 2

        // Link TabLayout with ViewPager
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()

        // Back button
        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.btnMyOrders.setOnClickListener {
            startActivity(Intent(this, MyStoreRequestsActivity::class.java))
        }

        // Listen for coin balance
        listenForBalance()
        AdManager.loadBannerAd(this, binding.bannerAdContainer)

        // --- Bottom Navigation ---
        binding.bottomNavigation.selectedItemId = R.id.nav_store
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_home -> {
                    startActivity(Intent(this, MainActivity::class.java))
                    // Zero animations make the switch instant, and finish() keeps the bottom-nav
                    // screens from stacking up on the back stack.
                    overridePendingTransition(0, 0)
                    finish()
                    true
                }
                R.id.nav_wallet -> {
                    startActivity(Intent(this, WalletActivity::class.java))
                    overridePendingTransition(0, 0)
                    finish()
                    true
                }
                R.id.nav_leaderboard -> {
                    startActivity(Intent(this, LeaderboardActivity::class.java))
                    overridePendingTransition(0, 0)
                    finish()
                    true
                }
                // Already on the store, so the tap is consumed with no navigation.
                R.id.nav_store -> true
                R.id.nav_profile -> {
                    startActivity(Intent(this, ProfileActivity::class.java))
                    overridePendingTransition(0, 0)
                    finish()
                    true
                }
                else -> false
            }
        }
    }

    private fun listenForBalance() {
        GlobalUserStatusManager.startListening(this)
        // balances is a pair and only its second value is shown; the observer is bound to this
        // activity's lifecycle, so updates stop when it is destroyed.
        GlobalUserStatusManager.balanceLiveData.observe(this) { balances ->
            val winningBalance = balances.second
            binding.tvCoinBalance.text = winningBalance.toString()
        }
    }
}
