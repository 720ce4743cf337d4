/*
 * Renders a type-1 message as a system "gold" entry with a fixed name string and message text from
 * the Session's name, turned into clickable links. Tapping a link whose action is "feedback" opens
 * a dialog built from the session's start and end times.
 */
package com.cyvovel.wolf.game.messageboard.adapter;

import android.app.Activity;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.cyvovel.wolf.game.R;
import com.cyvovel.wolf.game.dialog.GameDialogs;
import com.cyvovel.wolf.resources.HtmlLinkUtils;
import com.cyvovel.wolf.service.game.action.items.Session;
import com.cyvovel.wolf.widget.AsyncCircleImageView;
import com.cyvovel.wolf.widget.adapter.ItemViewHolder;

public class GoldMessageAdapter extends MessageItemAdapter<Session> {
    @Override
    public int getItemLayoutId() {
        return R.layout.item_gold_msg;
    }

    @Override
    public void bindData(final ItemViewHolder holder, final Session session, int position) {
        AsyncCircleImageView circleImageView = (AsyncCircleImageView) holder.findView(R.id.player_img);
        circleImageView.setImageURI("");
        holder.setText(R.id.tv_player_name,
                holder.getString(R.string.gold));
        String text = session.getName();
        TextView tvMessage = (TextView) holder.findView(R.id.tv_msg);
        // Without LinkMovementMethod the spans produced by linkify would be drawn but would not
        // react to taps.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        // The cast assumes the TextView was inflated with an Activity context, which the dialog
        // call needs.
        final Activity activity = (Activity) tvMessage.getContext();
        CharSequence message = HtmlLinkUtils.linkify(text, new HtmlLinkUtils
                .LinkClickListener() {

            @Override
            public void onLinkClick(String url) {
                // Only the "feedback" action is handled; a click on any other link action does
                // nothing.
                if (HtmlLinkUtils.stripActionPrefix(url).equals("feedback")) {
                    GameDialogs.showDialogWithIds(activity, session.getStartTime(), session.getEndTime());
                }
            }
        });
        tvMessage.setText(message);
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
