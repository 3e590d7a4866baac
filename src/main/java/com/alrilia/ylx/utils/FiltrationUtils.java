/*
 * Finds or masks runs of text that look like QQ numbers or WeChat ids, using regular expressions.
 * isQQorWechat only reports whether any match exists, while replaceAll rewrites each match with a
 * hidden-contact marker. The two patterns use different length ranges, so a 7-digit run such as
 * "1234567" is flagged by the first but left unmasked by the second.
 */
package com.alrilia.ylx.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FiltrationUtils {

    /****
     * 判断文本中是否含有类似QQ号或微信号的内容
     */
    public static boolean isQQorWechat(String text) {
        boolean flag = false;
        // Null input or text under 5 characters returns false without matching.
        if (text != null && text.length() >= 5) {
            // A letter plus 5–22 id characters (6 to 23 in all), or a nonzero digit plus 5–11
            // digits (6 to 12); find() accepts a match anywhere, so "hi 123456" returns true.
            String rex ="[a-zA-Z][-_0-9a-zA-Z-_]{5,22}|[1-9][0-9]{5,11}";
            Pattern pattern = Pattern.compile(rex);
            Matcher matcher = pattern.matcher(text.trim());
            if (matcher.find()) {
                flag = true;
            }
        }
        return flag;
    }

    public static String replaceAll(String text) {
        if (text != null && text.length() >= 5) {
            // A letter plus 5–19 characters (6 to 20), or a nonzero digit plus 7–11 digits (8 to
            // 12 in all).
            String rex = "([a-zA-Z][-_a-zA-Z0-9]{5,19})|([1-9][0-9]{7,11})";
            Pattern pattern = Pattern.compile(rex);
            Matcher matcher = pattern.matcher(text);
            StringBuffer masked = new StringBuffer();
            while (matcher.find()) {
                String group = matcher.group();
                String prefix = group.substring(0,2);
                // 8位且以19或20开头的数字视为日期，不隐藏
                if (group.length() == 8 && ("19".equals(prefix) || "20".equals(prefix))) {
                    // Skipping appendReplacement leaves the match in place, because the next
                    // appendReplacement or appendTail copies it unchanged; e.g. "20240101" stays,
                    // while "30240101" is masked.
                    continue;
                }
                matcher.appendReplacement(masked, "[****联系方式已隐藏]");
            }
            // appendTail adds the text after the last replaced match; null or short input comes
            // back unchanged.
            text = matcher.appendTail(masked).toString();
        }
        return text;
    }
}
