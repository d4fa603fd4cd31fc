// Stands in for the HTTPS servers the app calls (hosts in stubs/hosts): one in-process server on port 443 with a
// self-signed certificate made at start, which this JVM trusts; it hands each call to the stand-in routed for
// its Host header and path.
package com.valrino.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.json.JSONObject
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.util.concurrent.Executors
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext

/** A stand-in server: routes its paths in [register], forgets its state in [reset]. */
interface StandIn {
    fun register()
    fun reset()
}

object StandInServers {
    private val standIns: List<StandIn> = listOf(OtpMailStandIn, ImageHostStandIn, DownloadHostStandIn,
        SupportApiStandIn, PaymentApiStandIn, PushApiStandIn, TournamentStandIn)
    private class Route(val host: String, val pathPrefix: String, val handler: (Call) -> Unit)
    private val routes = mutableListOf<Route>()
    private const val SERVER_KEY = "com.valrino.stubs.server"

    /** The names in the hosts file (all point at one loopback address, which the servers bind). */
    val hosts: List<String> by lazy {
        File(System.getProperty("jdk.net.hosts.file") ?: "stubs/hosts").readLines()
            .filter { it.isNotBlank() && !it.startsWith("#") }.flatMap { it.trim().split(Regex("\\s+")).drop(1) }
    }

    /** The loopback address the hosts file gives, where every stand-in listens. */
    val address: InetAddress get() = InetAddress.getByName(hosts.first())

    /** The server side of TLS (certificate and key), for stand-ins that listen on their own port. */
    val sslContext: SSLContext get() = server().httpsConfigurator.sslContext

    /** Starts the server once per JVM. Each Robolectric sandbox loads these classes anew, so the server is kept
     *  in the system properties and each start() points it at this sandbox's stand-ins (call it in @Before). */
    @Synchronized
    fun start() {
        if (routes.isEmpty()) standIns.forEach { it.register() }
        val server = System.getProperties()[SERVER_KEY] as HttpsServer? ?: create()
        server.removeContext("/")
        server.createContext("/") { ex -> dispatch(ex) }
        TournamentStandIn.start()
    }

    fun reset() = standIns.forEach { it.reset() }

    fun route(hosts: List<String>, pathPrefix: String, handler: (Call) -> Unit) {
        hosts.forEach { routes += Route(it, pathPrefix, handler) }
    }

    private fun server(): HttpsServer = System.getProperties()[SERVER_KEY] as HttpsServer? ?: run { start(); server() }

    private fun create(): HttpsServer {
        val root = HeldCertificate.Builder().certificateAuthority(0).commonName("Stand-in CA").build()
        val cert = HeldCertificate.Builder().signedBy(root).commonName(hosts.first())
            .apply { hosts.forEach { addSubjectAlternativeName(it) } }.build()
        val serverTls = HandshakeCertificates.Builder().heldCertificate(cert, root.certificate).build()
        val clientTls = HandshakeCertificates.Builder().addTrustedCertificate(root.certificate)
            .addPlatformTrustedCertificates().build()
        // The JVM's defaults (OkHttp, HttpURLConnection/Volley, java.net.URL) trust the stand-ins' CA.
        val store = File.createTempFile("stand-ins", ".p12").apply { deleteOnExit() }
        KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            clientTls.trustManager.acceptedIssuers.forEachIndexed { i, c -> setCertificateEntry("ca$i", c) }
            store.outputStream().use { store(it, "changeit".toCharArray()) }
        }
        System.setProperty("javax.net.ssl.trustStore", store.path)
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        SSLContext.setDefault(clientTls.sslContext())
        HttpsURLConnection.setDefaultSSLSocketFactory(clientTls.sslSocketFactory())

        val server = HttpsServer.create(InetSocketAddress(address, 443), 0)
        server.httpsConfigurator = HttpsConfigurator(serverTls.sslContext())
        server.executor = Executors.newCachedThreadPool { Thread(it, "stand-in").apply { isDaemon = true } }
        server.createContext("/")
        server.start()
        System.getProperties()[SERVER_KEY] = server
        return server
    }

    private fun dispatch(ex: HttpExchange) {
        val call = Call(ex)
        try {
            val host = ex.requestHeaders.getFirst("Host").orEmpty().substringBefore(':')
            val route = routes.filter { it.host == host && call.path.startsWith(it.pathPrefix) }
                .maxByOrNull { it.pathPrefix.length }
            if (route == null) call.respond(404, JSONObject().put("error", "No stand-in for $host${call.path}"))
            else route.handler(call)
        } catch (e: Exception) {
            e.printStackTrace()
            call.respond(500, JSONObject().put("error", e.toString()))
        }
    }
}

/** One request to a stand-in, and its answer. */
class Call(private val ex: HttpExchange) {
    val method: String = ex.requestMethod
    val path: String = ex.requestURI.path
    val headers get() = ex.requestHeaders
    val query: Map<String, String> = parseForm(ex.requestURI.rawQuery)
    val body: ByteArray by lazy { ex.requestBody.readBytes() }
    val text: String get() = String(body, Charsets.UTF_8)

    /** The body as JSON (an empty body as {}). */
    fun json() = JSONObject(text.ifBlank { "{}" })
    /** The body as form fields (application/x-www-form-urlencoded). */
    fun form() = parseForm(text)

    fun respond(status: Int, json: JSONObject) = respond(status, json.toString().toByteArray(), "application/json; charset=utf-8")

    fun respond(status: Int, bytes: ByteArray, contentType: String) {
        ex.responseHeaders["Content-Type"] = contentType
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun parseForm(s: String?): Map<String, String> = s.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
}
