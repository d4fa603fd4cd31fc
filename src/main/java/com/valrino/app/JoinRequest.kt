/*
 * Volley POST request that sends a JSON body, with the same x-api-key header taken from a string
 * resource through MatchesFragment.
 */
package com.valrino.app

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject

// ===============================
// JSON REQUEST CLASSES
// ===============================

class JoinRequest(
    url: String,
    jsonBody: JSONObject,
    private val fragment: MatchesFragment,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(Method.POST, url, jsonBody, listener, errorListener) {
    override fun getHeaders(): MutableMap<String, String> {
        val headers = HashMap<String, String>()
        // The fragment must be attached when Volley asks for headers, because the key is read from
        // its resources.
        headers["x-api-key"] = fragment.getString(R.string.api_secret_key)
        return headers
    }
}
