/*
 * Keeps the application-wide ContentRepository, which every screen reaches by casting its
 * application to this class.
 */
package com.drareren.startechup.cplf2020

import android.app.Application
import com.drareren.startechup.cplf2020.network.AppExecutors
import com.drareren.startechup.cplf2020.network.ContentRepository
import com.drareren.startechup.cplf2020.network.api.K4EApi
import com.drareren.startechup.cplf2020.utils.preferences.AppPreferences

class K4App : Application() {
    /** The app's one repository, built on first use. */
    val repository: ContentRepository by lazy {
        // Built from the app's preferences, an API client from the API factory and a new set of
        // executors.
        ContentRepository.getInstance(AppPreferences(this), K4EApi.FACTORY.create(), AppExecutors())
    }
}
