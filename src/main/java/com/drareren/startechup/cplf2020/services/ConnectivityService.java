/*
 * Declares a service that clients cannot bind to, since onBind always returns null.
 */
package com.drareren.startechup.cplf2020.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public final class ConnectivityService extends Service {

    public ConnectivityService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
