/*
 * Chat message item that carries an invitation to a game room inside a custom element. buildInvite
 * writes JSON of the form {"type":1,"data":{"inviteURL":...}} into a new message, where the URL is
 * the in-app joinroom link with roomid and gamemode appended. markRead reads that JSON back from
 * element 0 and fills gameMode, roomId and inviteUri. render and getSummary depend on those
 * fields, so markRead has to run before them. Clicking a rendered invite opens a confirm dialog,
 * and the positive button navigates to inviteUri.
 */
package com.cyvovel.wolf.game.invite;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.ToastUtil;
import com.cyvovel.wolf.game.R;
import com.cyvovel.wolf.message.MessageItem;
import com.cyvovel.wolf.message.MessageViewHolder;
import com.cyvovel.wolf.router.RouterBoard;
import com.cyvovel.wolf.router.action.RouterAction;
import com.cyvovel.wolf.service.game.action.GameService;
import com.cyvovel.wolf.service.room.model.RoomService;
import com.cyvovel.wolf.widget.WolfAlertDialog;
import com.nostra13.universalimageloader.utils.L;
import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteMessage extends MessageItem {

    /**
     * These three fields are set only in markRead; until then they hold 0, 0 and null.
     */
    private int gameMode;
    private long roomId;
    private Uri inviteUri;

    /**
     * Maps game mode to table size for the description and summary: mode 1 gives 12, mode 2 gives
     * 9 and mode 3 gives 6. Any other mode yields null.
     */
    private static Map<Integer, Integer> playerCounts = new HashMap<Integer, Integer>();
    /**
     * Gives the table-size icon for modes 1 to 3; render leaves the image unset for any other
     * mode.
     */
    private static Map<Integer, Integer> modeIcons = new HashMap<Integer, Integer>();


    static {
        playerCounts.put(1, 12);
        playerCounts.put(2, 9);
        playerCounts.put(3, 6);

        modeIcons.put(1, R.drawable.img_app_12renjun);
        modeIcons.put(2, R.drawable.img_app_9renjun);
        modeIcons.put(3, R.drawable.img_app_6renjun);
    }

    /**
     * Replaces any existing message. Example: room 88 with mode 2 gives the joinroom URI followed
     * by "&roomid=88&gamemode=2".
     */
    public void buildInvite(int gameMode, long roomId) {
        message = new TIMMessage();
        JSONObject jsonObject = new JSONObject();

        String uri = RouterAction.buildInAppUri("joinroom").toString();
        String inviteUrl = String.format("%s&roomid=%d&gamemode=%d", uri, roomId, gameMode);


        String result = "";
        JSONObject jsonContent = new JSONObject();
        try {
            jsonContent.put("inviteURL", inviteUrl);
            jsonObject.put("type", 1);
            jsonObject.put("data", jsonContent);
            result = jsonObject.toString();
        } catch (JSONException e) {
            // A JSON failure is only logged; result keeps its initial value, and the element is
            // still added.
            Log.e("Message", "generate json error");
        }

        TIMCustomElem customElem = new TIMCustomElem();
        customElem.setData(result.getBytes());
        message.addElement(customElem);
    }

    @Override
    public void markRead() {
        // Assumes the first element is the custom element that buildInvite added; the cast fails
        // for any other element type.
        TIMCustomElem customElem = (TIMCustomElem) message.getElement(0);

        try {
            String customStr = new String(customElem.getData(), "UTF-8");
            JSONObject customData = new JSONObject(customStr);
            JSONObject content = customData.getJSONObject("data");
            String inviteUrl = content.getString("inviteURL");

            Uri uri = Uri.parse(inviteUrl);

            gameMode = Integer.parseInt(uri.getQueryParameter("gamemode"));
            // roomid is parsed as an int, so a value outside the int range throws here and lands
            // in the catch below.
            roomId = Integer.parseInt(uri.getQueryParameter("roomid"));

            String joinUri = RouterAction.buildInAppUri("joinroom").toString();
            String joinUrl = String.format("%s&roomid=%d&gamemode=%d", joinUri, roomId, gameMode);
            // The link is rebuilt from the parsed values rather than reused as received, then
            // every "game.example" in it becomes "m.web.example".
            inviteUri = Uri.parse(joinUrl.replace("game.example", "m.web.example"));

        } catch (Exception e) {
            // A bad payload, missing key or missing query parameter is logged here, and the fields
            // keep whatever they held before.
            L.e("InvateMessage", e);
        }

    }

    @Override
    public void render(MessageViewHolder holder, final Context context) {
        // 清除之前的View
        clearView(holder);

        // Needs gameMode set by markRead. An unknown mode formats the count as null and leaves
        // the mode icon unset.
        String description = String.format(context.getString(R.string.game_msg_invite), playerCounts.get(gameMode), roomId);
        View view = null;
        // The sender's own invites use a separate layout.
        if (message.isSelf()) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_me_invite_msg, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.layout_invite_msg, null);
        }
        ImageView mode = (ImageView) view.findViewById(R.id.img_mode);
        Integer modeIcon = modeIcons.get(gameMode);
        if (modeIcon != null) {
            mode.setImageResource(modeIcon);
        }
        TextView contentText = (TextView) view.findViewById(R.id.tv_desc);
        contentText.setText(Html.fromHtml(description));


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RoomService roomService = ServiceLocator.getService(RoomService.class);
                String dialogContent = "";
                // Inside a room with a running game, the click only shows a toast; inside a room
                // otherwise, the in-game confirmation is used; outside a room, the plain one. Both
                // confirmation texts get the room id.
                if (roomService.isEnterRoom()) {

                    if (roomService.isGameStarted() && ServiceLocator.getService(GameService.class).getGameSession().isGameRunning()) {
                        ToastUtil.show("你已经游戏中，不能跳转");

                        return;
                    } else {
                        dialogContent = context.getString(R.string.game_msg_enter_confirm_in_game);
                    }

                } else {
                    dialogContent = context.getString(R.string.game_msg_enter_confirm);
                }

                dialogContent = String.format(dialogContent, roomId);
                Spanned spanned = Html.fromHtml(dialogContent);
                new WolfAlertDialog.Builder(context).applyPreset(1).setMessage(spanned)
                        .setOnClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Navigation happens only on the positive button and uses the
                                // inviteUri set by markRead.
                                if (which == DialogInterface.BUTTON_POSITIVE)
                                    RouterBoard.navigate(context, inviteUri, null);
                            }
                        })
                        .show();
            }
        });


        // The invite view goes into the holder's content container, and the sender's own invites
        // also get the invitation background.
        RelativeLayout bg = bindContent(holder);
        bg.addView(view);

        if (message.isSelf()) {
            bg.setBackgroundResource(R.drawable.img_app_msg_me_invitation);
        }
        updateStatus(holder);
    }

    @Override
    public String getSummary() {
        // Example: mode 1 in room 305 gives "我正在12人局305房，一起来玩吧".
        return String.format("我正在%d人局%d房，一起来玩吧", playerCounts.get(gameMode), roomId);
    }

    @Override
    public void release() {

    }
}
