/*
 * Keeps one Firestore snapshot listener on the signed-in user's document and turns each snapshot
 * into LiveData: the raw snapshot, a balance pair, and an account status with its reason text.
 * startListening reads the user ID from UserSessionManager and drops any listener held for a
 * different user before registering. stopListening removes the listener and clears the status.
 * Both methods are @Synchronized on the object, so registration and listeningUserId change
 * together.
 */
package com.valrino.app.utils

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase

object GlobalUserStatusManager {

    /**
     * NOT_FOUND covers two cases: no user ID in the session, or no document for that ID.
     */
    enum class UserStatusState {
        ACTIVE, BLOCKED, FORCE_LOGOUT, NOT_FOUND
    }

    private val _statusLiveData = MutableLiveData<UserStatusState>()
    val statusLiveData: LiveData<UserStatusState> get() = _statusLiveData

    private val _blockReasonLiveData = MutableLiveData<String?>()
    val blockReasonLiveData: LiveData<String?> get() = _blockReasonLiveData

    private val _forceLogoutReasonLiveData = MutableLiveData<String?>()
    val forceLogoutReasonLiveData: LiveData<String?> get() = _forceLogoutReasonLiveData

    /**
     * first is depositBalance and second is winningBalance; a missing field counts as 0.
     */
    private val _balanceLiveData = MutableLiveData<Pair<Long, Long>>()
    val balanceLiveData: LiveData<Pair<Long, Long>> get() = _balanceLiveData

    private val _userDataLiveData = MutableLiveData<DocumentSnapshot>()
    val userDataLiveData: LiveData<DocumentSnapshot> get() = _userDataLiveData

    /**
     * A non-null registration together with a matching listeningUserId means the current user is
     * already being watched.
     */
    private var registration: ListenerRegistration? = null
    private var listeningUserId: String? = null

    @Synchronized
    fun startListening(context: Context) {
        val userId = UserSessionManager.getUserId(context)
        if (userId.isNullOrEmpty()) {
            _statusLiveData.postValue(UserStatusState.NOT_FOUND)
            return
        }

        // Already listening for this user, no need to re-register; another user's listener is dropped
        if (registration != null && listeningUserId == userId) return
        // stopListening writes the status with setValue, so a call that reaches this line must run
        // on the main thread.
        stopListening()
        listeningUserId = userId

        val db = Firebase.firestore
        registration = db.collection("users").document(userId)
            .addSnapshotListener { snapshot, error ->
                if (error != null) return@addSnapshotListener

                if (snapshot != null && snapshot.exists()) {
                    _userDataLiveData.postValue(snapshot)

                    val deposit = snapshot.getLong("depositBalance") ?: 0L
                    val winning = snapshot.getLong("winningBalance") ?: 0L
                    _balanceLiveData.postValue(Pair(deposit, winning))

                    val isBlocked = snapshot.getBoolean("blocked") ?: false
                    // Any non-null string counts as a force logout, even an empty one.
                    val isForceLogout = snapshot.getString("forceLogoutReason") != null

                    // Blocked is checked first: with blocked=true and forceLogoutReason set, the
                    // status is BLOCKED and no force-logout reason is posted.
                    if (isBlocked) {
                        val reason = snapshot.getString("blockReason") ?: "Your account has been suspended by Admin."
                        _blockReasonLiveData.postValue(reason)
                        _statusLiveData.postValue(UserStatusState.BLOCKED)
                    } else if (isForceLogout) {
                        val reason = snapshot.getString("forceLogoutReason") ?: "Session terminated by Admin."
                        _forceLogoutReasonLiveData.postValue(reason)
                        _statusLiveData.postValue(UserStatusState.FORCE_LOGOUT)
                    } else {
                        _statusLiveData.postValue(UserStatusState.ACTIVE)
                    }
                } else {
                    _statusLiveData.postValue(UserStatusState.NOT_FOUND)
                }
            }
    }

    @Synchronized
    fun stopListening() {
        registration?.remove()
        registration = null
        // setValue applies at once and must run on the main thread. Observers receive null rather
        // than a state.
        _statusLiveData.value = null
    }
}
