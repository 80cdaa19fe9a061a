/*
 * Stand-in for the game's ad plugin (the ad network behind it is a service that is not rebuilt
 * here). Each ad is a solid placeholder with its kind and position id, shown in SdkPlugin's own
 * layouts; a full-screen ad has a close button. A reward ad reports to the game through
 * SdkHelper as an ad network would: created, loaded, verified once it shows, closed when closed.
 */
package org.renvora.sdk.pf;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.renvora.sdk.Helper.SdkHelper;
import org.renvora.sdk.xfxsdk;

public class PlaceholderAdPlugin extends SdkPlugin {

    @Override
    public void init() {
        insertNativeLayout();
    }

    @Override
    public void showBanner(String id, Boolean top_banner) {
        show(bannerLayout, placeholder("Banner广告 " + id, Color.rgb(21, 101, 192), 50));
        showBannerLayout();
    }

    @Override
    public void showTopBanner(String id, Boolean top_banner) {
        show(topLayout, placeholder("顶部Banner广告 " + id, Color.rgb(0, 121, 107), 50));
    }

    @Override
    public void showNative(String id, Boolean top_banner) {
        show(bottomLayout, placeholder("原生广告 " + id, Color.rgb(46, 125, 50), 120));
        showBottomLayout();
    }

    @Override
    public void showNativeVideo(String id, Boolean top_banner) {
        show(bottomVideoLayout, placeholder("原生视频广告 " + id, Color.rgb(85, 139, 47), 120));
    }

    @Override
    public void showNativeImageText(String id, Boolean top_banner) {
        show(bottomImageTextLayout, placeholder("原生图文广告 " + id, Color.rgb(130, 119, 23), 120));
    }

    @Override
    public void showInterstitial(String id) {
        showClosable(centerLayout, placeholder("插屏广告 " + id, Color.rgb(230, 81, 0), 250), null);
    }

    @Override
    public void showAllScreenVideo(String id) {
        showClosable(bottomFrameLayout, placeholder("全屏视频广告 " + id, Color.rgb(106, 27, 154), 0), null);
    }

    @Override
    public void showReward(final String id) {
        SdkHelper.nativeCreateRewardAdSuccess();
        SdkHelper.nativeLoadRewardAdSuccess();
        showClosable(bottomFrameLayout, placeholder("激励广告 " + id, Color.rgb(183, 28, 28), 0), new Runnable() {
            @Override
            public void run() {
                SdkHelper.nativeCloseRewardAd();
            }
        });
        xfxsdk.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SdkHelper.nativeVerifyRewardAd(id);
            }
        });
    }

    @Override
    public void closeBanner() {
        clear(bannerLayout);
        clear(topLayout);
        hideBannerLayout();
    }

    @Override
    public void closeNative() {
        clear(bottomLayout);
        clear(bottomVideoLayout);
        clear(bottomImageTextLayout);
        hideBottomLayout();
    }

    /** A solid block with its label; height in dp, 0 for the whole screen. */
    private TextView placeholder(String label, int color, int height) {
        TextView view = new TextView(xfxsdk.getContext());
        view.setText(label);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                height == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : dip2px(height)));
        return view;
    }

    /** Puts the ad in its layout, in place of the one there. */
    private void show(final ViewGroup layout, final View ad) {
        xfxsdk.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                layout.removeAllViews();
                layout.addView(ad);
            }
        });
    }

    /** A full-screen ad: the user closes it with its close button. */
    private void showClosable(final ViewGroup layout, TextView ad, final Runnable onClose) {
        final FrameLayout frame = new FrameLayout(xfxsdk.getContext());
        frame.setLayoutParams(ad.getLayoutParams());
        frame.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Button close = new Button(xfxsdk.getContext());
        close.setText("关闭");
        close.setTextColor(Color.BLACK);
        close.setBackgroundColor(Color.LTGRAY);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout.removeView(frame);
                if (onClose != null)
                    onClose.run();
            }
        });
        frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        show(layout, frame);
    }

    private void clear(final ViewGroup layout) {
        xfxsdk.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                layout.removeAllViews();
            }
        });
    }
}
