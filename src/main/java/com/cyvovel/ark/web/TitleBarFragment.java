/*
 * Shows a web page's title bar, made of a text or image title, a back button, a bar background and
 * a bottom line, and lets the host style it before or after its views exist. Each setter stores
 * its value in a field and applies it straight away only when the views are already inflated.
 * onCreateView then replays whatever was stored. The back button forwards clicks to a listener
 * supplied by the host.
 */
package com.cyvovel.ark.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvovel.ark.ui.BaseFragment;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.util.StringChecks;
import com.cyvovel.wolf.core.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TitleBarFragment extends BaseFragment {

    private List<Object> items = new ArrayList<>();

    private TextView titleView;
    private ImageView titleIcon;
    private ImageView backView;
    private RelativeLayout barLayout;
    private View lineView;
    private ViewGroup rightContainer;
    private View.OnClickListener backClickListener;

    private String title;

    /**
     * Resource fields use -1 to mean "not set"; onCreateView replays only values greater than
     * zero.
     */
    private int backIconRes = -1;
    private int barBackgroundRes = -1;
    private int titleIconRes = -1;
    private int titleColorRes = -1;
    private int lineColorRes = -1;

    /**
     * Builds a fragment with no arguments; all styling arrives through the setters.
     */
    public static TitleBarFragment initPresenter() {
        TitleBarFragment f = new TitleBarFragment();
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_common_title, container, false);
        titleView = (TextView) view.findViewById(R.id.text_title);
        titleIcon = (ImageView) view.findViewById(R.id.image_title);
        barLayout = (RelativeLayout) view.findViewById(R.id.layout_bar);
        lineView = view.findViewById(R.id.view_line);

        backView = (ImageView) view.findViewById(R.id.back);
        // The listener field is read at click time, so a listener set after the view is created
        // still receives the click, and a null listener makes the click do nothing.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (backClickListener != null) {
                    backClickListener.onClick(view);
                }
            }
        });

        rightContainer = (ViewGroup) view.findViewById(R.id.right_container);

        // An image title wins over a text title when both are stored, though setTitle and
        // setTitleIcon each clear the other, so only the latest call normally remains.
        if (titleIconRes > 0) {
            setTitleIcon(titleIconRes);
        } else if (!StringChecks.isEmpty(this.title)) {
            setTitle(title);
        }
        if (backIconRes > 0) {
            setBackIcon(backIconRes);
        }
        if (titleColorRes > 0) {
            setTitleColor(titleColorRes);
        }
        if (barBackgroundRes > 0) {
            setBarBackground(barBackgroundRes);
        }
        if (lineColorRes > 0) {
            setLineColor(lineColorRes);
        }

        return view;
    }

    /**
     * Resets titleIconRes so that a later onCreateView shows the text; when the views exist it
     * hides the icon and shows the text.
     */
    public void setTitle(String title) {
        this.title = title;
        this.titleIconRes = -1;
        if (titleView != null && titleIcon != null) {
            titleView.setText(this.title);
            titleIcon.setVisibility(View.INVISIBLE);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empties the stored text title; an iconRes of zero or less leaves both the icon and the text
     * hidden.
     */
    public void setTitleIcon(int iconRes) {
        this.title = "";
        this.titleIconRes = iconRes;
        if (titleView != null && titleIcon != null) {
            titleIcon.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.INVISIBLE);
            if (iconRes > 0)
                titleIcon.setImageResource(iconRes);
            else
                titleIcon.setVisibility(View.INVISIBLE);
        }
    }

    public void setBackIcon(int backIcon) {
        this.backIconRes = backIcon;
        if (backView != null)
            backView.setImageResource(backIcon);
    }

    public void setBarBackground(int barBackground) {
        this.barBackgroundRes = barBackground;
        if (barLayout != null)
            barLayout.setBackgroundResource(barBackground);
    }

    public void setLineColor(int lineColor) {
        this.lineColorRes = lineColor;
        // lineColor is a color resource id resolved through the fragment's resources, so it must
        // name a color and the fragment must be attached when the view exists.
        if (lineView != null)
            lineView.setBackgroundColor(getResources().getColor(lineColor));
    }

    public void setTitleColor(int titleColor) {
        this.titleColorRes = titleColor;
        // Like setLineColor, this takes a color resource id, not a color value.
        if (titleView != null)
            titleView.setTextColor(getResources().getColor(titleColor));
    }

    public void setBackClickListener(View.OnClickListener listener) {
        this.backClickListener = listener;
    }


    /**
     * No Store is used by this fragment.
     */
    @Override
    public Store createPresenter(WeakReference view) {
        return null;
    }
}
