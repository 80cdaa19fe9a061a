/*
 * Older dialog base that looks up its layout, theme and strings by resource name through
 * ResourceUtil instead of generated ids. onCreate sets the theme and calls initArgs. onCreateView
 * inflates the named layout, then calls initViews, bindListeners and loadData in that order.
 * onStart makes the window fill the screen, blocks cancel by touch or back and hides the system
 * bars. show re-shows a fragment already added under the given tag.
 */
package com.m3839.sdk.common.dialog;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.m3839.sdk.common.util.ResourceUtil;

import java.lang.reflect.Field;

/***
 * @Description:DialogFragment封装
 */

@Deprecated
public abstract class LegacyDialogFragment extends DialogFragment {

    public abstract String getLayoutName();

    public abstract void initArgs();

    public abstract void initViews(View root);

    public abstract void loadData();

    public abstract void bindListeners();

    /**
     * 解析字符串资源ID
     *
     * @param stringName 字符串名称
     * @return 返回对应的字符串资源ID
     */
    public int resolveStringId(String stringName) {
        // Resolves the name through getActivity, which is null while the fragment is not attached.
        return ResourceUtil.getStringId(getActivity(), stringName);
    }

    @Override
    public void dismiss() {
        // Dismisses while tolerating state loss, as BaseDialogFragment does.
        dismissAllowingStateLoss();
    }


    public void hideSystemUi() {
        getDialog().getWindow()
                .getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Called for every back event, both ACTION_DOWN and ACTION_UP, so one press calls it at least
     * twice. true consumes the event.
     */
    public boolean onBackKey() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置主题
        setStyle(STYLE_NO_TITLE, ResourceUtil.getStyleId(getActivity(), "CommonDlgTheme"));
        // Runs after the theme is set and before any view exists, so arguments can be read here
        // but not views.
        initArgs();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        // The layout id is looked up by getLayoutName each time the view is created.
        View view = inflater.inflate(ResourceUtil.getLayoutId(getActivity(), getLayoutName()),
                container);
        // Listeners are bound before loadData, so they are in place when data loading starts.
        initViews(view);
        bindListeners();
        loadData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (null != getDialog()) {
            // Unlike BaseDialogFragment, both width and height are MATCH_PARENT, with no subclass
            // hooks.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // 防止布局被软键盘挡住
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            hideSystemUi();
            // 点击外部无法dismiss
            getDialog().setCanceledOnTouchOutside(false);
            // 无法用系统按键dismiss
            getDialog().setCancelable(false);
            // 按下系统按键(屏蔽系统按键)
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Keys other than back return false and fall through to default handling.
                    return keyCode == KeyEvent.KEYCODE_BACK ? onBackKey() : false;
                }
            });
        }
    }

    /**
     * Keeps the platform signature: the caller supplies the fragment manager and tag, and no
     * activity is stored.
     */
    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // 通过反射将DialogFragment实例的mDismissed与mShownByMe置为false
        try {
            // Same reflective reset as BaseDialogFragment.show; a failure is printed and the
            // transaction still runs.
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
        Fragment fragment = fragmentManager.findFragmentByTag(tag);

        FragmentTransaction ft = fragmentManager.beginTransaction();

        // An already-added fragment with this tag is shown again rather than added a second time.
        if (fragment != null && fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(this, tag);
        }

        ft.commitAllowingStateLoss();
    }
}
