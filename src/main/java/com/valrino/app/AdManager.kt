/*
 * Reads ad settings once from a Firestore document, then starts the Mobile Ads SDK and loads
 * banner, interstitial and rewarded ads with the unit IDs it read. Load calls made before the
 * settings arrive, or before the SDK reports ready, are parked in the pending fields and replayed
 * by processPendingAdLoads from the SDK's init callback. If the settings turn monetization or
 * AdMob off, the queue is dropped instead. Loaded full-screen ads are cached one per kind, cleared
 * on dismissal or failed show, and reloaded after a dismissal. Showing is gated by time cooldowns:
 * a fixed one for interstitials and a randomized one for rewarded ads.
 */
package com.valrino.app

import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.FrameLayout
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.firebase.firestore.FirebaseFirestore

object AdManager {

    private const val TAG = "AdManager"
    /**
     * Measured from the end of the last interstitial. Because lastInterstitialShownTime starts at
     * 0, the first show is never held back.
     */
    private const val INTERSTITIAL_COOLDOWN_MS = 60_000L
    /**
     * These are the inclusive bounds for the rewarded cooldown that is redrawn after each
     * dismissed rewarded ad, so the wait is anywhere from 45000 to 90000 ms.
     */
    private const val REWARDED_MIN_COOLDOWN_MS = 45_000L
    private const val REWARDED_MAX_COOLDOWN_MS = 90_000L

    /**
     * Mirrors the settings document and stays false or empty until initialize finds it. A missing
     * "admob" or "startapp" map leaves that group at its defaults.
     */
    var monetizationEnabled = false
        private set
    var admobEnabled = false
        private set
    var admobBannerId = ""
        private set
    var admobInterstitialId = ""
        private set
    var admobVideoId = ""
        private set
    var startappEnabled = false
        private set
    var startappAppId = ""
        private set

    /**
     * isInitialized is set only once the document was found and parsed. isSdkReady is set only in
     * the MobileAds init callback. Load calls are queued while either is false.
     */
    private var isInitialized = false
    private var isSdkReady = false
    /**
     * A queued banner keeps its activity and container so the view can be built later. Only one
     * interstitial and one rewarded request is remembered, and a later call replaces the stored
     * context.
     */
    private val pendingBannerLoads = mutableListOf<Pair<Activity, FrameLayout>>()
    private var pendingInterstitialContext: Context? = null
    private var pendingRewardedContext: Context? = null
    /**
     * Each holds at most one loaded ad, and null means none is ready. The two ready checks at the
     * end only report this.
     */
    private var interstitialAd: InterstitialAd? = null
    private var rewardedAd: RewardedAd? = null
    private var lastInterstitialShownTime = 0L
    private var lastRewardedAdShownTime = 0L
    /**
     * Starts at the minimum, so the first rewarded cooldown is 45 s.
     */
    private var currentRewardedCooldown = REWARDED_MIN_COOLDOWN_MS

    private fun isInterstitialCooldownMet(): Boolean {
        // Example: dismissed at t=100000, called at t=130000 gives 30000 < 60000, so false; at
        // t=160000 it gives 60000, so true.
        return System.currentTimeMillis() - lastInterstitialShownTime >= INTERSTITIAL_COOLDOWN_MS
    }

    private fun isRewardedCooldownMet(): Boolean {
        return System.currentTimeMillis() - lastRewardedAdShownTime >= currentRewardedCooldown
    }

    private fun randomizeRewardedCooldown() {
        // LongRange.random() picks uniformly, including both ends.
        currentRewardedCooldown =
            (REWARDED_MIN_COOLDOWN_MS..REWARDED_MAX_COOLDOWN_MS).random()
    }

