// Stands in for the OneSignal SDK (push notifications). There is no push service here: see
// com.onesignal.user.subscriptions.PushSubscription for how the host gives the device its id.
package com.onesignal

import android.content.Context
import com.onesignal.debug.LogLevel
import com.onesignal.user.subscriptions.PushSubscription

object OneSignal {
    var appId: String? = null
        private set

    object Debug {
        var logLevel = LogLevel.WARN
    }

    object User {
        val pushSubscription = PushSubscription()
    }

    @JvmStatic
    fun initWithContext(context: Context, appId: String) {
        // Only appId is kept; the context goes unused, unlike in the SDK.
        this.appId = appId
    }
}
