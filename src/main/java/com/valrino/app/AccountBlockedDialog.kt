/*
 * Builds a non-cancelable dialog from a view binding with a transparent window background and
 * fills in the reason. OK dismisses the dialog first, then runs the caller's callback.
 */
package com.valrino.app

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.valrino.app.databinding.DialogAccountBlockedBinding

object AccountBlockedDialog {

    fun show(activity: Activity, reason: String?, onOk: () -> Unit) {
        val binding = DialogAccountBlockedBinding.inflate(activity.layoutInflater)
        val dialog = AlertDialog.Builder(activity).setView(binding.root).setCancelable(false).create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A null or empty reason hides the whole reason card instead of showing blank text.
        if (reason.isNullOrEmpty()) binding.reasonCard.visibility = View.GONE else binding.reasonText.text = reason
        binding.okButton.setOnClickListener {
            dialog.dismiss()
            onOk()
        }
        dialog.show()
    }
}
