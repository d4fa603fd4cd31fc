/*
 * Calls a payment HTTP API on Dispatchers.IO, reading the base URL and key from string resources.
 * Both public functions go through httpGet or httpPost, which return the body text for success and
 * error statuses alike, and then parse that text as JSON. Any exception becomes a default result:
 * false for the status check, or a {success:false, error} object for redeem. Both helpers use
 * 15-second connect and read timeouts, send the key in the x-api-key header, and disconnect in
 * finally.
 */
package com.valrino.app.utils

import android.content.Context
import android.util.Log
import com.valrino.app.R
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

object PaymentApiService {
    private const val TAG = "PaymentApiService"

    /**
     * Check if the payment system is enabled via the Payment API.
     * GET /payment/status
     */
    suspend fun isPaymentSystemEnabled(context: Context): Boolean = withContext(Dispatchers.IO) {
        try {
            val baseUrl = context.getString(R.string.api_base_url)
            val apiKey = context.getString(R.string.api_secret_key)
            val response = httpGet("$baseUrl/payment/status", apiKey)
            val json = JSONObject(response)
            // A missing or non-boolean "enabled" gives false. A body that is not JSON throws, and
            // the catch also returns false.
            json.optBoolean("enabled", false)
        } catch (e: Exception) {
            Log.e(TAG, "Error checking payment system status", e)
            false
        }
    }

    /**
     * Redeem a payment ID.
     * POST /payment/redeem
     * On network failure returns { success: false, error: "Network error: ..." }
     */
    suspend fun redeemPaymentId(
        context: Context,
        paymentId: String,
        userUid: String,
        userName: String
    ): JSONObject = withContext(Dispatchers.IO) {
        try {
            val baseUrl = context.getString(R.string.api_base_url)
            val apiKey = context.getString(R.string.api_secret_key)
            val body = JSONObject()
                .put("payment_id", paymentId)
                .put("user_uid", userUid)
                .put("user_name", userName)
            val response = httpPost("$baseUrl/payment/redeem", body.toString(), apiKey)
            // The HTTP status is never checked, so an error body from the server is returned as it
            // is. Callers must read its fields rather than assume success.
            JSONObject(response)
        } catch (e: Exception) {
            Log.e(TAG, "Error redeeming payment ID", e)
            // This also catches JSON parse errors, so the "Network error" text can appear for
            // non-network failures. A null message gives "Network error: null".
            JSONObject()
                .put("success", false)
                .put("error", "Network error: ${e.message}")
        }
    }

    // ============================================================
    // Internal HTTP helpers
    // ============================================================

    private fun httpGet(urlString: String, apiKey: String): String {
        val url = URL(urlString)
        val conn = url.openConnection() as HttpURLConnection
        conn.requestMethod = "GET"
        conn.connectTimeout = 15000
        conn.readTimeout = 15000
        conn.setRequestProperty("Content-Type", "application/json")
        conn.setRequestProperty("x-api-key", apiKey)
        // For a status of 400 or above, conn.inputStream throws, which passes control to the
        // catch.
        return try {
            val reader = BufferedReader(InputStreamReader(conn.inputStream))
            val responseText = reader.readText()
            reader.close()
            responseText
        } catch (e: Exception) {
            // Read error stream for non-2xx responses
            try {
                // errorStream can be null, for example when no connection was made.
                // InputStreamReader then throws, and the original exception is rethrown.
                val err = BufferedReader(InputStreamReader(conn.errorStream))
                val responseText = err.readText()
                err.close()
                responseText
            } catch (_: Exception) { throw e }
        } finally {
            // Runs after the returned text has been fully read.
            conn.disconnect()
        }
    }

    private fun httpPost(urlString: String, jsonBody: String, apiKey: String): String {
        val url = URL(urlString)
        val conn = url.openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.connectTimeout = 15000
        conn.readTimeout = 15000
        // Must be set before outputStream is requested, or writing the body fails.
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        conn.setRequestProperty("x-api-key", apiKey)
        return try {
            val writer = OutputStreamWriter(conn.outputStream)
            writer.write(jsonBody)
            writer.flush()
            writer.close()
            // Opening inputStream after the body is closed sends the request and waits for the
            // response.
            val reader = BufferedReader(InputStreamReader(conn.inputStream))
            val responseText = reader.readText()
            reader.close()
            responseText
        } catch (e: Exception) {
            // Read error stream for non-2xx responses
            try {
                val err = BufferedReader(InputStreamReader(conn.errorStream))
                val responseText = err.readText()
                err.close()
                responseText
            } catch (_: Exception) { throw e }
        } finally {
            conn.disconnect()
        }
    }
}
