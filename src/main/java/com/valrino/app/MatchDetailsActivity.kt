/*
 * Hosts a MatchesFragment for one game card, and the bottom navigation picks which of three match
 * lists it shows. onCreate reads the card id and title from the intent and closes the screen if
 * the id is missing. It then sets up the toolbar and registers the navigation listener. On a fresh
 * start it selects the upcoming tab, which fires that listener and places the first fragment. A
 * banner ad is loaded last.
 */
package com.valrino.app

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import com.valrino.app.databinding.ActivityMatchDetailsBinding

class MatchDetailsActivity : BaseActivity() {
    private lateinit var binding: ActivityMatchDetailsBinding
    private var gameCardId: String? = null
    private var gameCardTitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMatchDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Lets content draw behind the system bars and hides them; a swipe shows them for a short
        // time.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val windowInsetsController = WindowInsetsControllerCompat(window, binding.root)
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        gameCardId = intent.getStringExtra("GAME_CARD_ID")
        // The subtitle falls back to "Game" when the extra is absent.
        gameCardTitle = intent.getStringExtra("GAME_CARD_TITLE") ?: "Game" // Default value

        // Returning after finish keeps the rest of onCreate from running, and the gameCardId!!
        // calls in the listener rely on this check.
        if (gameCardId == null) {
            Toast.makeText(this, "Error: Game Card ID not found", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        binding.toolbarTitle.text = "MATCHES"
        binding.toolbarSubtitle.text = gameCardTitle
        binding.toolbarSubtitle.visibility = View.VISIBLE


        binding.bottomNavigation.setOnItemSelectedListener { item ->
            var selectedFragment: Fragment? = null
            var titleText = "MATCHES"


            when (item.itemId) {
                R.id.nav_upcoming -> {
                    titleText = "UPCOMING MATCHES"
                    // The second argument tells the fragment which match list to show, one per
                    // tab.
                    selectedFragment = MatchesFragment.newInstance(gameCardId!!, "upcoming_matches")
                }
                R.id.nav_ongoing -> {
                    titleText = "ONGOING MATCHES"
                    selectedFragment = MatchesFragment.newInstance(gameCardId!!, "ongoing_matches")
                }
                R.id.nav_results -> {
                    titleText = "MATCH RESULTS"
                    selectedFragment = MatchesFragment.newInstance(gameCardId!!, "match_results")
                }
            }
            // An unrecognised item leaves selectedFragment null, so the screen does not change,
            // yet the listener still returns true and the item shows as selected.
            if (selectedFragment != null) {
                binding.toolbarTitle.text = titleText
                binding.toolbarSubtitle.text = gameCardTitle
                supportFragmentManager.beginTransaction().replace(R.id.fragment_container, selectedFragment).commit()
            }
            true
        }


        // Setting selectedItemId calls the listener above, so the listener must be registered
        // first. When the activity is recreated the fragment manager restores the existing
        // fragment, and skipping this step avoids replacing it.
        if (savedInstanceState == null) {
            binding.bottomNavigation.selectedItemId = R.id.nav_upcoming
        }
        AdManager.loadBannerAd(this, binding.bannerAdContainer)
    }
}
