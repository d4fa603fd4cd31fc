package com.valrino.app

/**
 * Centralized API base URLs for the backend services.
 */
object AppConfig {
    /** Ludo API base */
    const val LUDO_BASE_URL = "https://game-backend.example/ludo/phps/v1"

    /** OTP API base */
    const val OTP_BASE_URL = "https://game-backend.example/otp/phps/v1"

    /** Support API base */
    const val SUPPORT_BASE_URL = "https://game-backend.example/supportapp/phps/v1"
}
