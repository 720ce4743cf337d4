/*
 * Shows the room's audience as a horizontal row of avatars and nicknames in a full-width dialog
 * near the top of the screen, or a tip text when nobody is listed. ViewerPresenter supplies the
 * list, which it reads from RoomService on each call, and asks the service for a refresh once the
 * view exists. Views are bound in onCreateView and released in onDestroyView. setupRecyclerView
 * must run before any store change reaches onStoreChanged, because onStoreChanged uses the
 * adapter. Tearing down the view dispatches a DefaultViewerDialog action to the store.
 */
package com.cyvovel.wolf.game.dialog.viewer;

import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.ui.BaseDialogFragment;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.util.DimenUtil;
import com.cyvovel.wolf.game.GameResources;
import com.cyvovel.wolf.resources.DialogFragmentUtils;
import com.cyvovel.wolf.service.room.model.PlayerInfo;
import com.cyvovel.wolf.widget.AsyncCircleImageView;
import com.cyvovel.wolf.widget.adapter.ItemViewHolder;
import com.cyvovel.wolf.widget.adapter.SingleTypeAdapter;

import java.lang.ref.WeakReference;

public class ViewerDialogFragment extends BaseDialogFragment<ViewerPresenter> {

    @BindView(GameResources.Id.tv_tip)
    TextView mTvTip;
    @BindView(GameResources.Id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(GameResources.Id.view_line)
    View mViewLine;

    private String dialogTag;
    private Unbinder unbinder;
    private SingleTypeAdapter<PlayerInfo> adapter;


    /**
     * Delegates to newPresenter, so a subclass can supply another presenter by overriding that one
     * method.
     */
    @Override
    public ViewerPresenter createPresenter(WeakReference<StoreView> storeView) {
        return newPresenter(storeView);
    }


    /**
     * Uses the class's simple name as the dialog tag and passes null where arguments would go.
     */
    public static void show(final Activity activity) {
        DialogFragmentUtils.showDialog(ViewerDialogFragment.class.getSimpleName(), activity, ViewerDialogFragment.class, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // When no arguments are set, dialogTag stays null.
        if (args != null) {
            dialogTag = DialogFragmentUtils.getDialogTag(args);
        }
        // The style is set in onCreate so it is already in place when the dialog is built later in
        // the lifecycle.
        setStyle(DialogFragment.STYLE_NO_TITLE, GameResources.Style.Widget_GameDialog);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        configureWindow();

        // Pin the dialog to the top of the screen at full width
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.TOP;
            // The dialog sits 37 dp below the top edge, converted to pixels for this activity.
            lp.y = DimenUtil.dpToPx(getActivity(), 37f);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog adds the returned view itself.
        View view = inflater.inflate(GameResources.Layout.game_viewer_list, container, false);
        // The unbinder is kept so that onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both a touch outside the dialog and the back key dismiss it.
        getDialog().setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        setupRecyclerView();
        // The request goes out only after the adapter exists, because a refresh in onStoreChanged
        // calls adapter.setItems.
        presenter.requestAudienceList();
    }


    /**
     * An empty list shows only the tip. Any entries show the list and its divider line and hide
     * the tip.
     */
    private void updateEmptyState() {
        if (presenter.getAudienceList().size() == 0) {
            mTvTip.setVisibility(View.VISIBLE);
            mRecyclerview.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
        } else {
            mTvTip.setVisibility(View.GONE);
            mRecyclerview.setVisibility(View.VISIBLE);
            mViewLine.setVisibility(View.VISIBLE);
        }
    }

    private void setupRecyclerView() {
        // Horizontal and not reversed, so the first audience entry sits at the start edge.
        LinearLayoutManager layout = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        mRecyclerview.setLayoutManager(layout);

        // The dimension is truncated to whole pixels by the int cast.
        int spacing = (int) BaseApp.readDimension(GameResources.Dimen.game_viewer_item_gap);
        mRecyclerview.addItemDecoration(new SpacingDecoration(spacing));

        // The adapter starts with the list as it is at this moment; later refreshes replace it
        // through setItems.
        adapter = new SingleTypeAdapter<PlayerInfo>(getActivity(), GameResources.Layout.item_viewer, presenter.getAudienceList()) {
            @Override
            protected void convert(ItemViewHolder helper, PlayerInfo playerInfo, int position) {
                // The cast requires img_head in the item layout to be an AsyncCircleImageView.
                AsyncCircleImageView imgHead = (AsyncCircleImageView) helper.findView(GameResources.Id.img_head);
                imgHead.setImageURI(playerInfo.getAvatarUrl());
                helper.setText(GameResources.Id.txt_name, playerInfo.getNickname());

            }
        };
        adapter.setMaxSize(50);
        mRecyclerview.setAdapter(adapter);
        // Sets the tip or list visibility for whatever data exists before any refresh arrives.
        updateEmptyState();

    }

    // Adds a left gap before every item except the first
    public class SpacingDecoration extends RecyclerView.ItemDecoration {
        private int gap=0;
        public SpacingDecoration(int spacing) {
            this.gap = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Position 0 and NO_POSITION (-1, for a view being removed) get no offset. With a gap
            // of 8, three items get left offsets of 0, 8 and 8.
            if (parent.getChildAdapterPosition(view) > 0) {
                outRect.set(gap, 0, 0, 0);
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dispatchAction(new ViewerDialogBase.DefaultViewerDialog());
        // The action is dispatched after super.onDestroyView and before unbinding. After unbind
        // the bound views are null, so nothing here may touch them afterwards.
        unbinder.unbind();
    }

    // Refreshes the list only while the presenter handles a viewer list update
    @Override
    public void onStoreChanged() {
        // All other store changes are ignored. The empty state is updated before the adapter
        // receives the new list.
        if (presenter.isLoading()) {
            updateEmptyState();
            adapter.setItems(presenter.getAudienceList());
        }
    }

    /**
     * Factory used by createPresenter; override it to inject another ViewerPresenter.
     */
    public ViewerPresenter newPresenter(WeakReference<StoreView> storeView) {
        return new ViewerPresenter(storeView);
    }

}
