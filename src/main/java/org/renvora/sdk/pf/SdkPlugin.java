/*
 * Base class for ad plugins: subclasses implement the abstract show and close calls, while this
 * class owns a set of transparent container layouts stacked over the host activity's content view.
 * insertNativeLayout builds and attaches those containers on the UI thread, then hides the banner
 * and bottom ones. The show and hide helpers toggle those two later. Each container is null until
 * that build has run, so the helpers need insertNativeLayout to have finished first.
 */
package org.renvora.sdk.pf;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.renvora.sdk._xfxsdk;
import org.renvora.sdk.xfxsdk;

public abstract class SdkPlugin {
    protected String TAG = "xfxsdk";

    /**
     * Containers shared with subclasses, each assigned by insertNativeLayout's UI-thread runnable;
     * calling it again builds a fresh set and adds it to the content view again.
     */
    protected LinearLayout centerLayout = null;
    protected LinearLayout bottomLayout = null;
    protected LinearLayout topLayout = null;
    protected LinearLayout bannerLayout = null;
    protected LinearLayout topBannerLayout = null;

    protected LinearLayout bottomVideoLayout = null;
    protected FrameLayout bottomFrameLayout = null;
    protected LinearLayout bottomImageTextLayout = null;

    /**
     * Converts dp to pixels with the screen density, and adding 0.5 before the int cast rounds
     * positive values to nearest: 300 dp at density 2.75 gives 825.5, cast to 825, and 10 dp at
     * density 1.5 gives 15.5, cast to 15.
     */
    public int dip2px(float dpValue)
    {
        final float scale = xfxsdk.getContext().getResources().getDisplayMetrics().density;
        return (int)(dpValue * scale + 0.5f);
    }

    public abstract void init();
    public abstract void showInterstitial(String id);
    public abstract void showReward(String id);
    public abstract void showBanner(String id, Boolean top_banner);
    public abstract void showTopBanner(String id, Boolean top_banner);

    public abstract void showNative(String id, Boolean top_banner);

    public abstract void showNativeVideo(String id, Boolean top_banner);

    public abstract void showNativeImageText(String id, Boolean top_banner);

    public abstract void showAllScreenVideo(String id);

    public abstract void closeBanner();
    public abstract void closeNative();
    /**
     * No-op defaults that a subclass may override, unlike the abstract methods above.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){}
    public void disableExit(){}

    public void onResume(){}
    public void onPause(){}
    /**
     * Posted through runOnUiThread because views may only be touched on the UI thread; the
     * runnable reads bannerLayout when it runs, so a null field there throws.
     */
    protected void showBannerLayout()
    {
        xfxsdk.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerLayout.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * GONE, unlike INVISIBLE, also drops the layout from measurement, so it takes no space.
     */
    protected void hideBannerLayout() {
        xfxsdk.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run ()
            {
                bannerLayout.setVisibility(View.GONE);
            }
        });
    }
    protected void showBottomLayout()
    {
        xfxsdk.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bottomLayout.setVisibility(View.VISIBLE);
            }
        });
    }
    protected void hideBottomLayout() {
        xfxsdk.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run ()
            {
                bottomLayout.setVisibility(View.GONE);
            }
        });
    }
    protected void insertNativeLayout() {
        Log.v(TAG, "insertNativeLayout");


        xfxsdk.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Top strip, full width and 300 dp tall, with children pinned to its top edge.
                topLayout = new LinearLayout(_xfxsdk.main_activity);
                topLayout.setBackgroundColor(Color.argb(0,0,0,0));
                topLayout.setGravity(Gravity.TOP);
                ViewGroup.LayoutParams btnLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        dip2px(300)
                );
                topLayout.setLayoutParams(btnLayoutParams);
                // Every container gets a fully transparent background and is added to the content
                // view, so each stacks over the existing content and later ones draw above earlier
                // ones.
                ViewGroup contentView = _xfxsdk.main_activity.findViewById(android.R.id.content);
                contentView.addView(topLayout);

                // This container and the ones after it get no explicit layout params, so addView
                // falls back to the content view's defaults.
                centerLayout = new LinearLayout(_xfxsdk.main_activity);
                centerLayout.setBackgroundColor(Color.argb(0,0,0,0));
                centerLayout.setGravity(Gravity.CENTER);
                ViewGroup centerView = _xfxsdk.main_activity.findViewById(android.R.id.content);
                centerView.addView(centerLayout);


                bannerLayout = new LinearLayout(_xfxsdk.main_activity);
                bannerLayout.setBackgroundColor(Color.argb(0,0,0,0));
                bannerLayout.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
                ViewGroup bannerView = _xfxsdk.main_activity.findViewById(android.R.id.content);
                bannerView.addView(bannerLayout);

                bottomLayout = new LinearLayout(_xfxsdk.main_activity);
                bottomLayout.setBackgroundColor(Color.argb(0,0,0,0));
                bottomLayout.setGravity(Gravity.BOTTOM);
                ViewGroup bottomView = _xfxsdk.main_activity.findViewById(android.R.id.content);
                bottomView.addView(bottomLayout);

                // FrameLayout has no gravity of its own here, so its children place themselves
                // through their own layout params.
                bottomFrameLayout = new FrameLayout(_xfxsdk.main_activity);
                bottomFrameLayout.setBackgroundColor(Color.argb(0,0,0,0));
                ViewGroup bottomFrameView = _xfxsdk.main_activity.findViewById(android.R.id.content);
                bottomFrameView.addView(bottomFrameLayout);

                bottomVideoLayout = new LinearLayout(_xfxsdk.main_activity);
                bottomVideoLayout.setBackgroundColor(Color.argb(0,0,0,0));
                bottomVideoLayout.setGravity(Gravity.BOTTOM);
                ViewGroup bottomVideoView = _xfxsdk.main_activity.findViewById(android.R.id.content);
                bottomVideoView.addView(bottomVideoLayout);

                bottomImageTextLayout = new LinearLayout(_xfxsdk.main_activity);
                bottomImageTextLayout.setBackgroundColor(Color.argb(0,0,0,0));
                bottomImageTextLayout.setGravity(Gravity.BOTTOM);
                ViewGroup bottomImageTextView = _xfxsdk.main_activity.findViewById(android.R.id.content);
                bottomImageTextView.addView(bottomImageTextLayout);

                // These calls come last because their runnables read bannerLayout and
                // bottomLayout. Banner and bottom start hidden, while the other containers keep
                // their default visibility.
                hideBannerLayout();
                hideBottomLayout();
            }
        });
    }
}
