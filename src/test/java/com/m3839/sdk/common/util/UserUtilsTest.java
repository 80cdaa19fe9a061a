package com.m3839.sdk.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.m3839.sdk.common.SdkConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserUtilsTest {

    @Test
    public void savedUserIsReadBackFromTheGamesStoreAndClearedOnLogout() {
        Context context = RuntimeEnvironment.getApplication();
        SdkConfig.getInstance().setAppKey("7001");
        SdkConfig.getInstance().init(context);

        UserUtils.saveUser("u100", "2", "tok-abc");
        UserUtils.setNick("玩家");
        UserUtils.setLoginTime(1700000000L);

        assertEquals("u100|2|tok-abc", UserUtils.getUserInfo());
        assertEquals("u100", UserUtils.getUid());
        assertEquals("2", UserUtils.getType());
        assertEquals("tok-abc", UserUtils.getToken());
        assertEquals("玩家", UserUtils.getNick());
        String stored = context.getSharedPreferences("hykb_login_info7001", Context.MODE_PRIVATE).getString("state", "");
        assertFalse(stored.isEmpty() || stored.contains("tok-abc"));

        UserUtils.clear();
        assertEquals("", UserUtils.getUid());
        assertEquals("", UserUtils.getToken());
        assertEquals("", UserUtils.getNick());
        assertEquals(0L, LoginInfoPrefs.getTimestamp(context));
    }
}
