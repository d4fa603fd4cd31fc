/*
 * Each signed-in screen starts the shared status listener and observes its status LiveData.
 * BLOCKED or FORCE_LOGOUT opens one non-cancelable dialog whose button runs signOutToLogin. That
 * sign-out clears the local session, signs out of Firebase, stops the shared listener and restarts
 * at LoginActivity in a new task.
 */
package com.valrino.app

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuth
import com.valrino.app.databinding.DialogBlockDeviceBinding
import com.valrino.app.utils.GlobalUserStatusManager
import com.valrino.app.utils.GlobalUserStatusManager.UserStatusState
import com.valrino.app.utils.UserSessionManager

/** Signed-in screens: follows the account status and signs out when the account is blocked or logged out by admin. */
open class BaseActivity : AppCompatActivity() {

    /**
     * Guards against stacked dialogs when the status is emitted again. It is never reset, so each
     * activity shows at most one.
     */
    private var statusDialogShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GlobalUserStatusManager.startListening(this)
        GlobalUserStatusManager.statusLiveData.observe(this) { status ->
            if (statusDialogShown || isFinishing) return@observe
            when (status) {
                UserStatusState.BLOCKED -> {
                    statusDialogShown = true
                    // The reason is read from its own LiveData at this moment; a null or empty
                    // reason hides the reason card.
                    AccountBlockedDialog.show(this, GlobalUserStatusManager.blockReasonLiveData.value) { signOutToLogin() }
                }
                UserStatusState.FORCE_LOGOUT -> {
                    statusDialogShown = true
                    showForceLogoutDialog(GlobalUserStatusManager.forceLogoutReasonLiveData.value)
                }
                else -> {}
            }
        }
    }

    private fun showForceLogoutDialog(reason: String?) {
        val dialogBinding = DialogBlockDeviceBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this).setView(dialogBinding.root).setCancelable(false).create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A null reason falls back to a fixed message.
        dialogBinding.dialogMessage.text = reason ?: "Session terminated by Admin."
        dialogBinding.dialogButtonOk.setOnClickListener { dialog.dismiss(); signOutToLogin() }
        dialog.show()
    }

    private fun signOutToLogin() {
        UserSessionManager.clearSession(this)
        FirebaseAuth.getInstance().signOut()
        GlobalUserStatusManager.stopListening()
        val intent = Intent(this, LoginActivity::class.java)
        // CLEAR_TASK drops every activity in the task, so back from login cannot return to a
        // signed-in screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }
}
