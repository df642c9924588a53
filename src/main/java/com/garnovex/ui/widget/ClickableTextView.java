/*
 * Builds a TextView's text from several fragments, making those whose index has a non-empty URL in
 * the map into links. A tapped link opens in the library's web view activity instead of going to
 * the default URL handler. The fragments are joined as HTML and parsed with Html.fromHtml, and
 * each resulting URLSpan is swapped for a ClickableSpan over the same range and flags.
 */
package com.garnovex.ui.widget;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.garnovex.ui.webview.SouthWebViewActivity;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class ClickableTextView extends AppCompatTextView {

    public ClickableTextView(Context context) {
        super(context);
    }

    public ClickableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Map keys are positions in texts, and a null map leaves every fragment plain. Fragments and
     * URLs are pasted into the HTML unescaped, so any markup inside them is parsed as well.
     */
    public void setValues(Map<Integer, String> urlMap, @NotNull String ...texts) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < texts.length; i++) {
            if (urlMap != null && urlMap.containsKey(i) && !TextUtils.isEmpty(urlMap.get(i))) {
                String url = urlMap.get(i);
                stringBuilder.append("<a href=\"").append(url).append("\">").append(texts[i]).append("</a>");
            }
            else {
                stringBuilder.append(texts[i]);
            }
        }

        Spanned html = Html.fromHtml(stringBuilder.toString());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(html);

        URLSpan[] urlSpans = spannableStringBuilder.getSpans(0, html.length(), URLSpan.class);
        for (final URLSpan urlSpan : urlSpans) {
            int start = spannableStringBuilder.getSpanStart(urlSpan);
            int end = spannableStringBuilder.getSpanEnd(urlSpan);
            int flags = spannableStringBuilder.getSpanFlags(urlSpan);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    String url = urlSpan.getURL();
                    if (!TextUtils.isEmpty(url)) {
                        SouthWebViewActivity.start(getContext(), url, null, false);
                    }
                }
            };
            // Removing the URLSpan stops its default behaviour from also trying to open the link.
            spannableStringBuilder.removeSpan(urlSpan);
            spannableStringBuilder.setSpan(clickableSpan, start, end, flags);
        }
        setText(spannableStringBuilder);
        // LinkMovementMethod routes taps to the ClickableSpans; without it onClick would never
        // run.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
