/*
 * Hands a URL to whatever app can open it, then closes itself. launch passes the URL in the
 * "wxUrl" extra, and onCreate opens it with ACTION_VIEW. The activity finishes when no app can
 * handle the URL, or when its window next gains focus, which happens once the user comes back from
 * the other app.
 */
package com.m3839.sdk.pay.platform;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.m3839.sdk.common.util.LogUtil;

public class PayTempActivity extends Activity {

    public String url;

    public static void launch(Activity activity, String content) {
        Intent intent = new Intent(activity, PayTempActivity.class);
        intent.putExtra("wxUrl", content);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        url = getIntent().getStringExtra("wxUrl");

        // With an empty URL nothing is launched. The activity stays open until its window gains
        // focus, and then onWindowFocusChanged finishes it.
        if(TextUtils.isEmpty(url)){
            return;
        }

        Uri uri = Uri.parse(url);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            finish();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LogUtil.info("WechatH5TempActivity", "onWindowFocusChanged hasFocus = " + hasFocus + ", hasFromBack = " + false);
        if (hasFocus) {
            finish();
        }
    }
}
