// Stands in for Google Mobile Ads' rewarded ad. No ad is ever filled: load() reports "no fill" to the
// callback on the main looper, so no reward is ever earned. A test may set showError: loads then
// fill an ad whose show fails with that error.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.reportNoFill

abstract class RewardedAd {
    abstract var fullScreenContentCallback: FullScreenContentCallback?

    abstract fun show(activity: Activity, listener: OnUserEarnedRewardListener)

    companion object {
        @Volatile var showError: AdError? = null

        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) {
            val error = showError ?: return reportNoFill(callback::onAdFailedToLoad)
            Handler(Looper.getMainLooper()).post {
                callback.onAdLoaded(object : RewardedAd() {
                    override var fullScreenContentCallback: FullScreenContentCallback? = null

                    override fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
                        // Fails inside show and never calls the listener; a real ad shows
                        // full-screen content.
                        fullScreenContentCallback?.onAdFailedToShowFullScreenContent(error)
                    }
                })
            }
        }
    }
}

abstract class RewardedAdLoadCallback {
    open fun onAdLoaded(ad: RewardedAd) {}

    open fun onAdFailedToLoad(error: LoadAdError) {}
}

interface RewardItem {
    val amount: Int
    val type: String
}
