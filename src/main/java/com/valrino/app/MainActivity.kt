/*
 * Runs the home screen for a signed-in user. onCreate draws edge to edge with hidden system bars
 * and sends the user to login when no stored user id exists; otherwise it wires the game-mode
 * grid, the image slider, the notification badge, the ads and the bottom navigation. Game cards
 * come from a JSON endpoint over Volley, and the whole list is fetched again whenever the
 * Socket.IO connection reports any card change. Slider images and the ticker text are read once
 * from Firestore, and the push subscription id is copied into the user's Firestore document now
 * and on each change. Logout marks the user logged out, clears the local session and both
 * sign-ins, then restarts at login.
 */
package com.valrino.app

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.android.volley.toolbox.JsonObjectRequest
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.onesignal.OneSignal
import com.onesignal.user.subscriptions.IPushSubscriptionObserver
import com.onesignal.user.subscriptions.PushSubscriptionChangedState
import com.valrino.app.adapters.GameModeAdapter
import com.valrino.app.databinding.ActivityMainBinding
import com.valrino.app.databinding.DialogLogoutBinding
import com.valrino.app.models.GameMode
import com.valrino.app.utils.AppRequestQueue
import com.valrino.app.utils.UserSessionManager
import io.socket.client.IO
import io.socket.client.Socket


class MainActivity : BaseActivity() {

    private lateinit var binding: ActivityMainBinding
    private lateinit var auth: FirebaseAuth
    private lateinit var db: FirebaseFirestore
    private lateinit var mGoogleSignInClient: GoogleSignInClient

    /**
     * Read from UserSessionManager in onCreate, where null means there is no session; methods that
     * build Firestore paths from it either return early or skip their write when it is null.
     */
    private var userId: String? = null
    private var notificationListener: ListenerRegistration? = null
    private lateinit var gameModeAdapter: GameModeAdapter
    /**
     * Created at most once by setupSocketForGameCards. Its non-null value is the guard that stops
     * a second connection when each card reload calls that method again.
     */
    private var mSocket: Socket? = null
    /**
     * Shared by reference with GameModeAdapter, so it must be cleared and refilled in place, never
     * reassigned, for the adapter to see new cards after notifyDataSetChanged.
     */
    private val gameModesList = mutableListOf<GameMode>()

    /**
     * Same in-place rule as gameModesList, here for ImageSliderAdapter.
     */
    private val sliderItems = mutableListOf<SliderItem>()
    private lateinit var sliderAdapter: ImageSliderAdapter
    /**
     * Bound to the main looper so the auto-advance runnable can move the slider view directly.
     */
    private val sliderHandler = Handler(Looper.getMainLooper())
    private var sliderRunnable: Runnable? = null
    private var pushSubscriptionObserver: IPushSubscriptionObserver? = null
    /**
     * Lazy, so AppRequestQueue.get receives the activity only when the first request is queued,
     * after the activity exists.
     */
    private val requestQueue by lazy { AppRequestQueue.get(this) }

