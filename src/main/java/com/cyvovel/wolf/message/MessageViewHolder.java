/*
 * Plain holder of one chat row's views; BaseMessageItem reads these fields to switch sides, show
 * sending status, and set the time and tip text. Every field is public and stays null until
 * assigned.
 */
package com.cyvovel.wolf.message;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MessageViewHolder {

    public RelativeLayout leftLayout;
    public RelativeLayout rightLayout;
    public RelativeLayout leftAvatar;
    public RelativeLayout rightAvatar;
    public ProgressBar sendingProgress;
    public ImageView failIcon;
    public TextView timeView;
    public TextView tipView;
    public ImageView leftBubble;
    public ImageView rightBubble;
}
