/*
 * Contract for silent liveness strategies: setup, handling the captured photo path, lifecycle
 * hooks and forwarded activity results.
 */
package com.miretor.gomeet.impl.silentlivenessimpl;

import android.content.Intent;

public interface ISilentLiveNessImpl {
    void init();
    void onDetectOver(String photoImageUrl);
    void contextFinish();
    void contextDestroy();
    void contextResume();

    void handlerStartActivityForResult(int requestCode, int resultCode, Intent data);
}
