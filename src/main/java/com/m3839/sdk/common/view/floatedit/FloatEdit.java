package com.m3839.sdk.common.view.floatedit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.WindowManager;
import android.widget.EditText;

/**
 * 浮动输入框：输入框自身不能弹出键盘时（横屏全屏游戏），在浮层中输入，确定后写回输入框
 */
public class FloatEdit {

    public FloatEdit(Activity activity) {
    }

    public void show(Activity activity, String title, final EditText target) {
        final EditText input = new EditText(activity);
        input.setSingleLine(true);
        input.setHint(target.getHint());
        input.setFilters(target.getFilters());
        input.setText(target.getText());
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(input)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        target.setText(input.getText());
                    }
                })
                .create();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
        input.requestFocus();
    }
}
