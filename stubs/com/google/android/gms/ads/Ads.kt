// Stands in for Google Mobile Ads (AdMob): SDK start-up, banner view, requests, listeners and errors.
// No ad is ever filled: every load reports LoadAdError(ERROR_CODE_NO_FILL, "No fill.") on the main
// looper, so the callers' fallbacks run.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.google.android.gms.ads.rewarded.RewardItem

object MobileAds {
    @JvmStatic
    @JvmOverloads
    fun initialize(context: Context, listener: OnInitializationCompleteListener? = null) {
        Handler(Looper.getMainLooper()).post { listener?.onInitializationComplete(InitializationStatus()) }
    }
}

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}

class InitializationStatus internal constructor() {
    override fun toString() = "InitializationStatus(adapters=none)"
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val BANNER = AdSize(320, 50)
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }

    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}

open class AdError(val code: Int, val message: String) {
    override fun toString() = "$code: $message"
}

class LoadAdError(code: Int, message: String) : AdError(code, message)

internal fun reportNoFill(report: (LoadAdError) -> Unit) {
    Handler(Looper.getMainLooper()).post { report(LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.")) }
}

abstract class AdListener {
    open fun onAdLoaded() {}

    open fun onAdFailedToLoad(error: LoadAdError) {}
}

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}

    open fun onAdFailedToShowFullScreenContent(error: AdError) {}
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(reward: RewardItem)
}

/** A banner slot; it stays empty, as no ad fills it. The listener is read when the load reports. */
class AdView(context: Context) : FrameLayout(context) {
    var adUnitId = ""
    var adListener: AdListener? = null
    private var adSize: AdSize? = null

    fun setAdSize(adSize: AdSize) {
        this.adSize = adSize
    }

    /**
     * Real AdView throws if ad size or unit id is unset before loadAd; this stub checks neither.
     */
    fun loadAd(request: AdRequest) = reportNoFill { adListener?.onAdFailedToLoad(it) }
}
