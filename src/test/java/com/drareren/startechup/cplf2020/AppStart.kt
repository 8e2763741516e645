package com.drareren.startechup.cplf2020

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.drareren.startechup.cplf2020.activities.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.FirestoreSeed
import java.io.File

/**
 * The app's start (README): `mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false`.
 * Starts the stub API server, points the app at it, seeds the chat users (signed in as u1) and launches MainActivity under Robolectric; prints the
 * screen's visible text and saves target/screens/main.png, then does the same for the screen each section
 * button opens. Not a test: surefire's default includes leave it out of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        println("stub API server: " + TestServer.reset().baseUrl())
        System.setProperty("firebase.auth.uid", "u1")
        FirestoreSeed.seedUsers()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        show("main", main)
        for (button in listOf(R.id.buttonSpeakers, R.id.buttonProgram, R.id.buttonExhibitors, R.id.buttonAbstracts, R.id.buttonNetworking)) {
            main.findViewById<View>(button).performClick()
            val intent = shadowOf(main).nextStartedActivity
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(intent.component!!.className) as Class<Activity>
            show(screen.simpleName, Robolectric.buildActivity(screen, intent).setup().get())
        }
    }

    private fun show(name: String, activity: Activity) {
        val root = activity.window.decorView
        repeat(50) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20) }
        println("==== $name ====")
        print(ScreenText.of(root))
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }
}
