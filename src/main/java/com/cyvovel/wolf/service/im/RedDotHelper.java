/*
 * Keeps two red-dot flags, system and chat, in the default ConfigStore under fixed keys, each
 * false until set. hasAnyRed logs both flags and returns true when either one is set.
 */
package com.cyvovel.wolf.service.im;

import com.cyvovel.ark.ArkLog;
import com.cyvovel.ark.util.ConfigStore;

public class RedDotHelper {

  public static RedDotHelper INSTANCE = new RedDotHelper();

  private RedDotHelper() {
  }

  public static RedDotHelper getInstance(){
    return INSTANCE;
  }

  public boolean isSystemRed() {
    return ConfigStore.getDefault().getBoolean("PREF_KEY_SYSTEM_RED", false);
  }

  public void setSystemRed(boolean b) {
    ConfigStore.getDefault().putBoolean("PREF_KEY_SYSTEM_RED", b);
  }

  public boolean isChatRed() {
    return ConfigStore.getDefault().getBoolean("PREF_KEY_CHAT_RED", false);
  }

  public void setChatRed(boolean b) {
    ConfigStore.getDefault().putBoolean("PREF_KEY_CHAT_RED", b);
  }

  public boolean hasAnyRed(){
    ArkLog.info("[redhelper]", " system = " + isSystemRed() + " chat = " + isChatRed());
    return isSystemRed() || isChatRed();
  }

}
