// Stand-in for the app's REST backend, which cannot be had: an HTTP server on localhost (JDK
// HttpServer) that keeps users, tokens and everything else in memory and answers the app's
// Retrofit calls from what was sent to it before. Tests start it in-process; main() runs it alone.
package com.peltatia.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.charset.StandardCharsets
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class BackendStandIn(clientId: Int = DEFAULT_CLIENT_ID, clientSecret: String = DEFAULT_CLIENT_SECRET) {
    internal val state = State(clientId, clientSecret)
    private val issues = mutableListOf<ReportedIssue>()
    private val router = Router().also { r ->
        userRoutes(r, state)
        tripRoutes(r, state)
        walletRoutes(r, state)
        issueTrackerRoutes(r, issues)
    }
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    private val logLines = mutableListOf<String>()

    init {
        // The areas that the app offers as communities, joined with the codes that it sends for them.
        addDomain("Las Rozas", "LASROZAS24S", "")
        addDomain("Valencian Community", "AYUDADANA", "")
    }

    /** One line per answered call: "METHOD /path?query -> status". */
    val log: List<String> get() = synchronized(logLines) { logLines.toList() }

    /** Every "SMS to <phone>: <code>" line sent so far. */
    val sentSms: List<String> get() = synchronized(state) { state.smsOut.toList() }

    /** Paths (e.g. "/countries") answered with 503 while listed here, as a backend that is down would. */
    val failingPaths: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    /** The issues filed through the issue tracker's POST /rest/api/2/issue, oldest first. */
    val reportedIssues: List<ReportedIssue> get() = synchronized(state) { issues.toList() }

    /** What GET /status serves, and the matching tolerances; may be changed at any time. */
    val config: StandInConfig get() = state.config

    /** The base URL once started ("http://127.0.0.1:PORT/"), else null. */
    val baseUrl: String? get() = if (server == null) null else state.baseUrl

    /** Lifetime of access tokens in seconds (3600 unless changed). */
    var tokenLifetimeSeconds: Long
        get() = state.tokenLifetimeSeconds
        set(value) = synchronized(state) { state.tokenLifetimeSeconds = value }

    /** The stand-in's clock: the real time plus what [advanceTime] added. */
    val now: Long get() = state.now()

    /** Starts serving on 127.0.0.1; port 0 picks a free port. Returns the base URL. */
    @Synchronized
    fun start(port: Int = 0): String {
        server?.let { return state.baseUrl }
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        val pool = Executors.newFixedThreadPool(8) { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
        s.executor = pool
        s.createContext("/") { ex -> handle(ex) }
        s.start()
        state.baseUrl = "http://127.0.0.1:${s.address.port}/"
        server = s
        executor = pool
        return state.baseUrl
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    /** The newest one-time code POST /oauth/passwords generated for [phone], as the SMS brought it. */
    fun lastOtp(phone: String): String? = synchronized(state) { state.otps[state.normalizePhone(phone)]?.code }

    /** Seeds a signed-up user (phone proven) and returns its id. */
    fun addUser(phone: String, name: String, countryId: Int = 210, surname: String? = null): Int = synchronized(state) {
        val normalized = state.normalizePhone(phone)
        require(state.userByPhone(normalized) == null) { "phone $phone is taken" }
        require(state.countries.any { it.id == countryId }) { "unknown country $countryId" }
        state.createUser(normalized, countryId, "Europe/Madrid").also {
            it.name = name
            it.surname = surname
        }.id
    }

    /** An access token for [userId], as the password grant would issue it. */
    fun tokenFor(userId: Int): String = synchronized(state) {
        state.user(userId)
        state.issueToken(userId).first.value
    }

    /** A token an identity SDK would hand the app, good for the jwe grant with [provider]. */
    fun issueSdkToken(userId: Int, provider: String = "sdk"): String = synchronized(state) {
        state.user(userId)
        state.randomHex(32).also { state.sdkTokens[it] = provider to userId }
    }

    /** Adds a company or school domain users can join with [code] or an email at [emailDomain]. */
    fun addDomain(
        name: String, code: String, emailDomain: String, primaryColor: String = "#0B5CAD",
        secondaryColor: String = "#F5A623", imageUrl: String = "",
    ): Int = synchronized(state) {
        val d = State.Domain(state.nextId("domain"), name, code, emailDomain, primaryColor, secondaryColor, imageUrl)
        state.domains += d
        d.id
    }

    /** Adds a promotion shown to users of [countryId] (all countries when null). */
    fun addPromotion(type: String, title: String, description: String, imageUrl: String? = null, countryId: Int? = null) =
        synchronized(state) { state.promotions += State.Promotion(countryId, type, title, description, imageUrl) }

    /** Sets the KYC review result: NOT_VALIDATED, VALIDATED, VALIDATION_ASKED or REFUSED. */
    fun setKycStatus(userId: Int, status: String) = synchronized(state) {
        require(status in listOf("NOT_VALIDATED", "VALIDATED", "VALIDATION_ASKED", "REFUSED")) { "unknown status $status" }
        val u = state.user(userId)
        val kyc = u.kyc ?: State.Kyc(status, state.now(), null).also { u.kyc = it }
        kyc.status = status
        kyc.updatedAt = state.now()
        kyc.validatedAt = if (status == "VALIDATED") state.now() else null
    }

    /**
     * Charges [passengerId] [amount] cents for a trip with [driverId], as a trip's end does: paid only with a
     * card that passed 3-D Secure, else failed. Returns the transfer's state.
     */
    fun chargeTrip(passengerId: Int, driverId: Int, amount: Int): String = synchronized(state) {
        val c = state.country(state.user(driverId).countryId)
        val t = State.Transfer(state.nextId("transfer"), null, state.user(passengerId).id, driverId, amount, 0,
            c.currency, c.currencySymbol)
        state.transfers[t.id] = t
        state.charge(t, state.now())
        t.state
    }

    /** Completes the newest 3-D Secure page of [userId] as the user would; false if there is none. */
    fun completeSecureMode(userId: Int, accept: Boolean = true): Boolean = synchronized(state) {
        val reg = state.recurringRegistrations.values.lastOrNull { it.userId == userId } ?: return false
        state.completeSecureMode(reg, accept)
        true
    }

    /** Sends [userId] a notification, as a push from the service would. */
    fun pushNotification(userId: Int, title: String, body: String, link: String? = null): Int =
        synchronized(state) { state.notify(userId, title, body, link).id }

    /** Moves the stand-in's clock forward, so that trips happen and get paid and rated. */
    fun advanceTime(millis: Long) = synchronized(state) {
        state.timeShiftMillis += millis
        state.settle()
    }

    private fun handle(ex: HttpExchange) {
        val started = System.nanoTime()
        val resp: Resp = try {
            if (ex.requestURI.rawPath in failingPaths) throw ApiError(503, "service_unavailable")
            router.dispatch(Req.from(ex, state.baseUrl), state)
        } catch (e: ApiError) {
            Resp(e.status, e.body())
        } catch (e: Exception) {
            e.printStackTrace()
            Resp(500, ApiError(500, listOf("server_error"), "error", e.toString()).body())
        }
        try {
            val bytes = resp.raw ?: if (resp.status == 204) ByteArray(0) else Json.write(resp.body).toByteArray(StandardCharsets.UTF_8)
            ex.responseHeaders.set("Content-Type", resp.contentType)
            resp.headers.forEach { (k, v) -> ex.responseHeaders.set(k, v) }
            if (resp.status == 204 || ex.requestMethod.equals("HEAD", true)) {
                ex.sendResponseHeaders(resp.status, -1)
            } else {
                ex.sendResponseHeaders(resp.status, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
        } finally {
            ex.close()
        }
        val query = ex.requestURI.rawQuery?.let { "?$it" } ?: ""
        val line = "${ex.requestMethod} ${ex.requestURI.rawPath}$query -> ${resp.status} (${(System.nanoTime() - started) / 1_000_000} ms)"
        synchronized(logLines) { logLines += line }
    }

    companion object {
        const val DEFAULT_CLIENT_ID = 1
        const val DEFAULT_CLIENT_SECRET = "YOUR_API_KEY"
    }
}

/** Runs the stand-in until killed. Arguments: [port (8080)] [client id] [client secret]. */
fun main(args: Array<String>) {
    val port = args.getOrNull(0)?.toIntOrNull() ?: 8080
    val standIn = BackendStandIn(
        args.getOrNull(1)?.toIntOrNull() ?: BackendStandIn.DEFAULT_CLIENT_ID,
        args.getOrNull(2) ?: BackendStandIn.DEFAULT_CLIENT_SECRET,
    )
    // A sample company to join, so domain verification can be tried on a standalone server.
    standIn.addDomain("Example Corp", "EXAMPLE", "example.com")
    val url = standIn.start(port)
    println("Backend stand-in listening on $url (client_id=${standIn.state.clientId})")
    System.out.flush()
    val done = CountDownLatch(1)
    Runtime.getRuntime().addShutdownHook(Thread {
        standIn.stop()
        done.countDown()
    })
    done.await()
}
