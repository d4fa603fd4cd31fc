package com.valrino.app

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AlertDialog
import com.valrino.app.databinding.DialogLoadingBinding

class LoadingDialog(private val activity: Activity) {

    private var dialog: AlertDialog? = null

    fun startLoading() {
        // अगर डायलॉग पहले से दिख रहा है, तो कुछ मत करो
        if (dialog?.isShowing == true) return

        val builder = AlertDialog.Builder(activity)

        // XML लेआउट को इन्फ्लेट करें
        val binding = DialogLoadingBinding.inflate(activity.layoutInflater)

        // Binding के रूट व्यू को डायलॉग का व्यू बनाएं
        builder.setView(binding.root)

        builder.setCancelable(false) // डायलॉग को बाहर टच करके बंद नहीं किया जा सकेगा

        // डायलॉग बनाएं और स्टोर करें
        dialog = builder.create()

        // ट्रांसपेरेंट बैकग्राउंड
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog?.show()
    }

    fun dismissDialog() {
        // Does nothing if startLoading was never called.
        dialog?.dismiss()
    }
}
