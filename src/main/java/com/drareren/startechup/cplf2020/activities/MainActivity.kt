package com.drareren.startechup.cplf2020.activities

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import com.drareren.startechup.cplf2020.K4App
import com.drareren.startechup.cplf2020.R
import com.drareren.startechup.cplf2020.activities.base.BaseActivity
import com.drareren.startechup.cplf2020.adapters.MessageAdapter

/**
 * The launcher: syncs the programme, its talks and the abstracts, opens each section and lists the stored
 * push messages.
 */
class MainActivity : AppCompatActivity() {

    private val adapter = MessageAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        section(R.id.buttonSpeakers, FacultyActivity::class.java, R.string.speakers)
        section(R.id.buttonProgram, ProgramActivity::class.java, R.string.program)
        section(R.id.buttonExhibitors, ExhibitorHeaderActivity::class.java, R.string.exhibitors)
        section(R.id.buttonAbstracts, AbstractActivity::class.java, R.string.abstracts)
        section(R.id.buttonNetworking, NetworkingActivity::class.java, R.string.networking)
        findViewById<RecyclerView>(R.id.recyclerViewMessages).adapter = adapter
        val repository = (application as K4App).repository
        repository.refreshObjects(true) { adapter.setItems(it.data) }
        // Other screens read these from the store: the loaders download them only when the server's copy changed.
        repository.fetchSessionsOnline {}
        repository.fetchSessionItems(null) {}
        repository.fetchAbstracts {}
    }

    private fun section(buttonId: Int, screen: Class<*>, title: Int) {
        findViewById<View>(buttonId).setOnClickListener {
            startActivity(Intent(this, screen).putExtra(BaseActivity.KEY_TITLE, getString(title)))
        }
    }
}
