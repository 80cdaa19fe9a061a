package com.m3839.sdk.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.m3839.sdk.common.R;
import com.m3839.sdk.common.SdkConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {
    private Activity activity;
    private final List<String> clicks = new ArrayList<>();

    @Before
    public void start() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkConfig.getInstance().init(activity);
    }

    private View.OnClickListener click(final String name) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks.add(name);
            }
        };
    }

    private CodeMessageDialog showCode(int code) {
        CodeMessageDialog dialog = new CodeMessageDialog();
        dialog.setPrimaryClickListener(click("exit"));
        dialog.showWithCode(activity, code);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void codeDialogShowsTheMessageForItsCodeAndOneButtonThatRunsItsListener() {
        CodeMessageDialog dialog = showCode(403);
        assertEquals(activity.getString(R.string.h), ((TextView) dialog.findView(R.id.q)).getText().toString());
        assertEquals(activity.getString(R.string.c), dialog.getPrimaryButton().getText().toString());
        assertEquals(View.GONE, dialog.getSecondaryButton().getVisibility());
        assertEquals(View.GONE, dialog.findView(R.id.r).getVisibility());

        dialog.getPrimaryButton().performClick();
        assertEquals("[exit]", clicks.toString());

        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        CodeMessageDialog closed = showCode(500);
        assertEquals(activity.getString(R.string.x), ((TextView) closed.findView(R.id.q)).getText().toString());
    }

    @Test
    public void twoButtonDialogShowsItsTextsAndEachButtonRunsItsOwnListenerInItsColour() {
        RichTextDialog dialog = new RichTextDialog();
        dialog.setTitleText("网络提示").setContentHtml("请<a href=\"https://example.com/help\">检查网络</a>")
                .setActionText("帮助");
        dialog.setPrimaryText("确定").setSecondaryText("取消")
                .setPrimaryClickListener(click("primary")).setSecondaryClickListener(click("secondary"))
                .setPrimaryTextColor(Color.RED);
        dialog.setActionListener(click("action"));
        dialog.show(activity);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("网络提示", dialog.titleView.getText().toString());
        assertEquals("请检查网络", dialog.contentView.getText().toString());
        assertEquals("帮助", dialog.actionView.getText().toString());
        assertEquals("确定", dialog.getPrimaryButton().getText().toString());
        assertEquals("取消", dialog.getSecondaryButton().getText().toString());
        assertTrue(dialog.isShowing());
        assertEquals(Color.RED, dialog.getPrimaryButton().getCurrentTextColor());

        dialog.getPrimaryButton().performClick();
        dialog.getSecondaryButton().performClick();
        dialog.actionView.performClick();
        assertEquals("[primary, secondary, action]", clicks.toString());
    }

    @Test
    public void aShownDialogIsFoundByItsClassAndComesBackWhenItsActivityIsRecreated() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        CodeMessageDialog dialog = showCode(403);
        assertSame(dialog, BaseDialogFragment.findByClass(activity, CodeMessageDialog.class));

        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        CodeMessageDialog restored = (CodeMessageDialog) BaseDialogFragment.findByClass(activity, CodeMessageDialog.class);
        assertEquals(activity.getString(R.string.h), ((TextView) restored.findView(R.id.q)).getText().toString());
    }
}
