// Stands in for the OneSignal SDK's push subscription and its observers. With no push service, optIn()
// only records consent and id stays "" until the host registers the device: subscribe(id) sets the id
// and, like every change, calls the observers (synchronously) with the previous and current state.
// reset() forgets id, consent and observers, as on a fresh install (for tests).
package com.onesignal.user.subscriptions

import android.util.Log
import com.onesignal.OneSignal
import com.onesignal.debug.LogLevel
import java.util.concurrent.CopyOnWriteArrayList

class PushSubscriptionState(val id: String, val optedIn: Boolean)

class PushSubscriptionChangedState(val previous: PushSubscriptionState, val current: PushSubscriptionState)

interface IPushSubscriptionObserver {
    fun onPushSubscriptionChange(state: PushSubscriptionChangedState)
}

class PushSubscription internal constructor() {
    var id = ""
        private set
    var optedIn = false
        private set
    private val observers = CopyOnWriteArrayList<IPushSubscriptionObserver>()

    fun addObserver(observer: IPushSubscriptionObserver) {
        observers.add(observer)
    }

    fun removeObserver(observer: IPushSubscriptionObserver) {
        observers.remove(observer)
    }

    fun optIn() = change(id, true)

    /** Host: the push service has registered this device under [id]. */
    fun subscribe(id: String) = change(id, optedIn)

    fun reset() {
        observers.clear()
        id = ""
        optedIn = false
    }

    private fun change(newId: String, newOptedIn: Boolean) {
        if (newId == id && newOptedIn == optedIn) return
        val state = PushSubscriptionChangedState(PushSubscriptionState(id, optedIn), PushSubscriptionState(newId, newOptedIn))
        id = newId
        optedIn = newOptedIn
        if (OneSignal.Debug.logLevel >= LogLevel.DEBUG) Log.d("OneSignal", "push subscription: id=$id optedIn=$optedIn")
        observers.forEach { it.onPushSubscriptionChange(state) }
    }
}
