/*
 * Builds the networking screen on BaseActivity. initialize attaches a two-page pager to the tab
 * bar, names both tabs, tints the bar once event settings arrive and marks the user online.
 * onDestroy starts UserOfflineStatusSetterService before the activity goes away.
 */
package com.drareren.startechup.cplf2020.activities

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.View
import com.drareren.startechup.cplf2020.R
import com.drareren.startechup.cplf2020.activities.base.ActivityListType
import com.drareren.startechup.cplf2020.activities.base.BaseActivity
import com.drareren.startechup.cplf2020.program.calendar.SessionPagerAdapter
import com.drareren.startechup.cplf2020.services.UserOfflineStatusSetterService
import com.drareren.startechup.cplf2020.services.sync.SyncType
import com.drareren.startechup.cplf2020.ui.view.OfflineStatusManager

/**
 * The networking section: the user's conversations and the contacts to chat with, one tab each, under a
 * tab bar in the event's colour. The user shows as online while it is open.
 */
class NetworkingActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_networking

    override fun getListType(): ActivityListType = ActivityListType.LIST

    override fun getSyncTypes(): Array<SyncType> = arrayOf(SyncType.NETWORKING)

    override fun initialize(savedInstanceState: Bundle?, intent: Intent) {
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        val viewPager = findViewById<ViewPager>(R.id.viewPagerNetworking)
        viewPager.adapter = SessionPagerAdapter(supportFragmentManager)
        tabLayout.setupWithViewPager(viewPager)
        // Tabs exist only after setupWithViewPager, so naming them must follow it; getTabAt
        // returns null past the adapter's page count, and the safe call then skips that label.
        tabLayout.getTabAt(0)?.setText(R.string.conversations)
        tabLayout.getTabAt(1)?.setText(R.string.contacts)
        // The callback runs only for settings that carry data while the screen is alive; a null
        // colour leaves the bar as the layout set it.
        settingsRepository().getSettings { settings ->
            settings.topBackgroundColor?.let { tabLayout.setBackgroundColor(Color.parseColor(it)) }
        }
        OfflineStatusManager.setOnlineStatus(true) {}
    }

    override fun onDestroy() {
        startService(Intent(this, UserOfflineStatusSetterService::class.java))
        super.onDestroy()
    }

    override fun onActionSelected(view: View) {
    }
}
