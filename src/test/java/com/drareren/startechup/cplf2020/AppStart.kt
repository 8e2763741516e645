package com.drareren.startechup.cplf2020

import android.graphics.Bitmap
import android.graphics.Canvas
import com.drareren.startechup.cplf2020.activities.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import server.FirestoreSeed
import java.io.File

/**
 * The app's start (README): `mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false`.
 * Seeds the chat users (signed in as u1), launches MainActivity under Robolectric, prints the screen's visible text and saves target/screens/main.png.
 * Not a test: surefire's default includes leave it out of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        System.setProperty("firebase.auth.uid", "u1")
        FirestoreSeed.seedUsers()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        show("main", activity.window.decorView)
    }

    companion object {
        fun show(name: String, root: android.view.View) {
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
}
