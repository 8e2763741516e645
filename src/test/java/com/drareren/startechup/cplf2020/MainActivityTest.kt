package com.drareren.startechup.cplf2020

import android.support.v7.widget.RecyclerView
import com.drareren.startechup.cplf2020.activities.FacultyActivity
import com.drareren.startechup.cplf2020.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun setUp() {
        TestServer.reset()
    }

    @Test
    fun listsTheMessagesAndOpensTheSpeakers() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val messages = activity.findViewById<RecyclerView>(R.id.recyclerViewMessages)
        TestServer.idleUntil { messages.adapter!!.itemCount == 3 }
        messages.measure(0, 0)
        messages.layout(0, 0, 1000, 2000)
        assertTrue(ScreenText.of(messages).isNotBlank())

        activity.findViewById<android.view.View>(R.id.buttonSpeakers).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(FacultyActivity::class.java.name, next.component!!.className)
        assertEquals(activity.getString(R.string.speakers), next.getStringExtra("key-title"))
    }
}
