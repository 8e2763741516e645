package com.drareren.startechup.cplf2020.ui.view

import android.content.Context
import android.content.Intent
import me.leolin.shortcutbadger.ShortcutBadger

/**
 * Hands text to the apps that can share it, and sets the launcher icon's badge.
 */
object ShareHelper {

    fun shareText(context: Context, text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Shows [count] on the app's launcher icon where the launcher supports badges; 0 removes it. */
    fun updateBadgeCount(context: Context, count: Int) {
        ShortcutBadger.applyCount(context, count)
    }
}
