package com.valrino.app

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.onesignal.OneSignal
import com.onesignal.debug.LogLevel
import com.onesignal.user.subscriptions.IPushSubscriptionObserver
import com.onesignal.user.subscriptions.PushSubscriptionChangedState
import com.valrino.app.utils.UserSessionManager

class MainApplication : Application() {

    private val ONE_SIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID"

    override fun onCreate() {
        super.onCreate()



        // --- FORCE LIGHT MODE FOR ALL APP ACTIVITIES ---
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // Firebase is initialised before the OneSignal setup, which later writes to Firestore.
        FirebaseApp.initializeApp(this)
        OneSignal.Debug.logLevel = LogLevel.VERBOSE
        OneSignal.initWithContext(this, ONE_SIGNAL_APP_ID)
        OneSignal.User.pushSubscription.optIn()
        setupOneSignalObserver()
    }

    private fun setupOneSignalObserver() {
        // With no signed-in user there is nowhere to store the subscription id, so nothing is
        // saved on this launch.
        val userId = UserSessionManager.getUserId(this) ?: return

        // The id is still empty right after init, so when it is, the code waits for the
        // observer to deliver it.
        val currentId = OneSignal.User.pushSubscription.id
        if (!currentId.isNullOrEmpty()) {
            saveSubscriptionIdToFirestore(userId, currentId)
        } else {
            // The observer is never removed, so every later non-null id change is written for the
            // user captured at startup.
            OneSignal.User.pushSubscription.addObserver(object : IPushSubscriptionObserver {
                override fun onPushSubscriptionChange(state: PushSubscriptionChangedState) {
                    val newId = state.current.id
                    // A change can report an empty id, and that is skipped so a stored id is not
                    // overwritten with nothing.
                    if (!newId.isNullOrEmpty()) {
                        saveSubscriptionIdToFirestore(userId, newId)
                    }
                }
            })
        }
    }

    private fun saveSubscriptionIdToFirestore(userId: String, subscriptionId: String) {
        val firestore = FirebaseFirestore.getInstance()
        val userRef = firestore.collection("users").document(userId)
        val data = mapOf("oneSignalId" to subscriptionId)

        // Merge updates only oneSignalId and keeps the rest of the user document. If the document
        // is missing, it is created. Failures are ignored.
        userRef.set(data, SetOptions.merge())
            .addOnSuccessListener { }
            .addOnFailureListener { }
    }
}