    /**
     * Registered as a field initializer because Activity Result launchers must be registered
     * before the activity starts; the result only logs or shows a toast, and nothing else waits on
     * it.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                Log.d("MainActivity", "Notification permission granted.")
            } else {
                Toast.makeText(this, "Notifications permission denied. You might miss important updates.", Toast.LENGTH_LONG).show()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // --- IMMERSIVE MODE ---
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // A swipe shows the hidden bars only for a moment, after which they hide again on their
        // own.
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Because the decor no longer fits the system windows, insets are applied by hand: the
        // bottom bar takes the bottom inset, the top bar takes the top and sides, and the root
        // takes only the sides, so no edge is padded twice. The insets are returned unconsumed so
        // child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.bottomNavigation.setPadding(0, 0, 0, systemBars.bottom)
            binding.topBar.setPadding(systemBars.left, systemBars.top, systemBars.right, 0)
            binding.root.setPadding(systemBars.left, 0, systemBars.right, 0)
            insets
        }

        auth = FirebaseAuth.getInstance()
        db = FirebaseFirestore.getInstance()
        userId = UserSessionManager.getUserId(this)

        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)

        // With no stored id the activity leaves before any listener, socket, ad or click handler
        // below is started.
        if (userId == null) {
            goToLogin()
            return
        }

        // The recycler and slider setup must come before the two loads, because the load callbacks
        // call notifyDataSetChanged on lateinit adapters that would otherwise not be initialised.
        setupOneSignalSubscription()
        setupRecyclerView()
        setupImageSlider()
        loadGameCardsFromVPS()
        loadAppSettings()
        listenForUnreadNotifications()
        askNotificationPermission()

        AdManager.loadBannerAd(this, binding.bannerAdContainer)
        AdManager.loadInterstitialAd(this)

        binding.logoutButton.setOnClickListener { showLogoutDialog() }
        // The badge is hidden locally on tap; it is only shown again if
        // listenForUnreadNotifications runs, which happens only in onCreate.
        binding.alertsButton.setOnClickListener {
            binding.notificationIndicator.visibility = View.GONE
            startActivity(Intent(this, NotificationsActivity::class.java))
        }
        // A TextView marquee scrolls only while the view is selected.
        binding.notificationText.isSelected = true

        // Returning true keeps the tapped item highlighted. Wallet reuses an existing instance
        // through REORDER_TO_FRONT, Leaderboard also finishes this activity, and Home does
        // nothing.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            var handled = true
            when (item.itemId) {
                R.id.nav_home -> {}
                R.id.nav_wallet -> {
                    val intent = Intent(this, WalletActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    startActivity(intent)
                    overridePendingTransition(0, 0)
                }
                R.id.nav_leaderboard -> {
                    startActivity(Intent(this, LeaderboardActivity::class.java))
                    overridePendingTransition(0, 0)
                    finish()
                }
                R.id.nav_store -> {
                    startActivity(Intent(this, StoreActivity::class.java))
                    overridePendingTransition(0, 0)
                }
                R.id.nav_profile -> {
                    startActivity(Intent(this, ProfileActivity::class.java))
                    overridePendingTransition(0, 0)
                }
                else -> { handled = false }
            }
            handled
        }
    }

    override fun onResume() {
        super.onResume()
        // Resets the highlight when the user comes back. This fires the item listener, but the
        // nav_home branch is empty, so no screen is started.
        binding.bottomNavigation.selectedItemId = R.id.nav_home
    }

    // --- ONESIGNAL ID OBSERVER LOGIC ---
    private fun setupOneSignalSubscription() {
        // Captured as a non-null local so the observer below can use it.
        val currentUid = userId ?: return

        try {
            // 1. Initial Check: Agar pehle se ID hai, to Firestore sync karein
            val currentOneSignalId = OneSignal.User.pushSubscription.id

            if (!currentOneSignalId.isNullOrEmpty()) {
                Log.d("MainActivity", "Current OneSignal ID found: $currentOneSignalId")
                saveOneSignalIdToFirestore(currentUid, currentOneSignalId)
            }

            // 2. Observer: Agar ID change hoti hai ya naya aata hai, to SDK isse handle karega
            pushSubscriptionObserver = object : IPushSubscriptionObserver {
                override fun onPushSubscriptionChange(state: PushSubscriptionChangedState) {
                    val newId = state.current.id
                    if (!newId.isNullOrEmpty()) {
                        Log.d("MainActivity", "New OneSignal ID detected via observer: $newId")
                        saveOneSignalIdToFirestore(currentUid, newId)
                    }
                }
            }
            OneSignal.User.pushSubscription.addObserver(pushSubscriptionObserver!!)

        } catch (e: Exception) {
            Log.e("MainActivity", "Error setting up OneSignal Observer: ${e.message}")
        }
    }

    /**
     * Merge writes only the oneSignalId field, keeps the document's other fields, and creates the
     * document if it is missing. If the initial check and the observer both report the same id,
     * the second write just stores that value again.
     */
    private fun saveOneSignalIdToFirestore(uid: String, oneSignalId: String) {
        // Yahan direct set kiya hai Firestore mein (merge)
        db.collection("users").document(uid)
            .set(mapOf("oneSignalId" to oneSignalId), com.google.firebase.firestore.SetOptions.merge())
            .addOnSuccessListener {
                Log.d("MainActivity", "✅ OneSignal ID saved in Firestore successfully.")
            }
            .addOnFailureListener { e ->
                Log.e("MainActivity", "❌ Failed to save OneSignal ID in Firestore: ${e.message}")
            }
    }

