package com.m3839.sdk.common.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeyboardUtilTest {

    @Test
    public void hideKeyboardWithTheApplicationContextDoesNotCrash() {
        KeyboardUtil.hideKeyboard(RuntimeEnvironment.getApplication());
    }
}
