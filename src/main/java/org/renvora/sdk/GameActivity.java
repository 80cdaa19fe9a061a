package org.renvora.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.renvora.sdk.pf.LoginChannel;
import org.renvora.sdk.pf.PlaceholderAdPlugin;
import org.renvora.sdk.pf.PlatformPayment;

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
        _xfxsdk.channel.init();
        _xfxsdk.channel.onCreate(savedInstanceState);
        _xfxsdk.payment = new PlatformPayment();
        _xfxsdk.payment.init();
        _xfxsdk.plugin = new PlaceholderAdPlugin();
        _xfxsdk.plugin.init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        _xfxsdk.channel.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        _xfxsdk.channel.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        _xfxsdk.channel.onResume();
        _xfxsdk.plugin.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        _xfxsdk.channel.onPause();
        _xfxsdk.plugin.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        _xfxsdk.channel.onStop();
    }

    @Override
    protected void onDestroy() {
        _xfxsdk.channel.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        _xfxsdk.channel.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        _xfxsdk.channel.onActivityResult(requestCode, resultCode, data);
        _xfxsdk.plugin.onActivityResult(requestCode, resultCode, data);
    }
}
