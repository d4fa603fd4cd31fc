/*
 * Volley GET request for a JSON object that sends an x-api-key header taken from a string resource
 * through the owning MatchesFragment.
 */
package com.valrino.app

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject

class FetchMatchesRequest(
    url: String,
    private val fragment: MatchesFragment,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(Method.GET, url, null, listener, errorListener) {
    override fun getHeaders(): MutableMap<String, String> {
        val headers = HashMap<String, String>()
        // The string is looked up when Volley sends the request, so the fragment must still be
        // attached at that point.
        headers["x-api-key"] = fragment.getString(R.string.api_secret_key)
        return headers
    }
}
