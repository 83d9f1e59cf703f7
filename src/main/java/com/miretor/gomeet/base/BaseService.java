/*
 * A bare Service base; onBind returns null, so binding yields no IBinder.
 */
package com.miretor.gomeet.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BaseService extends Service{
    @Override
    public IBinder onBind(Intent intent){
        return null;
    }
}
