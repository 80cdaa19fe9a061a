package org.renvora.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.renvora.sdk.pf.LoginChannel;

public class GameActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _xfxsdk.main_activity = this;
        _xfxsdk.webView = null;
        _xfxsdk.webViewLayout = new FrameLayout(this);
        addContentView(_xfxsdk.webViewLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        _xfxsdk.channel = new LoginChannel(this);
        if (_xfxsdk.channel != null) {
            _xfxsdk.channel.init();
            _xfxsdk.channel.onCreate(savedInstanceState);
        }
        if (_xfxsdk.payment != null)
            _xfxsdk.payment.init();
        if (_xfxsdk.plugin != null)
            _xfxsdk.plugin.init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (_xfxsdk.channel != null)
            _xfxsdk.channel.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (_xfxsdk.channel != null)
            _xfxsdk.channel.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (_xfxsdk.channel != null)
            _xfxsdk.channel.onResume();
        if (_xfxsdk.plugin != null)
            _xfxsdk.plugin.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (_xfxsdk.channel != null)
            _xfxsdk.channel.onPause();
        if (_xfxsdk.plugin != null)
            _xfxsdk.plugin.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (_xfxsdk.channel != null)
            _xfxsdk.channel.onStop();
    }

    @Override
    protected void onDestroy() {
        if (_xfxsdk.channel != null)
            _xfxsdk.channel.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (_xfxsdk.channel != null)
            _xfxsdk.channel.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (_xfxsdk.channel != null)
            _xfxsdk.channel.onActivityResult(requestCode, resultCode, data);
        if (_xfxsdk.plugin != null)
            _xfxsdk.plugin.onActivityResult(requestCode, resultCode, data);
    }
}
