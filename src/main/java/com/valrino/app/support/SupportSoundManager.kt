/*
 * Plays short tones, plus a light vibration when recording starts, as feedback for support chat
 * events. One ToneGenerator on the notification stream at volume 40 of 100 is shared by every play
 * call. init creates it once. Until init succeeds, and after release, the play calls do nothing
 * except the vibration in playRecordingStart. Exceptions from each call are caught and dropped, so
 * feedback never interrupts the caller.
 */
package com.valrino.app.support

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

/**
 * Support Module - Sound Manager for message and recording feedback
 */
object SupportSoundManager {
    
    private var toneGenerator: ToneGenerator? = null
    private var isInitialized = false
    
    fun init() {
        // Repeated calls are harmless. A failed constructor leaves the flag false, so a later init
        // tries again.
        if (isInitialized) return
        
        try {
            toneGenerator = ToneGenerator(AudioManager.STREAM_NOTIFICATION, 40)
            isInitialized = true
        } catch (e: Exception) { }
    }
    
    fun playMessageSent() {
        try {
            // Short tone for message sent
            toneGenerator?.startTone(ToneGenerator.TONE_PROP_ACK, 60)
        } catch (e: Exception) { }
    }
    
    fun playMessageReceived() {
        try {
            // Tone for received message
            toneGenerator?.startTone(ToneGenerator.TONE_PROP_BEEP, 80)
        } catch (e: Exception) { }
    }
    
    fun playRecordingStart(context: Context) {
        try {
            // Beep + haptic feedback for recording start
            toneGenerator?.startTone(ToneGenerator.TONE_CDMA_PIP, 100)
            // This still runs when toneGenerator is null, because the safe call above simply skips
            // the tone.
            vibrateLight(context)
        } catch (e: Exception) { }
    }
    
    fun playRecordingStop() {
        try {
            toneGenerator?.startTone(ToneGenerator.TONE_PROP_ACK, 80)
        } catch (e: Exception) { }
    }
    
    private fun vibrateLight(context: Context) {
        try {
            // There are three paths by API level: VibratorManager from S, VibrationEffect from O,
            // and the plain millisecond call before that. Each one vibrates for 30 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                vibratorManager.defaultVibrator.vibrate(VibrationEffect.createOneShot(30, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(30, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    @Suppress("DEPRECATION")
                    vibrator.vibrate(30)
                }
            }
        } catch (e: Exception) { }
    }
    
    fun release() {
        try {
            toneGenerator?.release()
            // Clearing both the generator and the flag lets a later init build a fresh generator.
            toneGenerator = null
            isInitialized = false
        } catch (e: Exception) { }
    }
}
