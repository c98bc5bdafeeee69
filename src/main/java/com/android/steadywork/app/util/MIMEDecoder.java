/*
 * Decodes encoded-words such as =?UTF-8?B?...?= inside a mail header and leaves the text around
 * them untouched. decodeMimeText finds each word with a regex and sends it to a Base64 or
 * quoted-printable helper according to its B or Q flag. It then puts the decoded text back in
 * place, using the charset named in the word.
 */
package com.android.steadywork.app.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MIMEDecoder {

    // 匹配 MIME 编码的邮件标题
    private static final Pattern MIME_PATTERN = Pattern.compile("=\\?([^?]+)\\?([QBqb])\\?([^?]+)\\?=");

    // 解析 MIME 编码的邮件标题
    public static String decodeMimeText(String text) {
        Matcher matcher = MIME_PATTERN.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String charset = matcher.group(1);
            String encoding = matcher.group(2).toUpperCase();
            String encodedText = matcher.group(3);
            String decodedText = encodedText;
            switch (encoding) {
                case "B":
                    decodedText = decodeBase64(encodedText, charset);
                    break;
                case "Q":
                    decodedText = decodeQuotedPrintable(encodedText, charset);
                    break;
            }
            // quoteReplacement keeps any $ or \ in the decoded text literal instead of reading
            // them as group references.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(decodedText));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    // 解码 BASE64 编码的邮件标题
    private static String decodeBase64(String text, String charset) {
        byte[] bytes = Base64.getDecoder().decode(text);
        // An unknown charset name makes Charset.forName throw, so one bad word fails the whole
        // call.
        return new String(bytes, java.nio.charset.Charset.forName(charset));
    }

    // 解码 Quoted-Printable 编码的邮件标题
    private static String decodeQuotedPrintable(String text, String charset) {
        StringBuilder sb = new StringBuilder();
        // In Q encoding an underscore stands for a space, e.g. "a_b" becomes "a b".
        text = text.replace('_', ' ');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '=' && i + 2 < text.length()) {
                int hex = Integer.parseInt(text.substring(i + 1, i + 3), 16);
                sb.append((char) hex);
                i += 2;
            } else {
                sb.append(c);
            }
        }
        // Each char holds one byte value 0-255; ISO-8859-1 turns them back into raw bytes, which
        // are then decoded with the real charset, e.g. "=E4=BD=A0" in UTF-8 yields one character.
        return new String(sb.toString().getBytes(StandardCharsets.ISO_8859_1), java.nio.charset.Charset.forName(charset));
    }
}
