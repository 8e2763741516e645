package com.drareren.startechup.cplf2020.ui.view

import android.content.Context
import android.content.Intent

/**
 * Hands text to the apps that can share it.
 */
object ShareHelper {

    fun shareText(context: Context, text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
