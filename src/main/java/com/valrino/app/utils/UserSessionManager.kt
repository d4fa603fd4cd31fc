package com.valrino.app.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * All session data lives in one private SharedPreferences file.
 */
object UserSessionManager {
    private const val PREF_NAME = "UserSession"
    private const val KEY_USER_ID = "user_id"
    private const val KEY_USER_MOBILE = "user_mobile"
    private const val KEY_USER_NAME = "user_name"
    private const val KEY_IS_LOGGED_IN = "is_logged_in"

    private fun getPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    fun saveUserSession(context: Context, userId: String, mobile: String, name: String) {
        getPrefs(context).edit().apply {
            putString(KEY_USER_ID, userId)
            putString(KEY_USER_MOBILE, mobile)
            putString(KEY_USER_NAME, name)
            putBoolean(KEY_IS_LOGGED_IN, true)
            // apply() writes to disk asynchronously, but the getters below see the new values at
            // once.
            apply()
        }
    }

    fun getUserId(context: Context): String? {
        return getPrefs(context).getString(KEY_USER_ID, null)
    }

    fun getUserMobile(context: Context): String? {
        return getPrefs(context).getString(KEY_USER_MOBILE, null)
    }

    fun getUserName(context: Context): String? {
        return getPrefs(context).getString(KEY_USER_NAME, null)
    }

    fun isLoggedIn(context: Context): Boolean {
        // Both the flag and a stored user id are required; either missing means logged out.
        return getPrefs(context).getBoolean(KEY_IS_LOGGED_IN, false) && getUserId(context) != null
    }

    fun clearSession(context: Context) {
        // Remember trusted device ID before clearing
        val trustedId = getTrustedDeviceId(context)
        // clear() also wipes the trusted device ID. It is read first and written back after, so it
        // outlives logout.
        getPrefs(context).edit().clear().apply()
        // Restore trusted device ID so it survives the session clear
        if (trustedId != null) {
            getPrefs(context).edit().putString(KEY_TRUSTED_DEVICE_ID, trustedId).apply()
        }
    }
    // ---- Trusted device ID ----
    private const val KEY_TRUSTED_DEVICE_ID = "trusted_device_id"

    /** Save a device ID as "trusted" */
    fun saveTrustedDeviceId(context: Context, deviceId: String) {
        getPrefs(context).edit().putString(KEY_TRUSTED_DEVICE_ID, deviceId).apply()
    }

    /** Get the trusted device ID, or null if none saved */
    fun getTrustedDeviceId(context: Context): String? {
        return getPrefs(context).getString(KEY_TRUSTED_DEVICE_ID, null)
    }

    /** Check if the given device ID matches the saved trusted device */
    fun isTrustedDevice(context: Context, deviceId: String): Boolean {
        // An empty deviceId never matches, even if an empty value was stored.
        return getTrustedDeviceId(context) == deviceId && deviceId.isNotEmpty()
    }

    /** Clear the trusted device */
    fun clearTrustedDevice(context: Context) {
        getPrefs(context).edit().remove(KEY_TRUSTED_DEVICE_ID).apply()
    }
}
