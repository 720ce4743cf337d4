/*
 * Turns an HTML string into text whose links call back into the app and take their colour from a
 * color attribute on the a tag. linkify renders the HTML with toSpanned, separately scans the raw
 * string with a regex for each a tag's href, color and inner text, then replaces every URLSpan
 * with a ClickableSpan that reports the URL to the listener and looks up its colour by matching
 * both URL and text.
 */
package com.cyvovel.wolf.resources;

import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 将带链接的 html 文本转换为可点击的文本，链接颜色取自 a 标签的 color 属性。
 */

public class HtmlLinkUtils {

    /**
     * Prefix removed by stripActionPrefix.
     */
    public static final String ACTION_HOST = "http://app.example?appaction=";

    /**
     *  带链接的 html 文本内容
     */
    public static CharSequence linkify(String html, LinkClickListener listener){
        Spanned spanned = HtmlLinkUtils.toSpanned(html);
        final ArrayList<LinkInfo> infoList = HtmlLinkUtils.parseLinks(html);

        SpannableStringBuilder ssb = new SpannableStringBuilder(spanned);
        URLSpan[] urlSpans = ssb.getSpans(0, spanned.length(), URLSpan.class);
        for (URLSpan span: urlSpans) {
            // For <a href='x' color='#FF0000'>go</a> the span over "go" is drawn red and
            // underlined, and a tap passes "x" to the listener.
            applyClickableSpan(infoList, ssb, span, listener);
        }
        return ssb;
    }

    private static LinkInfo findLink(ArrayList<LinkInfo> infoList, String url, String text){
        for (LinkInfo info: infoList) {

            // Compares against the rendered link text, so a link whose inner HTML holds tags or
            // entities never matches and keeps the default colour; among duplicate links the first
            // entry wins.
            if (info.text.equals(text) && info.url.equals(url)){
                return info;
            }
        }
        return null;
    }

    private static void applyClickableSpan(ArrayList<LinkInfo> infoList, SpannableStringBuilder ssb, URLSpan span, LinkClickListener listener) {
        int start = ssb.getSpanStart(span);
        int end = ssb.getSpanEnd(span);
        int flags = ssb.getSpanFlags(span);
        char[] text = new char[end-start];
        ssb.getChars(start, end, text, 0);


        final LinkInfo link = findLink(infoList, span.getURL(), String.valueOf(text));
        final String url = span.getURL();

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null){
                    listener.onLinkClick(url);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                if (link != null && !TextUtils.isEmpty(link.color)) {
                    // The color value should be a format Color.parseColor accepts, such as "#RRGGBB"
                    // or a named colour; other values fall back to the default link colour.
                    try {
                        ds.setColor(Color.parseColor(link.color));
                    } catch (IllegalArgumentException e) {
                        ds.setColor(ds.linkColor);
                    }
                } else {
                    ds.setColor(ds.linkColor);
                }
                ds.setUnderlineText(true);
            }
        };
        // The clickable span takes the URLSpan's exact range and flags, so the visible text is
        // unchanged.
        ssb.removeSpan(span);
        ssb.setSpan(clickableSpan, start, end, flags);
    }

    private static String extractAttribute(String attrs, String pattern) {

        Matcher matcher = Pattern.compile(pattern).matcher(attrs);
        return matcher.find() ? matcher.group(1) : "";
    }

    private static ArrayList<LinkInfo> parseLinks(String html) {
        ArrayList<LinkInfo> linkInfoList = new ArrayList<>();

        // Attributes are picked up only in single quotes, and since the pattern has no DOTALL flag
        // an a tag that spans a line break is not found; a missing attribute yields an empty
        // string.
        String pattern = "<a(.*?)>(.*?)</a>";
        Matcher matcher = Pattern.compile(pattern).matcher(html);
        while (matcher.find()) {
            String attrs = matcher.group(1);
            String text = matcher.group(2);

            LinkInfo linkInfo = new LinkInfo();
            linkInfo.color = extractAttribute(attrs, "color='(.*?)'");
            linkInfo.text = text;
            linkInfo.url = extractAttribute(attrs, "href='(.*?)'");

            linkInfoList.add(linkInfo);
        }

        return linkInfoList;
    }

    public static Spanned toSpanned(String html) {
        // From API 24 the single-argument fromHtml is deprecated; FROM_HTML_MODE_LEGACY gives the
        // same legacy parsing.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY):
                Html.fromHtml(html);
    }

    public static String stripActionPrefix(String url){
        // Removes every occurrence of ACTION_HOST, so ACTION_HOST followed by "open" becomes
        // "open".
        return  url.replace(ACTION_HOST, "");
    }

    public interface LinkClickListener {
        void onLinkClick(String url);
    }

    public static class LinkInfo {
        public String url;
        public String color;
        public String text;
    }

}