    /**
     * Returns true at once if already initialized; otherwise the fetch is asynchronous and
     * onComplete runs from its listener. It gets true when the document exists, and false when the
     * document is missing or the fetch fails. A failed fetch leaves isInitialized false and the
     * queue intact, so a later call fetches again.
     */
    fun initialize(context: Context, onComplete: ((Boolean) -> Unit)? = null) {
        if (isInitialized) {
            onComplete?.invoke(true)
            return
        }
        val db = FirebaseFirestore.getInstance()
        db.collection("app_controls").document("ad_settings")
            .get()
            .addOnSuccessListener { doc ->
                if (doc.exists()) {
                    // A missing or non-boolean field reads as false.
                    monetizationEnabled = doc.getBoolean("monetizationEnabled") ?: false

                    @Suppress("UNCHECKED_CAST")
                    val admob = doc.get("admob") as? Map<String, Any?>
                    if (admob != null) {
                        admobEnabled = admob["enabled"] as? Boolean ?: false
                        admobBannerId = admob["bannerId"] as? String ?: ""
                        admobInterstitialId = admob["interstitialId"] as? String ?: ""
                        admobVideoId = admob["videoId"] as? String ?: ""
                    }

                    @Suppress("UNCHECKED_CAST")
                    val startapp = doc.get("startapp") as? Map<String, Any?>
                    if (startapp != null) {
                        startappEnabled = startapp["enabled"] as? Boolean ?: false
                        startappAppId = startapp["appId"] as? String ?: ""
                    }

                    Log.d(TAG, "Ad settings loaded: monetization=$monetizationEnabled, admob=$admobEnabled")
                    Log.d(TAG, "Banner ID: $admobBannerId")
                    Log.d(TAG, "Interstitial ID: $admobInterstitialId")
                    Log.d(TAG, "Video ID: $admobVideoId")

                    // Set before the SDK starts, so load calls from here on queue on isSdkReady
                    // rather than on isInitialized.
                    isInitialized = true

                    // Both flags are required. Otherwise the SDK is never started and isSdkReady
                    // stays false, so queued loads are dropped. Later load calls then return
                    // early, and the banner call hides its container.
                    if (monetizationEnabled && admobEnabled) {
                        initializeAdmob(context)
                    } else {
                        dropPendingAdLoads()
                    }

                    // Runs before the SDK callback, so no ad is loaded yet when onComplete sees
                    // true.
                    onComplete?.invoke(true)
                } else {
                    Log.w(TAG, "Ad settings document not found")
                    dropPendingAdLoads()
                    onComplete?.invoke(false)
                }
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "Failed to load ad settings", e)
                onComplete?.invoke(false)
            }
    }

    private fun initializeAdmob(context: Context) {
        Log.d(TAG, "Starting AdMob SDK initialization...")
        // Readiness is set only here, and only then are queued loads replayed. The context from
        // initialize is also used for the preloads below.
        MobileAds.initialize(context) { initStatus ->
            Log.d(TAG, "AdMob SDK initialized successfully: $initStatus")
            isSdkReady = true
            processPendingAdLoads(context)
        }
    }

    /**
     * With the SDK not started, the queued banners' containers are hidden and every queued load is
     * dropped, so no queued activity is kept.
     */
    private fun dropPendingAdLoads() {
        pendingBannerLoads.forEach { (_, container) -> container.visibility = android.view.View.GONE }
        pendingBannerLoads.clear()
        pendingInterstitialContext = null
        pendingRewardedContext = null
    }

    private fun processPendingAdLoads(context: Context) {
        Log.d(TAG, "Processing pending ad loads: ${pendingBannerLoads.size} banners, " +
            "interstitial=${pendingInterstitialContext != null}, " +
            "rewarded=${pendingRewardedContext != null}")

        // Process pending banner loads
        val banners = pendingBannerLoads.toList()
        // Copied and cleared before replay, so each queued banner is loaded at most once.
        pendingBannerLoads.clear()
        banners.forEach { (activity, container) ->
            if (!activity.isFinishing && !activity.isDestroyed) {
                loadBannerAdInternal(activity, container)
            }
        }

        // Load interstitial if pending
        pendingInterstitialContext?.let {
            // Cleared before loading, so one queued request triggers one load.
            pendingInterstitialContext = null
            loadInterstitialAdInternal(it)
        }

        // Load rewarded if pending
        pendingRewardedContext?.let {
            pendingRewardedContext = null
            loadRewardedAdInternal(it)
        }

        // Load any configured ad that isn't loaded yet
        if (interstitialAd == null && admobInterstitialId.isNotEmpty()) {
            loadInterstitialAdInternal(context)
        }
        if (rewardedAd == null && admobVideoId.isNotEmpty()) {
            loadRewardedAdInternal(context)
        }
    }

    fun loadBannerAd(activity: Activity, container: FrameLayout) {
        // Checks run in order. Not initialized queues the banner; initialized but disabled or
        // missing an ID hides the container; SDK not ready queues it; otherwise the banner loads.
        if (!isInitialized || !monetizationEnabled || !admobEnabled || admobBannerId.isEmpty()) {
            if (!isInitialized) {
                Log.d(TAG, "Banner ad queued — AdManager not initialized yet")
                pendingBannerLoads.add(activity to container)
                return
            }
            container.visibility = android.view.View.GONE
            return
        }
        if (!isSdkReady) {
            Log.d(TAG, "Banner ad queued — AdMob SDK not ready yet")
            pendingBannerLoads.add(activity to container)
            return
        }
        loadBannerAdInternal(activity, container)
    }

    private fun loadBannerAdInternal(activity: Activity, container: FrameLayout) {
        Log.d(TAG, "Loading banner ad with ID: $admobBannerId")
        val adView = AdView(activity)
        adView.setAdSize(AdSize.BANNER)
        adView.adUnitId = admobBannerId
        // Each call builds a new AdView that replaces whatever the container held.
        container.removeAllViews()
        container.addView(adView)
        // Shown before the ad arrives; a load failure hides the container again.
        container.visibility = android.view.View.VISIBLE

        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                Log.d(TAG, "Banner ad loaded successfully")
                container.visibility = android.view.View.VISIBLE
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                Log.e(TAG, "Banner ad failed to load: ${error.code} - ${error.message}")
                container.visibility = android.view.View.GONE
            }
        }
    }

    fun loadInterstitialAd(context: Context) {
        // Unlike the banner call, the disabled case returns without touching any view.
        if (!isInitialized || !monetizationEnabled || !admobEnabled || admobInterstitialId.isEmpty()) {
            if (!isInitialized) {
                Log.d(TAG, "Interstitial ad queued — AdManager not initialized yet")
                pendingInterstitialContext = context
                return
            }
            return
        }
        if (!isSdkReady) {
            Log.d(TAG, "Interstitial ad queued — AdMob SDK not ready yet")
            pendingInterstitialContext = context
            return
        }
        loadInterstitialAdInternal(context)
    }

    private fun loadInterstitialAdInternal(context: Context) {
        Log.d(TAG, "Loading interstitial ad with ID: $admobInterstitialId")
        val adRequest = AdRequest.Builder().build()
        // Asynchronous; the result reaches interstitialAd only through the callback, and a failure
        // clears any earlier ad.
        InterstitialAd.load(
            context, admobInterstitialId, adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                    Log.d(TAG, "Interstitial ad loaded successfully")
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    interstitialAd = null
                    Log.e(TAG, "Interstitial ad failed to load: ${error.code} - ${error.message}")
                }
            }
        )
    }

    fun showInterstitialAd(activity: Activity, onDismissed: (() -> Unit)? = null) {
        // Every early return still calls onDismissed, so callers continue their flow whether or
        // not an ad appears.
        if (!isInterstitialCooldownMet()) {
            Log.d(TAG, "Interstitial cooldown active, skipping ad")
            onDismissed?.invoke()
            return
        }
        val ad = interstitialAd
        if (ad == null) {
            onDismissed?.invoke()
            return
        }
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                interstitialAd = null
                // The cooldown is stamped at dismissal, not at show time. The reload goes through
                // loadInterstitialAd so its gating and queueing apply.
                lastInterstitialShownTime = System.currentTimeMillis()
                loadInterstitialAd(activity)
                onDismissed?.invoke()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                // A failed show leaves lastInterstitialShownTime alone, so the next call is not
                // held by the cooldown.
                interstitialAd = null
                onDismissed?.invoke()
            }
        }
        ad.show(activity)
    }

    fun loadRewardedAd(context: Context) {
        if (!isInitialized || !monetizationEnabled || !admobEnabled || admobVideoId.isEmpty()) {
            if (!isInitialized) {
                Log.d(TAG, "Rewarded ad queued — AdManager not initialized yet")
                pendingRewardedContext = context
                return
            }
            return
        }
        if (!isSdkReady) {
            Log.d(TAG, "Rewarded ad queued — AdMob SDK not ready yet")
            pendingRewardedContext = context
            return
        }
        loadRewardedAdInternal(context)
    }

    private fun loadRewardedAdInternal(context: Context) {
        Log.d(TAG, "Loading rewarded ad with ID: $admobVideoId")
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(
            context, admobVideoId, adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    rewardedAd = ad
                    Log.d(TAG, "Rewarded ad loaded successfully")
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    rewardedAd = null
                    Log.e(TAG, "Rewarded ad failed to load: ${error.code} - ${error.message}")
                }
            }
        )
    }

    fun showRewardedAd(activity: Activity, onRewarded: (() -> Unit)?, onDismissed: (() -> Unit)? = null) {
        if (!isRewardedCooldownMet()) {
            // Example: cooldown 60000, last dismissal at 1000000, now 1025000 gives (60000 −
            // 25000) / 1000 = 35 s. Integer division truncates the result.
            val remaining = (currentRewardedCooldown - (System.currentTimeMillis() - lastRewardedAdShownTime)) / 1000
            Log.d(TAG, "Rewarded ad cooldown active, ${remaining}s remaining")
            onDismissed?.invoke()
            return
        }
        val ad = rewardedAd
        if (ad == null) {
            onDismissed?.invoke()
            return
        }
        // As with the interstitial, a failed show also clears the cached ad and calls onDismissed.
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                rewardedAd = null
                // The time is recorded before a new cooldown is drawn, so the next rewarded show
                // waits 45 to 90 s from this dismissal.
                lastRewardedAdShownTime = System.currentTimeMillis()
                randomizeRewardedCooldown()
                loadRewardedAd(activity)
                onDismissed?.invoke()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                rewardedAd = null
                onDismissed?.invoke()
            }
        }
        // onRewarded is called from the SDK's reward callback, separately from onDismissed, which
        // the dismiss or fail callbacks handle.
        ad.show(activity) { reward ->
            Log.d(TAG, "User earned reward: ${reward.amount} ${reward.type}")
            onRewarded?.invoke()
        }
    }

    /**
     * Reports only whether an ad is cached. A show can still be skipped by the cooldown.
     */
    fun isInterstitialReady(): Boolean = interstitialAd != null

    fun isRewardedAdReady(): Boolean = rewardedAd != null
}
