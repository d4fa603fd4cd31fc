// Stands in for the payment API under api_base_url (https://game-backend.example/api): GET /payment/status answers
// {enabled}; POST /payment/redeem {payment_id, user_uid, user_name} redeems a payment id it holds, once, answering
// {success, amount}, or {success: false, code: INVALID_ID | ALREADY_USED, error}. Every call needs the x-api-key.
// A change of status is passed to [emit] as the socket event system_status_changed {enabled}: the tournament API's
// socket.io server (port 3000) wires itself to it.
package com.valrino.stubs

import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

object PaymentApiStandIn : StandIn {
    /** The key the API accepts: the app sends R.string.api_secret_key. */
    const val API_KEY = "local-tournament-key"

    class Payment(val amount: Long) {
        var redeemedBy: String? = null
        var redeemedByName: String? = null
    }

    val payments = ConcurrentHashMap<String, Payment>()
    @Volatile var enabled = true
        private set
    /** Where a socket server sends its events (event name, data); nothing listens until one is wired. */
    @Volatile var emit: (String, JSONObject) -> Unit = { _, _ -> }

    /** Makes [id] a payment id worth [amount], as the payment provider would on a payment. */
    fun issue(id: String, amount: Long) { payments[id] = Payment(amount) }

    /** Turns the payment system on or off and announces it on the socket. */
    fun setEnabled(value: Boolean) {
        enabled = value
        emit("system_status_changed", JSONObject().put("enabled", value))
    }

    override fun register() = StandInServers.route(listOf("game-backend.example"), "/api/payment/", ::handle)

    override fun reset() {
        payments.clear()
        enabled = true
    }

    private fun handle(call: Call) {
        if (call.headers.getFirst("x-api-key") != API_KEY) {
            return call.respond(401, JSONObject().put("success", false).put("error", "Invalid API key"))
        }
        when ("${call.method} ${call.path}") {
            "GET /api/payment/status" -> call.respond(200, JSONObject().put("enabled", enabled))
            "POST /api/payment/redeem" -> redeem(call, call.json())
            else -> call.respond(404, JSONObject().put("success", false).put("error", "Not found"))
        }
    }

    private fun redeem(call: Call, body: JSONObject) {
        val payment = payments[body.optString("payment_id")]
            ?: return call.respond(404, failure("INVALID_ID", "Invalid payment ID"))
        synchronized(payment) {
            if (payment.redeemedBy != null) return call.respond(409, failure("ALREADY_USED", "Payment ID already used"))
            payment.redeemedBy = body.optString("user_uid")
            payment.redeemedByName = body.optString("user_name")
        }
        call.respond(200, JSONObject().put("success", true).put("amount", payment.amount))
    }

    private fun failure(code: String, error: String) = JSONObject().put("success", false).put("code", code).put("error", error)
}
