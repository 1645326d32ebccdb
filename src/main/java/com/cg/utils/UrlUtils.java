/*
 * Form-encodes text as UTF-8: "a&b=c" becomes "a%26b%3Dc", and a space becomes '+'.
 */
package com.cg.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlUtils {

    /**
     * 按 UTF-8 对网址参数编码
     */
    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
