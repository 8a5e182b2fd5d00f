/*
 * Test support that starts a stub backend once per JVM and calls its test endpoints. It also
 * resets the app's session flags and drives the main looper until a condition holds.
 */
package com.gartetro.ykqwxjbcf

import android.os.Looper
import com.selvoto.common.magager.UserManager
import org.json.JSONObject
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL
import java.time.Duration

/**
 * Robolectric runner that first starts the backend stand-in (stubs/server) on a free port of this
 * machine and points the app's backend setting at it, before any Application is created.
 */
class AppRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        // Reading the lazy url here starts the server while the runner is built, which is before
        // Robolectric creates the Application that reads the backend setting.
        StubBackend.url
    }

}

object StubBackend {
    val url: String by lazy {
        // If the backend.url property is already set, no server is started, so one started earlier
        // in the JVM or outside it is reused.
        System.getProperty("backend.url") ?: start()
    }

    private fun start(): String {
        // Binding port 0 lets the OS choose a free port; the socket is closed again so the Python
        // server can bind that port.
        val port = ServerSocket(0).use { it.localPort }
        val process = ProcessBuilder("python3", "stubs/server/server.py", "--port", port.toString())
            .redirectErrorStream(true)
            .redirectOutput(File.createTempFile("stub-server", ".log"))
            .start()
        // The shutdown hook stops the Python process when the test JVM exits.
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val url = "http://127.0.0.1:$port/"
        // Polls the test/state endpoint up to 100 times, 100 ms apart, which is about ten seconds
        // in total.
        repeat(100) {
            try {
                (URL(url + "test/state").openConnection() as HttpURLConnection).responseCode
                // The property is set only once the server answers, so a server that never comes
                // up is never recorded.
                System.setProperty("backend.url", url)
                return url
            } catch (e: Exception) {
                Thread.sleep(100)
            }
        }
        // error throws IllegalStateException, which makes the runner's construction fail.
        error("the backend stand-in did not start")
    }

    /** A test-only call of the stand-in (GET without a body, POST with one); returns its whole answer. */
    fun test(path: String, body: JSONObject? = null): JSONObject {
        val connection = URL(url + "test/" + path).openConnection() as HttpURLConnection
        if (body != null) {
            // Passing a body switches the request to POST; without one it stays GET.
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        // HttpURLConnection.inputStream throws for an HTTP error status, so a failing test call
        // surfaces as an IOException.
        val text = connection.inputStream.bufferedReader().use { it.readText() }
        return JSONObject(text)
    }
}

/** A signed-out session on a freshly reset backend stand-in, with the given consent and launch flags. */
fun resetSession(privacyAccepted: Boolean, firstLaunch: Boolean) {
    // The server is reset first, then the local UserManager state, so both sides start signed out.
    StubBackend.test("reset", JSONObject())
    UserManager.clearUserInfo()
    UserManager.isPrivacyAccepted = privacyAccepted
    UserManager.isFirstLaunch = firstLaunch
    UserManager.isAdShown = false
    UserManager.versionUpdateInfo = null
}

/** Runs the main looper (and its clock) until the condition holds, as the app's answers arrive. */
fun waitUntil(timeoutMillis: Long = 15000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!condition()) {
        // check throws IllegalStateException once the deadline has passed with the condition still
        // false.
        check(System.currentTimeMillis() < end) { "condition not met in time" }
        // idleFor advances the paused main looper's clock by 50 ms and runs whatever came due. The
        // short sleep gives background threads time to deliver their answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
}
