/*
 * Volley POST request that sends a JSON body and adds an x-api-key header read from a string
 * resource through MatchesFragment.
 */
package com.valrino.app

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject

class TeamJoinRequest(
    url: String,
    jsonBody: JSONObject,
    private val fragment: MatchesFragment,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(Method.POST, url, jsonBody, listener, errorListener) {
    override fun getHeaders(): MutableMap<String, String> {
        val headers = HashMap<String, String>()
        // The fragment's resources are read when the request runs, so the fragment must still be
        // attached.
        headers["x-api-key"] = fragment.getString(R.string.api_secret_key)
        return headers
    }
}
