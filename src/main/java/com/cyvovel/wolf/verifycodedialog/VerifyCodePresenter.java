/*
 * Holds the verify-code dialog's state and handles its actions and the login manager's replies,
 * all received as EventBus subscribers on the main thread. Init stores the request data and
 * decodes the first captcha. Reload and send both call requestCaptcha, with a null session and
 * code for a reload. A reply carrying a token is treated as a new captcha and emitted with
 * refreshing set. A reply without a token marks the code as sent. Error replies only show a toast.
 */
package com.cyvovel.wolf.verifycodedialog;

import android.graphics.Bitmap;

import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.ark.util.BitmapUtils;
import com.cyvovel.ark.util.StringChecks;
import com.cyvovel.wolf.service.user.api.ApiResponse;
import com.cyvovel.wolf.service.user.api.UserService;
import com.cyvovel.ark.ui.Toast2;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VerifyCodePresenter extends Store {

    private Bitmap captchaBitmap;

    private boolean codeSent = false;

    private String account;

    private String sessionId;

    private byte[] imageBytes;

    private int requestType;

    private boolean refreshing = false;

    public VerifyCodePresenter(WeakReference<StoreView> view) {
        super(view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitDataAction(VerifyCodeAction.InitDataAction action) {
        // Resetting codeSent here lets a reused presenter start a new attempt as not yet sent.
        codeSent = false;
        account = action.getAccount();
        sessionId = action.getSessionId();
        imageBytes = action.getImageBytes();
        requestType = action.getRequestType();
        // A bitmap is decoded only when both a session id and non-empty bytes arrive; otherwise
        // captchaBitmap keeps its previous value, and if that is null the view shows the fallback
        // image.
        if (!StringChecks.isEmpty(sessionId) && imageBytes != null && imageBytes.length > 0) {// 更新验证码bitmap
            captchaBitmap = BitmapUtils.decodeBitmap(imageBytes);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendVerifyCodeAction(VerifyCodeAction.SendCodeAction action) {
        ServiceLocator.getService(UserService.class).getLoginManager().requestCaptcha(account, sessionId, action.getCode(), requestType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadVerifyCodeImageAction(VerifyCodeAction.LoadImageAction action) {
        // A reload passes null for the session and the code, keeping only the account and request
        // type.
        ServiceLocator.getService(UserService.class).getLoginManager().requestCaptcha(account, null, null, requestType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetVerifyCodeErrorEvent(ApiResponse.CodeResult event) {
        Toast2.show(event.message);
    }//刷新验证码失败

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetVerifyCodeSuccessEvent(ApiResponse.FileResult event) {//刷新验证码成功
        // A response without a token means the code was sent, and the dialog then dismisses
        // itself.
        if (!StringChecks.isEmpty(event.getToken())) {
            sessionId = event.getToken();
            imageBytes = event.getData();
            if (!StringChecks.isEmpty(sessionId) && imageBytes != null && imageBytes.length > 0) {
                // The old bitmap is recycled only when a replacement is about to be decoded on the
                // next line.
                if (captchaBitmap != null && !captchaBitmap.isRecycled()) {
                    captchaBitmap.recycle();//清除验证码图标
                }
                captchaBitmap = BitmapUtils.decodeBitmap(imageBytes);
            }
            // Refreshing is true only during this emit, so the view clears the input and does not
            // treat the reply as a sent code.
            refreshing = true;
            emitStoreChange();
            refreshing = false;
        } else {
            // codeSent then stays true until the next init action, and onDestroy reports it to the
            // caller.
            codeSent = true;
            emitStoreChange();
        }
    }

    public Bitmap getCaptchaBitmap() {
        return captchaBitmap;
    }

    public boolean isCodeSent() {
        return codeSent;
    }

    public boolean isRefreshing() {
        return refreshing;
    }
}
