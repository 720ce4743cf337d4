/*
 * Checks, under Robolectric, that the resources and assets the app relies on match the code that
 * uses them. One test inflates every XML file in the layout directory and then builds each
 * generated _ViewBinding against its layout. A second test walks the nested classes of several id
 * holders and checks that each static int resolves to a resource whose type and name are spelled
 * by the class and the field. The third unpacks the room sounds and renders every chat face. The
 * first two collect failures into a list, so one run reports every broken entry at once.
 */
package com.cyvovel.wolf.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.cyvovel.ark.AppState;
import com.cyvovel.wolf.TestApp;
import com.cyvovel.wolf.home.im.emoji.EmojiNames;
import com.cyvovel.wolf.home.im.message.ChatMessage;
import com.cyvovel.wolf.service.room.RoomMusicPlayer;
import com.tencent.TIMElem;
import com.tencent.TIMFaceElem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The resources and assets the screens read: every layout inflates, each layout holds the views
 * that the checked-in ButterKnife bindings look up in it, the numbers the code pins name the
 * resources they stand for, and the packaged assets are the ones the program opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /**
     * Each ButterKnife binding and the layout its target inflates (GameRecordItem is never
     * inflated); a third entry names the concrete class to stand for an abstract target.
     */
    private static final String[][] BINDINGS = {
            {"game.GameActivity", "game_activity_main"},
            {"game.addFriendNotice.AddFriendNoticeView", "view_add_friend_notice"},
            {"game.bannerbar.BannerBarView", "game_bannerbar"},
            {"game.dialog.SpeakingView", "game_speaking"},
            {"game.dialog.basedialog.BaseGameDialogFragment", "dialog_base_layout", "game.dialog.RoleTypeDialog"},
            {"game.dialog.gamebottom.GameBottomDialogFragment", "dialog_game_bottom"},
            {"game.dialog.grabrole.GrabRoleDialogFragment", "dialog_grab_role"},
            {"game.dialog.hangup.HangupDetectionDialogFragment", "dialog_hangup_detection"},
            {"game.dialog.reconnect.ReconnectDialogFragment", "dialog_reconnect"},
            {"game.dialog.report.ReportUserDialogFragment", "dialog_report"},
            {"game.dialog.roomsetting.RoomSettingDialogFragment", "dialog_room_setting"},
            {"game.dialog.userinfo.GameUserInfoDialogFragment", "dialog_user_info"},
            {"game.dialog.viewer.ViewerDialogFragment", "game_viewer_list"},
            {"game.dialog.widget.PlayerAvatarView", "view_player_avatar"},
            {"game.gameresult.GameResultFragment", "fragment_game_result"},
            {"game.invitefriend.InviteFriendFragment", "fragment_invite_friend"},
            {"game.invitefriend.OnlineFriendAdapter$ViewHolder", "fragment_invite_friend_item"},
            {"game.mediaArea.MediaAreaView", "game_mediaarea"},
            {"game.mediaArea.StickerView", "game_stickerview"},
            {"game.messageboard.MessageBoardView", "game_messageboard"},
            {"game.operationbar.OperationBarView", "game_operationbar"},
            {"game.playerlist.PlayerItem", "game_playitem"},
            {"game.timeborad.TimeboardView", "game_timeboard"},
            {"game.tipsbar.TipsBarView", "game_tips"},
            {"game.topbar.TopBarView", "game_topbar"},
            {"home.HomeActivity", "home_activity_home"},
            {"home.appsetting.AppSettingActivity", "set_activity_main"},
            {"home.appsetting.RadioGroupView", "home_setting_radiogroup"},
            {"home.appsetting.SwitcherView", "home_setting_switcher"},
            {"home.appsetting.appabout.AppAboutActivity", "appsetting_about"},
            {"home.createroom.CreateRoomDialogFragment", "createroom_main"},
            {"home.dialog.EnterRoomSecretDialogFragment", "layout_create_room_secret_dialog"},
            {"home.dialog.MatchErrPublishDialogFragment", "layout_match_publish_dialog"},
            {"home.dialog.NewUserDialogFragment", "layout_new_user_dialog"},
            {"home.guide.NewUserVideoActivity", "layout_new_user_video"},
            {"home.im.friendlist.FriendListActivity", "im_friend_list_layout"},
            {"home.im.friendlist.FriendListAdapter$FriendListItemViewHolder", "im_friend_list_item"},
            {"home.im.friendlist.FriendListAdapter$NewFriendViewHolder", "im_friend_list_new_item"},
            {"home.im.newfriend.NewFriendListActivity", "im_new_friend_list"},
            {"home.im.newfriend.NewFriendListAdapter$NewFriendListItemViewHolder", "im_new_friend_item"},
            {"home.im.systemmsg.SystemMsgActivity", "im_chat_layout"},
            {"home.leftdrawer.LeftDrawerView", "home_left_drawer"},
            {"home.roomgate.RoomGateView", "home_room_gate"},
            {"home.roomlist.RoomListActivity", "home_activity_room_list"},
            {"home.roomlist.RoomListAdapter$ViewHolder", "home_item_room_list"},
            {"login.LoginActivity", "common_activity_login"},
            {"login.PhoneLoginActivity", "activity_phone_login"},
            {"profile.ProfileActivity", "profile_activity_main"},
            {"profile.modifyCity.CityPickerDialogFragment", "fragment_city_picker"},
            {"profile.modifybirthday.ModifyBirthdayActivity", "profile_activity_modify_birthday"},
            {"profile.modifygender.ModifyGenderActivity", "profile_activity_modify_gender"},
            {"profile.modifynickname.ModifyNicknameActivity", "profile_activity_modify_nickname"},
            {"profile.modifyprfile.ModifyPrfileActivity", "profile_activity_modify"},
            {"profile.modifysign.ModifySignActivity", "profile_activity_modify_sign"},
            {"register.RegisterActivity", "common_activity_register"},
            {"resetpassword.ResetPasswordActivity", "common_activity_resetpassword"},
            {"verifycodedialog.VerifyCodeDialogFragment", "common_verifycode_dialog"},
            {"widget.FadingActionBarView", "common_fading_action_bar_layout"},
            {"widget.PermissionManageDialog", "common_permission_manage_dialog"},
            {"widget.RewardNoticeDialogFragment", "common_reward_notice_dialog"},
    };

    /**
     * The test runs in two passes: every layout file on disk is inflated, then each BINDINGS entry
     * is bound against its layout. A plain Activity built by Robolectric serves only as the themed
     * context for inflation.
     */
    @Test
    public void everyLayoutInflatesAndHoldsTheViewsItsBindingLooksUp() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> failures = new ArrayList<>();
        // The path is relative to the working directory, so the test expects to run from the
        // module root; listFiles returns null when the directory is absent.
        File[] layouts = new File("src/main/res/layout").listFiles();
        for (File file : layouts) {
            // The file app_bar.xml becomes the resource name app_bar, which inflate looks up by
            // name.
            String name = file.getName().replace(".xml", "");
            try {
                inflate(activity, name);
            } catch (RuntimeException e) {
                // A failure is skipped only when its cause is a view class whose source exists but
                // was not compiled; any other failure records the layout name and its innermost
                // cause.
                if (!notCompiled(e)) {
                    failures.add(name + ": " + rootCause(e));
                }
            }
        }

        // ButterKnife.bind builds the binding the same way: it throws when an id is missing or
        // its view is not of the bound class. Bindings whose target is not compiled are skipped.
        for (String[] binding : BINDINGS) {
            Class<?> target;
            Class<?> bindingClass;
            try {
                // Target names are relative to com.cyvovel.wolf; the entry is skipped when the
                // target or its generated _ViewBinding class cannot be loaded.
                target = Class.forName("com.cyvovel.wolf." + binding[0]);
                bindingClass = Class.forName(target.getName() + "_ViewBinding");
            } catch (ClassNotFoundException e) {
                continue;
            }
            // allocateInstance cannot create an abstract class, so the optional third entry gives
            // a concrete class to allocate; for example BaseGameDialogFragment is bound with a
            // RoleTypeDialog instance. A misspelled third entry throws ClassNotFoundException out
            // of the test.
            Class<?> instance = binding.length > 2 ? Class.forName("com.cyvovel.wolf." + binding[2]) : target;
            try {
                // The binding constructor takes the target and a root view; the root is the
                // FrameLayout returned by inflate, so lookups search the whole layout. Exceptions
                // thrown inside the constructor arrive wrapped in InvocationTargetException and
                // are reported with both the binding and the layout names.
                bindingClass.getConstructor(target, View.class).newInstance(allocate(instance), inflate(activity, binding[1]));
            } catch (InvocationTargetException e) {
                failures.add(binding[0] + " in " + binding[1] + ": " + rootCause(e));
            } catch (RuntimeException e) {
                // A RuntimeException here comes from inflating the layout outside the constructor,
                // and it is recorded under the layout name unless the cause is an uncompiled view.
                if (!notCompiled(e)) {
                    failures.add(binding[1] + ": " + rootCause(e));
                }
            }
        }
        // The failures are joined with newlines as the message, and the test passes only when the
        // list is empty.
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    /**
     * Each nested class of a holder is treated as one resource kind. Its simple name gives the
     * expected resource type, each static int field gives an id, and the field name gives the
     * expected entry name. The id must resolve to exactly that type/name pair in the app's
     * resources.
     */
    @Test
    public void pinnedIdsNameTheirResources() throws Exception {
        Resources res = TestApp.app().getResources();
        List<String> failures = new ArrayList<>();
        // The numbers of the two ResourceIds files, and those the hand-written holders restate.
        Class<?>[] holders = {ResourceIds.class, com.cyvovel.wolf.service.res.ResourceIds.class,
                com.cyvovel.wolf.game.GameResources.class, com.cyvovel.wolf.home.HomeResources.class,
                com.cyvovel.wolf.profile.ProfileResources.class, CommonResources.class,
                com.cyvovel.wolf.game.R.class, com.cyvovel.wolf.game.R2.class, com.cyvovel.wolf.home.R2.class};
        for (Class<?> holder : holders) {
            for (Class<?> kind : holder.getDeclaredClasses()) {
                boolean styleable = kind.getSimpleName().equals("Styleable");
                // The nested class names the type: IdRes2, Ids, ViewIds, Strings, ProfileLayoutRes...
                String type = kind.getSimpleName().toLowerCase().replaceFirst("^profile", "").replaceAll("(res|ids)?\\d*$", "")
                        .replaceAll("s$", "").replace("view", "id").replace("resourceref", "raw");
                // Traces of the chain: IdRes2 gives idres2, then id. Strings gives strings, then
                // string. ProfileLayoutRes gives layoutres, then layout. ViewIds gives view, then
                // id. Ids is stripped to the empty string, which this line turns into id.
                type = type.isEmpty() ? "id" : type;
                for (Field field : kind.getDeclaredFields()) {
                    // Only static int fields are checked; int[] styleable sets, instance fields
                    // and other constant types are skipped.
                    if (field.getType() != int.class || !Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    // For a Styleable kind the value read here is an index into a set, not a
                    // resource id.
                    int id = field.getInt(null);
                    String name = field.getName();
                    if (styleable) {
                        // An index constant Set_attr selects attr in the int[] Set.
                        String set = styleableSet(kind, name);
                        // The index picks the attr id out of the set array; for example a constant
                        // Foo_bar with value 2 reads Foo[2]. The expected name then drops the set
                        // name, its underscore and any android_ prefix, so Foo_android_text is
                        // checked against attr/text.
                        id = ((int[]) kind.getDeclaredField(set).get(null))[id];
                        name = name.substring(set.length() + 1).replaceFirst("^android_", "");
                        type = "attr";
                    }
                    String found;
                    try {
                        // An id that resolves to nothing is recorded as "nothing" rather than
                        // ending the test, so every unresolved constant is listed.
                        found = res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id);
                    } catch (Resources.NotFoundException e) {
                        found = "nothing";
                    }
                    // Entry names may hold dots where Java field names use underscores. Dots are
                    // mapped before comparing, so a found style/Theme.App matches a field named
                    // Theme_App.
                    if (!found.replace('.', '_').equals(type + "/" + name)) {
                        failures.add(kind.getName() + "." + field.getName() + " = " + found);
                    }
                }
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    /**
     * The room sounds must unpack into the files directory as non-empty files, and every chat face
     * index must render as exactly one image.
     */
    @Test
    public void assetsTheProgramReadsArePackaged() {
        TestApp.awaitStart();
        // Room sounds: the zip unpacks into game_music/<name>.mp3, the path setMusic plays.
        AppState.BuildType type = AppState.getBuildType();
        // copyMusicFiles runs with the build type forced to Debug, and the finally block restores
        // the previous type even if copying throws, so later tests see the original setting.
        AppState.setBuildType(AppState.BuildType.Debug);
        try {
            new RoomMusicPlayer().copyMusicFiles();
        } finally {
            AppState.setBuildType(type);
        }
        List<String> sounds = new ArrayList<>(Arrays.asList("sunrise", "start_on_police", "safenight",
                "pa_show_result", "start_vote", "start_game", "onpolice_ready_speak", "start_speak",
                "game_end_wolfwin", "game_end_goodwin", "vote_pk", "countdown", "wolf_and_villager_6",
                "wolf_and_villager_witch_9", "wolf_and_villager_witch_12", "guaid_6", "guaid_12"));
        // The numbered sounds add police_number_1 through police_number_12, plus wolf_ and seer_
        // for 6, 9 and 12, giving 17 + 12 + 6 = 35 files.
        for (int i = 1; i <= 12; i++) {
            sounds.add("police_number_" + i);
        }
        for (int count : new int[] {6, 9, 12}) {
            sounds.add("wolf_" + count);
            sounds.add("seer_" + count);
        }
        for (String sound : sounds) {
            File file = new File(TestApp.app().getFilesDir(), "game_music/" + sound + ".mp3");
            // length() is 0 for a missing file as well as for an empty one, so this one check
            // covers both cases.
            assertTrue(file + " unpacked", file.length() > 0);
        }

        // Chat faces: every face the input panel offers is drawn from emoticon/<index>.gif.
        for (int i = 0; i < EmojiNames.emojis.length; i++) {
            // Each index from 0 to emojis.length - 1 is wrapped as a one-element message and
            // rendered. Exactly one ImageSpan shows the index found its image, and the emoji name
            // is the failure message.
            TIMFaceElem face = new TIMFaceElem();
            face.setIndex(i);
            SpannableStringBuilder text = ChatMessage.buildSpannable(Collections.<TIMElem>singletonList(face), TestApp.app());
            assertEquals(EmojiNames.emojis[i], 1, text.getSpans(0, text.length(), ImageSpan.class).length);
        }
    }

    /**
     * The layout name is resolved at runtime, and the test fails when the id is 0, meaning no such
     * layout. The layout is inflated into a new FrameLayout with attachToRoot true, and the parent
     * is returned, so layouts rooted in a merge tag, which need a parent, also inflate.
     */
    private static View inflate(Activity activity, String layout) {
        int id = activity.getResources().getIdentifier(layout, "layout", activity.getPackageName());
        if (id == 0) {
            fail("no layout " + layout);
        }
        FrameLayout parent = new FrameLayout(activity);
        LayoutInflater.from(activity).inflate(id, parent, true);
        return parent;
    }

    /** The target as the binding sees it: only its fields are written, its constructor is not run. */
    private static Object allocate(Class<?> type) throws Exception {
        Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        field.setAccessible(true);
        Object unsafe = field.get(null);
        // allocateInstance creates an object with default field values and no constructor run, so
        // targets whose constructors need a running screen can still receive bindings. Reaching it
        // by reflection avoids linking against sun.misc.Unsafe directly.
        return unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, type);
    }

    /** The longest int[] name that prefixes the index constant's name. */
    private static String styleableSet(Class<?> styleable, String index) {
        // The longest match matters when one set name prefixes another: for Foo_Bar_baz with
        // arrays Foo and Foo_Bar, both prefix it and Foo_Bar is chosen. The result is null when no
        // array matches.
        String best = null;
        for (Field field : styleable.getDeclaredFields()) {
            if (field.getType() == int[].class && index.startsWith(field.getName() + "_")
                    && (best == null || field.getName().length() > best.length())) {
                best = field.getName();
            }
        }
        return best;
    }

    private static Throwable rootCause(Throwable e) {
        // Follows getCause to the innermost throwable, or returns e itself when it has no cause.
        while (e.getCause() != null) {
            e = e.getCause();
        }
        return e;
    }

    /** A project view whose source the build still excludes cannot be inflated yet. */
    private static boolean notCompiled(Throwable e) {
        // A ClassNotFoundException for com.x.MyView maps to src/main/java/com/x/MyView.java. Only
        // when that source exists is the failure treated as an uncompiled view, so a misspelled
        // class name in a layout still fails.
        Throwable cause = rootCause(e);
        return cause instanceof ClassNotFoundException
                && new File("src/main/java/" + cause.getMessage().replace('.', '/') + ".java").exists();
    }
}
