/*
 * Hosts the programme fragments: two buttons each replace the frame's content with a new list or
 * calendar fragment, and the list shows first.
 */
package com.drareren.startechup.cplf2020.activities

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import com.drareren.startechup.cplf2020.R
import com.drareren.startechup.cplf2020.activities.base.ActivityListType
import com.drareren.startechup.cplf2020.activities.base.BaseActivity
import com.drareren.startechup.cplf2020.program.ProgramCalendarFragment
import com.drareren.startechup.cplf2020.program.ProgramListFragment

/**
 * The congress program, as a searchable list by day or as a calendar by day; two buttons switch
 * between them.
 */
class ProgramActivity : BaseActivity() {

    override fun initialize(savedInstanceState: Bundle?, intent: Intent) {
        findViewById<View>(R.id.buttonProgramList).setOnClickListener { show(ProgramListFragment()) }
        findViewById<View>(R.id.buttonProgramCalendar).setOnClickListener { show(ProgramCalendarFragment()) }
        // On recreation the fragment manager restores the fragment already in the frame, so adding
        // one again is skipped.
        if (savedInstanceState == null) show(ProgramListFragment())
    }

    private fun show(fragment: Fragment) {
        // replace removes the frame's current fragment, and with no back stack entry Back leaves
        // the screen rather than undoing a switch.
        supportFragmentManager.beginTransaction().replace(R.id.frameProgram, fragment).commit()
    }

    override fun getLayoutId() = R.layout.activity_program

    override fun onActionSelected(view: View) {
    }

    override fun getListType() = ActivityListType.LIST
}
