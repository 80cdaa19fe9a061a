/*
 * Click listener for the prompt's download action: it opens the download page through AppUtils,
 * then dismisses the bridge's dialog.
 */
package app.billboard;

import android.view.View;

import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.ClickUtils;

public final class DownloadClickListener implements View.OnClickListener{

    public final BillBoardJsBridge mBridge;

    public DownloadClickListener(BillBoardJsBridge bridge){
        this.mBridge = bridge;
    }

    @Override
    public final void onClick(View v) {

        // Rapid repeat clicks are ignored so the page isn't opened twice.
        if(ClickUtils.isRapidClick()) return;

        AppUtils.openAppUrl(BillBoardJsBridge.getActivity(mBridge),"https://www.download.example/app.html");

        BillBoardJsBridge.getDialog(mBridge).dismiss();
    }
}