    private fun askNotificationPermission() {
        // Notifications became a runtime permission at API 33; below that level nothing is
        // requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                Log.d("MainActivity", "Notification permission already granted.")
            } else {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * A single read, not a live listener. limit(1) is enough because only presence matters: any
     * document in the notifications subcollection shows the indicator, whatever its contents.
     */
    private fun listenForUnreadNotifications() {
        val uid = userId ?: return
        db.collection("users").document(uid).collection("notifications").limit(1).get()
            .addOnSuccessListener { snapshots -> binding.notificationIndicator.visibility = if (snapshots != null && !snapshots.isEmpty) View.VISIBLE else View.GONE }
            .addOnFailureListener { Log.w("MainActivity", "Notification fetch failed.", it) }
    }

    private fun showLogoutDialog() {
        val dialogBinding = DialogLogoutBinding.inflate(LayoutInflater.from(this))
        val builder = AlertDialog.Builder(this).setView(dialogBinding.root)
        val dialog = builder.create()
        // The transparent window background lets the inflated dialog layout supply its own shape.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The dialog is dismissed before logout starts, so it is not left attached while the
        // activity finishes.
        dialogBinding.yesButton.setOnClickListener { dialog.dismiss(); logoutUser() }
        dialogBinding.noButton.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun setupRecyclerView() {
        gameModeAdapter = GameModeAdapter(gameModesList)
        // Cards are laid out three per row.
        binding.gameModesRecyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.gameModesRecyclerView.adapter = gameModeAdapter
    }

    private fun setupImageSlider() {
        sliderAdapter = ImageSliderAdapter(sliderItems)
        binding.imageSlider.adapter = sliderAdapter
    }

    // =========================================================================
    // Game Cards Fetch from VPS
    // =========================================================================
    private fun loadGameCardsFromVPS() {
        // removeSuffix strips "/api" only when the string ends with exactly that, so a base of
        // X/api with port P gives X:P/api/game-cards/list, while a base ending in "/api/" would
        // keep its path.
        val baseUrl = getString(R.string.api_base_url).removeSuffix("/api")
        val apiPort = getString(R.string.api_node_port)
        val url = "$baseUrl:$apiPort/api/game-cards/list"

        val gameCardRequest = object : JsonObjectRequest(Method.GET, url, null,
            { response ->
                try {
                    // When success is false, or when parsing throws, the current list stays as it
                    // was and the error is only logged.
                    if (response.getBoolean("success")) {
                        val dataArray = response.getJSONArray("data")
                        val gson = Gson()

                        // Raw JSON Array ko List<GameMode> mein convert karo
                        val type = object : TypeToken<List<GameMode>>() {}.type
                        // A TypeToken is needed because List<GameMode> loses its element type at
                        // runtime; Gson fills GameMode by matching JSON keys to its field names.
                        val fetchedCards: List<GameMode> = gson.fromJson(dataArray.toString(), type)

                        // The list is replaced whole, so cards removed on the server disappear
                        // here as well.
                        gameModesList.clear()
                        gameModesList.addAll(fetchedCards)
                        gameModeAdapter.notifyDataSetChanged()
                    }
                } catch (e: Exception) {
                    Log.e("MainActivity", "Error parsing game cards", e)
                }
            },
            { error ->
                Log.e("MainActivity", "Volley Error", error)
            }) {
            // The key header is attached to every request built from this object, taken from
            // string resources.
            override fun getHeaders(): MutableMap<String, String> {
                val headers = HashMap<String, String>()
                headers["x-api-key"] = getString(R.string.api_secret_key)
                return headers
            }
        }
        // Every reload, including reloads triggered by socket events, also reaches the socket
        // setup; the null check there keeps a single connection.
        requestQueue.add(gameCardRequest)

        // Socket listen setup for Real-time (VPS bindings)
        setupSocketForGameCards()
    }

    private fun setupSocketForGameCards() {
        if (mSocket != null) return // Prevent multiple connections

        try {
            // Uses the same host and port as the REST call but without a path.
            val socketUrl = getString(R.string.api_base_url).removeSuffix("/api") + ":" + getString(R.string.api_node_port)
            mSocket = IO.socket(socketUrl)

            // UI update karne ke liye wapas API ko fire karte hain (Basic Reload Logic)
            mSocket?.on("game_card_added") { runOnUiThread { loadGameCardsFromVPS() } }
            mSocket?.on("game_card_updated") { runOnUiThread { loadGameCardsFromVPS() } }
            mSocket?.on("game_card_deleted") { runOnUiThread { loadGameCardsFromVPS() } }
            mSocket?.on("game_cards_reordered") { runOnUiThread { loadGameCardsFromVPS() } }

            mSocket?.connect()
        } catch (e: Exception) {
            Log.e("MainActivity", "Socket error", e)
        }
    }
    // =========================================================================

    private fun loadAppSettings() {
        // A missing public_notification_text field gives null, which leaves the ticker empty.
        db.collection("app_controls").document("settings").get().addOnSuccessListener { document ->
            if (document != null && document.exists()) {
                binding.notificationText.text = document.getString("public_notification_text")
            }
        }

        // Only keys starting with "slider" are read. The keys are sorted as strings, so "slider10"
        // comes before "slider2". Entries without an imageUrl are skipped, clickable defaults to
        // false, and webUrl defaults to empty.
        db.collection("app_controls").document("image_sliders").get().addOnSuccessListener { document ->
            if (document != null && document.exists()) {
                sliderItems.clear()
                val sliderData = document.data
                if (sliderData != null) {
                    sliderData.keys.sorted().forEach { key ->
                        if (key.startsWith("slider")) {
                            val sliderObject = sliderData[key] as? Map<*, *>
                            val imageUrl = sliderObject?.get("imageUrl") as? String
                            val isClickable = sliderObject?.get("clickable") as? Boolean ?: false
                            val webUrl = sliderObject?.get("webUrl") as? String ?: ""
                            if (!imageUrl.isNullOrEmpty()) {
                                sliderItems.add(SliderItem(imageUrl, isClickable, webUrl))
                            }
                        }
                    }
                }
                sliderAdapter.notifyDataSetChanged()
                // Auto-advance starts only when there are at least two images.
                if (sliderItems.size > 1) { setupAutoSlider() }
            }
        }
    }

    /**
     * The runnable schedules itself again every 3500 ms and wraps to the start: with 3 items the
     * positions go 1, 2, 0, 1. It keeps running until onDestroy removes it.
     */
    private fun setupAutoSlider() {
        sliderRunnable = Runnable {
            var nextItem = binding.imageSlider.currentItem + 1
            if (nextItem >= sliderItems.size) nextItem = 0
            binding.imageSlider.setCurrentItem(nextItem, true)
            sliderHandler.postDelayed(sliderRunnable!!, 3500)
        }
        sliderHandler.postDelayed(sliderRunnable!!, 3500)
    }

    private fun logoutUser() {
        // Stops a second logout once the activity is already finishing.
        if (isFinishing) return
        // addOnCompleteListener fires on both success and failure, so sign-out still goes ahead
        // when the Firestore update fails.
        userId?.let { uid ->
            db.collection("users").document(uid).update("isUserLogin", false)
                .addOnCompleteListener { performSignOut() }
        } ?: performSignOut()
    }

    /**
     * The local session and Firebase auth are cleared at once; navigation waits for the Google
     * sign-out task to finish.
     */
    private fun performSignOut() {
        UserSessionManager.clearSession(this)
        auth.signOut()
        mGoogleSignInClient.signOut().addOnCompleteListener {
            Toast.makeText(this, "Logged out successfully", Toast.LENGTH_SHORT).show()
            goToLogin()
        }
    }

    private fun goToLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        // NEW_TASK with CLEAR_TASK empties the back stack, so Back from login cannot return to
        // this screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The socket is disconnected, the push observer removed and pending slider posts are
        // removed so no callback runs after the activity is gone.
        notificationListener?.remove()
        pushSubscriptionObserver?.let { OneSignal.User.pushSubscription.removeObserver(it) }
        mSocket?.disconnect()
        sliderRunnable?.let { sliderHandler.removeCallbacks(it) }
    }
}
