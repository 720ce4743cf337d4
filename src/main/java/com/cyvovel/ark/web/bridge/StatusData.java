/*
 * Status payload whose defaults mean success: status ok, error code 0, and empty message, detail
 * and data.
 */
package com.cyvovel.ark.web.bridge;

public class StatusData {
    public static final String STATUS_OK = "ok";
    public static final String STATUS_CANCEL = "cancel";
    public static final String STATUS_FAIL = "fail";
    public int err_code = 0;
    public String err_msg = "";
    public String err_detail = "";
    public String status = STATUS_OK;
    public Object data = "";
}
