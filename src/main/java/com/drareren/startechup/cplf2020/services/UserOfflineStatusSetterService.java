package com.drareren.startechup.cplf2020.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.drareren.startechup.cplf2020.ui.view.OfflineStatusManager;

import e.p;
import e.u.c.a_2;

public final class UserOfflineStatusSetterService extends Service {
    public UserOfflineStatusSetterService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service only runs when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Stops the service once the status has been sent.
        OfflineStatusManager.INSTANCE.setOnlineStatus(false, new a_2<p>() {
            @Override
            public p b() {
                // The service stops only when this callback runs, so it stays alive until the
                // status call completes.
                stopService();
                return p.a;
            }

            private void stopService() {
                stopSelf();
            }
        });
    }
}
