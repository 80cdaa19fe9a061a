/*
 * Click listener that dismisses the bridge's prompt dialog; the bridge creates that dialog before
 * attaching this listener.
 */
package app.billboard;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener{

    public final BillBoardJsBridge mBridge;

    public DismissClickListener(BillBoardJsBridge bridge){
        this.mBridge = bridge;
    }

    @Override
    public final void onClick(View v) {
        BillBoardJsBridge.getDialog(mBridge).dismiss();
    }
}
