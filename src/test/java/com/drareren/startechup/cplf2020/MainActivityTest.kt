package com.drareren.startechup.cplf2020

import android.widget.TextView
import com.drareren.startechup.cplf2020.activities.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startsAndShowsTheAppName() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(activity.application is K4App)
        val texts = ScreenText.of(activity.window.decorView)
        assertTrue(texts, texts.contains(activity.getString(R.string.app_name)))
    }
}
