/*
 * Declares the abstract contract a channel implementation must fill in: setup, login and logout
 * calls, key and value event posting, and methods that mirror Android Activity lifecycle and
 * result callbacks.
 */
package org.renvora.sdk.pf;

import android.content.Intent;
import android.os.Bundle;

public abstract class SdkChannel {
    public abstract void init();
    public abstract void login();
    public abstract void silenceLogin();
    public abstract void logout();
    public abstract void postEvent(String key, String value);
    public abstract void onCreate(Bundle savedInstanceState);
    public abstract void onStart();
    public abstract void onRestart();
    public abstract void onResume();
    public abstract void onPause();
    public abstract void onStop();
    /**
     * onDestory and onDestroy are separate abstract methods, as are the two onNewIntent overloads,
     * so a concrete subclass must implement each one.
     */
    public abstract void onDestory();
    public abstract void onDestroy();
    public abstract void onNewIntent(Intent intent);
    public abstract void onExit();
    public abstract void clear(String activity_class);
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
    public abstract void onNewIntent(int requestCode, int resultCode, Intent data);
}
