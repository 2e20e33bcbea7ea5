package com.zalratec.demo_x.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Bound service for the debug ball; EntryActivity keeps a field of its binder, but the overlay
 * works without starting it.
 */
public class FloatBallService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new BallBinder();
    }

    public class BallBinder extends Binder {
    }
}
