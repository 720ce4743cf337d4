/*
 * Defines the messages the verify-code dialog dispatches to its presenter: initial account,
 * session, captcha image and request type; the code the user typed; and an empty request for a new
 * captcha image.
 */
package com.cyvovel.wolf.verifycodedialog;

import com.cyvovel.ark.ui.Action;

public class VerifyCodeAction extends Action {
  public static class InitDataAction extends VerifyCodeAction {
    private String account;
    private String sessionId;
    private byte[] imageBytes;
    private int requestType;

    public InitDataAction(String account, String sessionId, byte[] imageBytes, int requestType) {
      super();
      this.account = account;
      this.sessionId = sessionId;
      // The byte array is stored as given, so later changes by the caller to that array show
      // through getImageBytes.
      this.imageBytes = imageBytes;
      this.requestType = requestType;
    }

    public String getAccount() {
      return account;
    }

    public String getSessionId() {
      return sessionId;
    }

    public byte[] getImageBytes() {
      return imageBytes;
    }

    public int getRequestType() {
      return requestType;
    }
  }

  public static class SendCodeAction extends VerifyCodeAction {
    private String code;

    public SendCodeAction(String code) {
      this.code = code;
    }

    public String getCode() {
      return code;
    }
  }

  /**
   * Carries no data, because the presenter reuses the account and request type it stored at init.
   */
  public static class LoadImageAction extends VerifyCodeAction {
  }
}
