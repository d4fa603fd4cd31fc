// Stands in for OneSignal's push REST API (onesignal.com): POST /api/v1/notifications with the header
// "Authorization: Basic <REST API key>" keeps the notification (app_id, include_subscription_ids, headings,
// contents) and answers {id}; a wrong key is refused.
package com.valrino.stubs

import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

object PushApiStandIn : StandIn {
    /** The one REST API key accepted (app_controls/api_keys.oneSignalRestKey holds it in the data). */
    const val REST_KEY = "local-onesignal-rest-key"

    class Notification(val id: String, val appId: String, val subscriptionIds: List<String>, val headings: JSONObject, val contents: JSONObject)

    val sent = CopyOnWriteArrayList<Notification>()

    override fun register() = StandInServers.route(listOf("onesignal.com"), "/api/v1/notifications", ::handle)

    override fun reset() = sent.clear()

    private fun handle(call: Call) {
        /**
         * Only POST is served here: GET and DELETE get 404, unlike OneSignal, where they list,
         * view or cancel notifications.
         */
        if (call.method != "POST") return call.respond(404, JSONObject().put("errors", JSONArray().put("Not found")))
        if (call.headers.getFirst("Authorization") != "Basic $REST_KEY") {
            return call.respond(403, JSONObject().put("errors", JSONArray().put("Access denied. Please include an 'Authorization: ...' header with a valid API key")))
        }
        val body = call.json()
        val ids = body.optJSONArray("include_subscription_ids")
        val notification = Notification(UUID.randomUUID().toString(), body.optString("app_id"),
            List(ids?.length() ?: 0) { ids!!.getString(it) }, body.optJSONObject("headings") ?: JSONObject(),
            body.optJSONObject("contents") ?: JSONObject())
        sent += notification
        call.respond(200, JSONObject().put("id", notification.id))
    }
}
