/*
 * Volley GET request for a JSON object that adds the x-api-key header from a string resource
 * looked up through MatchesFragment.
 */
package com.valrino.app

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject

class RoomDetailsRequest(
    url: String,
    private val fragment: MatchesFragment,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(Method.GET, url, null, listener, errorListener) {
    override fun getHeaders(): MutableMap<String, String> {
        val headers = HashMap<String, String>()
        // The lookup happens when the request is sent, so the fragment must still be attached
        // then.
        headers["x-api-key"] = fragment.getString(R.string.api_secret_key)
        return headers
    }
}
