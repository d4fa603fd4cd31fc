// Stands in for the host of the update download (app_controls/settings.apk_download_link, under
// https://game-backend.example/downloads/): it serves each file published to it, with its length.
package com.valrino.stubs

import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

object DownloadHostStandIn : StandIn {
    /** Published files by path (e.g. "/downloads/app-release.apk"). */
    val files = ConcurrentHashMap<String, ByteArray>()

    override fun register() = StandInServers.route(listOf("game-backend.example"), "/downloads/", ::handle)

    override fun reset() = files.clear()

    private fun handle(call: Call) {
        val file = files[call.path]
        if (call.method != "GET" || file == null) call.respond(404, JSONObject().put("error", "Not found"))
        else call.respond(200, file, "application/vnd.android.package-archive")
    }
}
