// Stands in for the tournament API at api_base_url's host on api_node_port (3000): game cards, match lists,
// participants, solo and team joins with their refusals, room details, all behind the x-api-key header; after a
// change it emits the socket.io events the app listens to, through socket.io-server on the same port (/socket.io/).
package com.valrino.stubs

import io.socket.engineio.server.EngineIoServer
import io.socket.engineio.server.EngineIoServerOptions
import io.socket.socketio.server.SocketIoServer
import io.socket.socketio.server.SocketIoSocket
import jakarta.servlet.http.HttpServletRequest
import jakarta.servlet.http.HttpServletResponse
import org.eclipse.jetty.server.Request
import org.eclipse.jetty.server.Server
import org.eclipse.jetty.server.ServerConnector
import org.eclipse.jetty.server.handler.AbstractHandler
import org.eclipse.jetty.util.ssl.SslContextFactory
import org.eclipse.jetty.util.thread.QueuedThreadPool
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TournamentStandIn : StandIn {
    /** The key the app sends in x-api-key (R.string.api_secret_key). */
    const val KEY = "local-tournament-key"
    const val PORT = 3000
    private const val SERVER_KEY = "com.valrino.stubs.tournament"

    /** State: game_cards [..]; upcoming, ongoing, results: [match with its gameCardId]; participants: {matchId: [..]}. */
    var data = JSONObject()
        private set
    private val engine = EngineIoServer(EngineIoServerOptions.newFromDefault())
    private val sockets = java.util.concurrent.CopyOnWriteArrayList<SocketIoSocket>()
    private val io = SocketIoServer(engine).namespace("/").apply { on("connection") { sockets += it[0] as SocketIoSocket; connections++ } }

    /** How many socket.io clients have connected so far: an event emitted before a screen's socket is in reaches no one. */
    @Volatile var connections = 0
        private set

    override fun register() { PaymentApiStandIn.emit = ::emit }

    /** Also drops the connected sockets, as a restart would: screens a test left open keep long polls, which hold
     *  OkHttp's five calls per host, so that the next screen's socket waits for them. */
    override fun reset() {
        sockets.forEach { it.disconnect(true) }
        sockets.clear()
        load("{}")
    }

    /** Replaces the state with [json] (the layout above; times as "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"). */
    @Synchronized
    fun load(json: String) {
        data = JSONObject(json)
        listOf("game_cards", "upcoming", "ongoing", "results").forEach { if (!data.has(it)) data.put(it, JSONArray()) }
        if (!data.has("participants")) data.put("participants", JSONObject())
    }

    /** An admin's change: adds [item] to [list] (game_cards or a match collection) and emits its event. */
    @Synchronized
    fun add(list: String, item: JSONObject) {
        data.getJSONArray(list).put(item)
        if (list == "game_cards") emit("game_card_added", JSONObject().put("id", item.optString("id")))
        else emit("match_added", JSONObject().put("collection", list).put("gameCardId", item.optString("gameCardId")))
    }

    fun participants(matchId: String): JSONArray = data.getJSONObject("participants").optJSONArray(matchId)
        ?: JSONArray().also { data.getJSONObject("participants").put(matchId, it) }

    private fun emit(event: String, payload: JSONObject) = io.broadcast(null as String?, event, payload)

    /** Starts the server, or keeps it when this sandbox started it (StandInServers.start() calls this each time);
     *  a server that another Robolectric sandbox left is stopped first, since it answers from that sandbox's state. */
    @Synchronized
    fun start() {
        val old = System.getProperties()[SERVER_KEY]
        if (old is Server) return
        old?.javaClass?.getMethod("stop")?.invoke(old)
        val tls = SslContextFactory.Server().apply { sslContext = StandInServers.sslContext }
        val server = Server(QueuedThreadPool().apply { isDaemon = true; name = "tournament" })
        server.addConnector(ServerConnector(server, tls).apply { host = StandInServers.address.hostAddress; port = PORT })
        server.handler = object : AbstractHandler() {
            override fun handle(target: String, base: Request, req: HttpServletRequest, res: HttpServletResponse) {
                base.isHandled = true
                if (target.startsWith("/socket.io/")) engine.handleRequest(req, res)
                else handle(req, res)
            }
        }
        server.start()
        System.getProperties()[SERVER_KEY] = server
    }

    private fun handle(req: HttpServletRequest, res: HttpServletResponse) {
        val (status, answer) = if (req.getHeader("x-api-key") != KEY) 401 to failure("Unauthorized: invalid API key")
        else try {
            synchronized(this) { route(req.method, req.requestURI.removePrefix("/api/").split('/'), req) }
        } catch (e: Exception) {
            500 to failure(e.toString())
        }
        res.status = status
        res.contentType = "application/json; charset=utf-8"
        res.outputStream.use { it.write(answer.toString().toByteArray()) }
    }

    private fun route(method: String, path: List<String>, req: HttpServletRequest): Pair<Int, JSONObject> = when {
        method == "GET" && path == listOf("game-cards", "list") -> ok(data.getJSONArray("game_cards"))
        method == "GET" && path.size == 4 && path[0] == "matches" && path[2] == "list" && path[1] in listOf("upcoming", "ongoing", "results") ->
            ok(filter(path[1]) { it.optString("gameCardId") == path[3] }.map { if (path[1] == "upcoming") hideRoom(it) else it })
        method == "GET" && path.size == 4 && path.take(3) == listOf("matches", "participants", "list") -> ok(participants(path[3]))
        method == "GET" && path.size == 4 && path.take(3) == listOf("matches", "upcoming", "details") ->
            match(path[3])?.let { ok(JSONObject().put("roomId", it.optString("roomId")).put("roomPass", it.optString("roomPass"))) }
                ?: (404 to failure("Match not found"))
        method == "POST" && path == listOf("matches", "participants", "join") -> {
            val body = JSONObject(String(req.inputStream.readBytes(), Charsets.UTF_8))
            val player = body.getJSONObject("participantData").put("slotNumber", body.optInt("slotNumber"))
            join(body.optString("matchId"), listOf(player))
        }
        method == "POST" && path == listOf("matches", "participants", "join_team") -> {
            val body = JSONObject(String(req.inputStream.readBytes(), Charsets.UTF_8))
            val team = body.getJSONArray("participantsData")
            join(body.optString("matchId"), (0 until team.length()).map { team.getJSONObject(it) })
        }
        else -> 404 to failure("Not found")
    }

    /** Stores [players] with their joinTime, or refuses a taken slot, a user already in the match or a full match. */
    private fun join(matchId: String, players: List<JSONObject>): Pair<Int, JSONObject> {
        val match = match(matchId) ?: return 404 to failure("Match not found")
        val joined = participants(matchId)
        val list = (0 until joined.length()).map { joined.getJSONObject(it) }
        if (list.size + players.size > match.optInt("totalPlayers")) return 200 to failure("Match is full.")
        players.firstOrNull { p -> list.any { it.optInt("slotNumber") == p.optInt("slotNumber") } }
            ?.let { return 200 to failure("Slot ${it.optInt("slotNumber")} is already taken.") }
        players.firstOrNull { p -> p.optString("userId").isNotEmpty() && list.any { it.optString("userId") == p.optString("userId") } }
            ?.let { return 200 to failure("You have already joined this match.") }
        val now = iso(Date())
        players.forEach { joined.put(it.put("joinTime", now)) }
        emit("match_updated", JSONObject().put("collection", "upcoming").put("gameCardId", match.optString("gameCardId")))
        return 200 to JSONObject().put("success", true).put("message", "Joined successfully.")
    }

    private fun match(id: String) = filter("upcoming") { it.optString("id") == id }.firstOrNull()

    private fun filter(list: String, test: (JSONObject) -> Boolean): List<JSONObject> {
        val all = data.getJSONArray(list)
        return (0 until all.length()).map { all.getJSONObject(it) }.filter(test)
    }

    private fun hideRoom(match: JSONObject) = JSONObject(match.toString()).apply { remove("roomId"); remove("roomPass") }

    private fun ok(items: Any) = 200 to JSONObject().put("success", true).put("data", if (items is List<*>) JSONArray(items) else items)

    private fun failure(error: String) = JSONObject().put("success", false).put("error", error)

    fun iso(date: Date): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)
}
