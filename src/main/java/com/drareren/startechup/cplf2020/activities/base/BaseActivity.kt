package com.drareren.startechup.cplf2020.activities.base

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.ActionBar
import android.support.v7.app.AppCompatActivity
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.drareren.startechup.cplf2020.K4App
import com.drareren.startechup.cplf2020.R
import com.drareren.startechup.cplf2020.network.ContentRepository
import com.drareren.startechup.cplf2020.repository.database.entities.EventSettings
import com.drareren.startechup.cplf2020.services.sync.SyncType
import com.drareren.startechup.cplf2020.utils.preferences.AppPreferences

/**
 * The frame of every screen: sets the layout and the title (the "key-title" extra), puts the share action
 * in the bar of a DETAIL screen, then hands the intent to [initialize].
 */
abstract class BaseActivity : AppCompatActivity() {

    private var viewCache: HashMap<Int, View?>? = null
    private var readyBlocks: MutableList<() -> Unit>? = mutableListOf()

    abstract fun getLayoutId(): Int

    abstract fun getListType(): ActivityListType

    /** The data sets the screen shows. */
    open fun getSyncTypes(): Array<SyncType>? = null

    abstract fun initialize(savedInstanceState: Bundle?, intent: Intent)

    /** A tap on one of the bar's actions. */
    abstract fun onActionSelected(view: View)

    val repository: ContentRepository
        get() = (application as K4App).repository

    fun repository(): ContentRepository = repository

    fun prefs(): AppPreferences = repository.pref

    /** The event settings, from the store first and then from the server, while the screen is not destroyed. */
    fun settingsRepository() = SettingsRepository()

    inner class SettingsRepository {
        fun getSettings(callback: (EventSettings) -> Unit) {
            repository.fetchSingle { resource -> if (!isDestroyed) resource.data?.let(callback) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = (intent.getStringExtra(KEY_TITLE) ?: title).toString()
        setContentView(getLayoutId())
        if (getListType() == ActivityListType.DETAIL) addShareAction()
        initialize(savedInstanceState, intent)
        readyBlocks?.forEach { it() }
        readyBlocks = null
    }

    /** Runs [block] once the screen is set up. */
    fun onReady(block: () -> Unit) {
        readyBlocks?.add(block) ?: block()
    }

    open fun `_$_findCachedViewById`(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        return cache[id] ?: findViewById<View>(id).also { cache[id] = it }
    }

    private fun addShareAction() {
        val share = ImageView(this).apply {
            id = R.id.imageViewActionBarShare
            setImageResource(android.R.drawable.ic_menu_share)
            contentDescription = getString(R.string.share)
            setOnClickListener { onActionSelected(it) }
        }
        supportActionBar?.apply {
            setDisplayShowCustomEnabled(true)
            setCustomView(share, ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                    ActionBar.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
        }
    }

    companion object {
        const val KEY_TITLE = "key-title"
    }
}
