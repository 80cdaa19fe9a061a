/*
 * Builds Android InputFilter objects for text fields. A filter returns null to accept the typed or
 * pasted text as is, "" to reject the whole insertion, or other text to replace it.
 * patternMatchFilter and forbiddenCharFilter accept or reject all at once, while
 * alphanumericFilter rewrites the input.
 */
package com.m3839.sdk.common.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputFilters {
    /**
     * 创建一个输入过滤器，用于匹配指定的模式。
     * 如果输入字符序列不匹配指定的模式（礼包码、激活码只含数字和字母），过滤器将不允许输入。
     *
     * @return 输入过滤器
     */
    public static InputFilter patternMatchFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // 检查输入字符序列是否匹配指定的模式
                if (Pattern.matches("[0-9A-Za-z]*", source.toString())) {
                    // The regex is tested on the whole source, not just start to end. One bad
                    // character in a paste such as "ab-1" therefore rejects all four characters.
                    return null; // 如果匹配，则允许输入
                } else {
                    return ""; // 如果不匹配，则不允许输入
                }
            }
        };
    }

    /**
     * 创建一个输入过滤器，只保留数字、大写字母和小写字母，其余字符都被去掉。
     *
     * @return 输入过滤器
     */
    public static InputFilter alphanumericFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // 如果输入字符序列为空，则返回null，不进行过滤
                if (source.length() < 1)
                    return null;

                // 定义保留的字符
                char[] chars = new char[source.toString().toCharArray().length];
                int j = 0; // 保留字符的索引
                for (int i = 0; i < source.toString().toCharArray().length; i++) {
                    char word = source.toString().toCharArray()[i];
                    // 只保留数字、大写字母和小写字母
                    if (word >= '0' && word <= '9') { // 数字
                        chars[j++] = word;
                    } else if (word >= 'A' && word <= 'Z') { // 大写字母
                        chars[j++] = word;
                    } else if (word >= 'a' && word <= 'z') { // 小写字母
                        chars[j++] = word;
                    }
                }
                return String.valueOf(chars).trim();
            }
        };
    }

    /**
     * 创建一个输入过滤器，用于过滤特定的字符类型。
     * 不允许输入的字符包括：代理字符和其他符号。
     *
     * @return 输入过滤器
     */
    public static InputFilter forbiddenCharFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // 检查输入字符序列中的每个字符的类型
                for (int i = start; i < end; i++) {
                    // Each half of a surrogate pair, as in many emoji outside the Basic
                    // Multilingual Plane, reports SURROGATE. Signs such as © report OTHER_SYMBOL.
                    // Any one such character rejects the whole insertion.
                    int type = Character.getType(source.charAt(i));
                    // 如果字符类型为代理字符或其他符号，则不允许输入
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        return "";
                    }
                }

                // 检查输入字符序列是否包含匹配指定模式的内容
                Pattern pattern = Pattern.compile("");
                Matcher matcher = pattern.matcher(source.toString());
                if (matcher.find())
                    return "";
                return null; // 如果不匹配任何特定条件，则允许输入
            }
        };
    }

}
