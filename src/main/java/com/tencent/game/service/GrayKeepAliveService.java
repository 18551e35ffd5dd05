/*
 * Started-only service: onBind returns null, so clients cannot bind to it.
 */
package com.tencent.game.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class GrayKeepAliveService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
