/*
 * Removes the last character of an EditText's trimmed text, so trailing spaces go too. For
 * example, "ab  " becomes "a".
 */
package com.m3839.sdk.common.util;

import android.text.TextUtils;
import android.widget.EditText;

public class EditTextUtils {

    /**
     * 删除 EditText 中的最后一个字符
     *
     * @param editText 要删除字符的EditText对象
     */
    public static void deleteLastChar(EditText editText) {
        String str = editText.getText().toString().trim();
        if (TextUtils.isEmpty(str))
            return;
        editText.setText(str.substring(0, str.length() - 1));
    }

}
