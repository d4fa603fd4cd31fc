// Stands in for the OneSignal SDK's log levels; the stand-in logs subscription changes from DEBUG on.
package com.onesignal.debug

/**
 * The SDK's FATAL, ERROR and INFO levels are not here.
 */
enum class LogLevel { NONE, WARN, DEBUG, VERBOSE }
