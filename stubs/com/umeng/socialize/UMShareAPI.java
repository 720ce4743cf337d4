// Stand-in for Umeng share 6.x's com.umeng.socialize.UMShareAPI, with the members the project calls.
// It acts as the platforms' side as well: a platform works when its app id/key are set in PlatformConfig
// and its app (SHARE_MEDIA.getAppPackage()) is installed on the device; otherwise the listener gets onError.
// A share to a working platform is recorded (getShares()) and reported with onResult. OAuth on a working
// platform grants a new access token and an open id made from the device; the grant is kept in the
// "umeng_socialize_auth" shared preferences until deleteAuth. Listeners are called on the main looper.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.handler.UMSSOHandler;
import com.umeng.socialize.media.UMImage;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static final String PREFS = "umeng_socialize_auth";
    private static UMShareAPI sInstance;
    private static final List<String> sShares = new ArrayList<>();

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI(context);
        }
        return sInstance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.getAppPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void doOauthVerify(final Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                String problem = checkPlatform(activity, platform);
                if (problem != null) {
                    listener.onError(platform, UMAuthListener.ACTION_AUTHORIZE, new IllegalStateException(problem));
                    return;
                }
                // The token and its expires_in are made up here rather than issued by the
                // platform's server, so the platform's own APIs will not accept them.
                String token = UUID.randomUUID().toString().replace("-", "").toUpperCase();
                String openId = openId(platform);
                prefs().edit().putString(platform.name(), token).apply();
                Map<String, String> data = new HashMap<>();
                data.put("access_token", token);
                data.put("expires_in", "7776000");
                data.put("openid", openId);
                data.put("uid", openId);
                if (platform == SHARE_MEDIA.QQ) {
                    data.put("pf", "openmobile_android");
                }
                listener.onComplete(platform, UMAuthListener.ACTION_AUTHORIZE, data);
            }
        });
    }

    /**
     * A new handler is built on every call, not one kept per platform. Its deleteAuth removes the
     * stored token and reports onComplete without contacting the platform, even when no token was
     * ever granted.
     */
    public UMSSOHandler getHandler(SHARE_MEDIA platform) {
        return new UMSSOHandler(platform) {
            @Override
            public void deleteAuth(final UMAuthListener listener) {
                prefs().edit().remove(getPlatform().name()).apply();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete(getPlatform(), UMAuthListener.ACTION_DELETE, null);
                    }
                });
            }
        };
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing is handed to another app, so no result comes back.
    }

    public void release() {
    }

    /** Shares made so far, as "PLATFORM widthxheight". */
    public static synchronized List<String> getShares() {
        return new ArrayList<>(sShares);
    }

    void share(final Activity activity, final SHARE_MEDIA platform, final UMImage image, final UMShareListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart(platform);
                }
                String problem = platform == null ? "no platform" : checkPlatform(activity, platform);
                if (problem == null && (image == null || image.asBitmap() == null)) {
                    problem = "nothing to share";
                }
                if (problem != null) {
                    if (listener != null) {
                        listener.onError(platform, new IllegalStateException(problem));
                    }
                    return;
                }
                synchronized (UMShareAPI.class) {
                    sShares.add(platform.name() + " " + image.asBitmap().getWidth() + "x" + image.asBitmap().getHeight());
                }
                if (listener != null) {
                    listener.onResult(platform);
                }
            }
        });
    }

    private String checkPlatform(Activity activity, SHARE_MEDIA platform) {
        if (PlatformConfig.getKeys(platform) == null) {
            return platform + " has no app id/key in PlatformConfig";
        }
        if (!isInstall(activity, platform)) {
            return platform.getAppPackage() + " is not installed";
        }
        return null;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** SHA-1 of ANDROID_ID, package name and the platform's app id: stable per device and app. */
    private String openId(SHARE_MEDIA platform) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = androidId + "/" + context.getPackageName() + "/" + PlatformConfig.getKeys(platform)[0];
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(seed.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 16; i++) {
                sb.append(String.format("%02X", digest[i] & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
