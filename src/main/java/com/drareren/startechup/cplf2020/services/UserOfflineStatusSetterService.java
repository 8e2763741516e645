/*
 * Runs one job when it is created: it asks OfflineStatusManager to set the online status to false,
 * then stops itself from the completion callback. Binding is refused, since onBind returns null.
 */
package com.drareren.startechup.cplf2020.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.drareren.startechup.cplf2020.ui.view.OfflineStatusManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UserOfflineStatusSetterService extends Service {
    public UserOfflineStatusSetterService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Stops the service once the status has been sent.
        OfflineStatusManager.INSTANCE.setOnlineStatus(false, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                stopService();
                // Function0 has to return a Unit, so the callback hands back Unit.INSTANCE after
                // asking the service to stop.
                return Unit.INSTANCE;
            }

            private void stopService() {
                stopSelf();
            }
        });
    }
}
