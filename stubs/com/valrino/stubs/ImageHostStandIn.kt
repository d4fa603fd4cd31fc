// Stands in for the image host at api.imgbb.com: POST /1/upload?key=… with the base64 form field `image`
// stores the image and answers {data:{url}}, a URL under /i/ that it then serves; a wrong key is refused.
package com.valrino.stubs

import org.json.JSONObject
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

object ImageHostStandIn : StandIn {
    /** The one API key the host accepts (app_controls/api_keys.imgbbKey holds it in the data). */
    const val KEY = "local-imgbb-key"

    val images = ConcurrentHashMap<String, ByteArray>()
    private val next = AtomicInteger()

    override fun register() = StandInServers.route(listOf("api.imgbb.com"), "/", ::handle)

    override fun reset() = images.clear()

    private fun handle(call: Call) {
        if (call.method == "GET" && call.path.startsWith("/i/")) {
            val image = images[call.path.removePrefix("/i/")]
            return if (image == null) call.respond(404, JSONObject().put("error", "Not found"))
            else call.respond(200, image, "image/jpeg")
        }
        if (call.method != "POST" || call.path != "/1/upload") return call.respond(404, JSONObject().put("error", "Not found"))
        if (call.query["key"] != KEY) {
            return call.respond(400, JSONObject().put("success", false).put("error", JSONObject().put("message", "Invalid API key")))
        }
        val image = call.form()["image"]?.let { runCatching { Base64.getMimeDecoder().decode(it) }.getOrNull() }
        if (image == null || image.isEmpty()) {
            return call.respond(400, JSONObject().put("success", false).put("error", JSONObject().put("message", "Empty upload source")))
        }
        val name = "${next.incrementAndGet()}.jpg"
        images[name] = image
        // ImgBB's own links point to a separate image host; here they are served under /i/ of the
        // upload host.
        val url = "https://api.imgbb.com/i/$name"
        call.respond(200, JSONObject().put("success", true).put("status", 200)
            .put("data", JSONObject().put("id", name).put("url", url).put("display_url", url)))
    }
}
