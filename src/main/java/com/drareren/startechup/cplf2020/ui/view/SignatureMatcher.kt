package com.drareren.startechup.cplf2020.ui.view

object SignatureMatcher {
    /**
     * Whether the stored signature (hash, version or update date) is the server's, so the data it
     * stands for need not be downloaded again.
     */
    fun matches(stored: String?, remote: String?): Boolean = stored == remote
}
