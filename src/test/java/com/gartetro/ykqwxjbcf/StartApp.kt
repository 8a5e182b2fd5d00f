/*
 * Launches the app under Robolectric the way a launcher would. It resolves the package's launch
 * intent, builds and sets up that activity, and prints every visible, non-blank text in its view
 * tree. It then draws the decor view into a PNG under target. Nothing is asserted, so the run
 * passes unless the launch or the drawing throws.
 */
package com.gartetro.ykqwxjbcf

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The host's part, and no more: boots the app from its manifest in Robolectric (the Application,
 * then the launcher activity), pointed at the backend stand-in, and reports what is on screen.
 * Run it with `mvn test -Dtest=StartApp [-Dbackend.url=...]`; the plain test run leaves it out.
 */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The launch component's class name is loaded reflectively, so whichever activity the
        // manifest marks as launcher is the one built.
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        val root = activity.window.decorView
        println("On screen (${launcher.simpleName}, backend ${StubBackend.url}):")
        texts(root).forEach { println("  $it") }
        // A decor view that has not been laid out reports 0, and the screenshot then falls back to
        // 1080 by 1920.
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    /**
     * Walks the tree depth first. A hidden view is skipped with its whole subtree, a TextView
     * (buttons included) gives its text, and any other non-group view gives nothing.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
