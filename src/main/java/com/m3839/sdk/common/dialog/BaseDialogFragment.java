/*
 * Base for full-screen-flagged, non-cancelable dialogs built on the platform DialogFragment.
 * onCreateView inflates getLayoutRes, applies getBackgroundRes when it is positive, and then calls
 * initViews, initData and bindData in that order. onStart sizes the window from getDialogWidth and
 * getDialogHeight, hides the system bars and sends back-key events to onBackKey and
 * shouldDismissOnBack. show(Activity) stores the activity and adds the fragment under its simple
 * class name, or re-shows one already added under that tag.
 */
package com.m3839.sdk.common.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.m3839.sdk.common.R;
import com.m3839.sdk.common.util.DisplayUtil;
import com.m3839.sdk.common.util.LogUtil;

import java.lang.reflect.Field;

/***
 * @Description: DialogFragment封装
 */
@SuppressWarnings("unchecked")
public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Also used as the fragment tag in show, which is why findByClass with the same class finds
     * the instance.
     */
    public String tag = getClass().getSimpleName();
    /**
     * Set only by show. getContext prefers it and otherwise falls back to the fragment's own
     * context.
     */
    public Activity activity;
    public View rootView;

    /**
     * 获取布局文件id
     */
    public int getLayoutRes() {
        return R.layout.a;
    }

    /**
     * 获取Dialog的背景
     */
    public abstract int getBackgroundRes();

    @Override
    public Context getContext() {
        return activity != null ? activity : super.getContext();
    }

    /**
     * 初始化相关信息
     */
    public void initData() {

    }

    /**
     * 初始化控件
     */
    public void initViews(Bundle savedInstanceState) {

    }

    /**
     * 进行控件与数据绑定
     */
    public void bindData() {

    }

    @Override
    public void dismiss() {
        // Allowing state loss lets dismiss run after the activity has saved its state, where a
        // plain dismiss would throw IllegalStateException.
        dismissAllowingStateLoss();
    }

    public <T extends View> T findView(int viewId) {
        // The cast is unchecked, so a mismatched type fails with ClassCastException at the
        // caller's assignment. rootView is null until onCreateView has run.
        return (T) rootView.findViewById(viewId);
    }

    /**
     * 返回值为宽度
     */
    public int getDialogWidth() {
        // The default width is the full screen width; ConfirmDialog and SizedConfirmDialog narrow
        // it to 320dp.
        return DisplayUtil.getScreenWidth(getContext());
    }

    /**
     * 返回值为高度，不填是wrap_content
     */
    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getThemeRes() {
        return R.style.b;
    }

    public static Fragment findByClass(Activity activity, Class clazz) {
        // Finds a fragment only if it was added with the class's simple name as its tag, as show
        // does.
        return activity.getFragmentManager().findFragmentByTag(clazz.getSimpleName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置主题
        setStyle(STYLE_NO_TITLE, getThemeRes());
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutRes(), container);
        // Zero or a negative value means no background; WebDialog returns 0 to stay transparent.
        if (getBackgroundRes() > 0) {
            rootView.setBackgroundResource(getBackgroundRes());
        }
        // The order matters: initViews looks up views, initData configures them and bindData fills
        // them, and each step relies on the one before.
        initViews(savedInstanceState);
        initData();
        bindData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        LogUtil.info(tag, "onDestroy:" + getClass().getName());
        super.onDestroy();
    }

    @Override
    public void onResume() {
        LogUtil.info(tag, "onResume:" + getClass().getName());
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog; all window changes are
        // then skipped.
        if (null != getDialog()) {
            getDialog().getWindow().setLayout(getDialogWidth(),
                    getDialogHeight());
            getDialog().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setAdjustResize();// 防止布局被软键盘挡住
            hideSystemUi();
            getDialog().setCanceledOnTouchOutside(false);// 点击外部无法dismiss
            getDialog().setCancelable(false);// 无法用系统按键dismiss
            // The listener gets both down and up events. onBackKey runs once, on ACTION_UP, while
            // shouldDismissOnBack decides for both events whether they are consumed. The dialog is
            // already non-cancelable, so back never closes it by itself.
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {// 监听返回键点击，抬起时处理一次
                        if (event.getAction() == KeyEvent.ACTION_UP) onBackKey();
                        return shouldDismissOnBack();
                    }
                    return false;
                }
            });
        }
    }

    /* 返回键事件是否被消费 */
    public boolean shouldDismissOnBack() {
        // Despite the name, true only consumes the back event; the dialog stays open because it is
        // not cancelable.
        return true;
    }

    @Override
    public void onStop() {
        LogUtil.info(tag, "onStop:" + getClass().getName());
        super.onStop();
    }

    /* 按下返回键 */
    public void onBackKey() {

    }

    public boolean isShowing() {
        // isVisible is true only while the fragment is added, not hidden and attached to a window,
        // so a newly constructed dialog reports false.
        return isVisible();
    }

    /**
     * 设置是否外部点击取消对话框
     */
    public void setCancelOnOutsideTouch(boolean aBoolean) {
        // Works through getDialog, so it may only be called once the dialog exists.
        getDialog().setCanceledOnTouchOutside(aBoolean);
    }

    /**
     * 隐藏系统UI
     */
    public void hideSystemUi() {
        getDialog().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * 设置对话框是否可被系统按键取消
     */
    @Override
    public void setCancelable(boolean cancelable) {
        // Only the Dialog's flag is changed, not the fragment's own cancelable field; getDialog
        // must be non-null.
        getDialog().setCancelable(cancelable);
    }

    /**
     * 显示dialog
     */
    public BaseDialogFragment show(Activity activity) {
        this.activity = activity;
        LogUtil.info(tag, "dialog show:" + getClass().getName());
        // 通过反射将DialogFragment实例的mDismissed与mShownByMe置为false
        try {
            // These are private fields of the platform DialogFragment. If the lookup fails, the
            // stack trace is printed and show continues without the reset.
            Class<?> mClass = Class.forName("android.app.DialogFragment");
            Field mDismissField = mClass.getDeclaredField("mDismissed");
            mDismissField.setAccessible(true);
            mDismissField.set(this, false);
            Field mShownField = mClass.getDeclaredField("mShownByMe");
            mShownField.setAccessible(true);
            mShownField.set(this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Fragment fragment = activity.getFragmentManager().findFragmentByTag(tag);
        FragmentManager fm = activity.getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (fragment != null) {
            LogUtil.info(tag, "dialog show: != null isadded:" + fragment.isAdded());
        } else {
            LogUtil.info(tag, "dialog show: == null");
        }
        // A fragment already added under this tag is shown again instead of being added twice;
        // otherwise this instance is added with the tag.
        if (fragment != null && fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(this, tag);
        }
        // Commits without the state check, so show can be called after onSaveInstanceState without
        // throwing.
        ft.commitAllowingStateLoss();
        return this;
    }

    /**
     * 将Dialog的模式设定为SOFT_INPUT_ADJUST_RESIZE调整大小模式（默认是重叠模式）
     */
    public void setAdjustResize() {
        // SOFT_INPUT_STATE_VISIBLE also asks for the keyboard to be shown when the window gains
        // focus.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

}
