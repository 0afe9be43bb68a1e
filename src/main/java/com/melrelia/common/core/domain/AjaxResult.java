/*
 * A map-based reply holding code, msg and, when given, data. The static factories fill these
 * through a single constructor.
 */
package com.melrelia.common.core.domain;

import java.util.HashMap;

/**
 * 操作消息提醒: a map with code, msg and (when given) data
 */
public class AjaxResult<T> extends HashMap<String, Object> {
    private static final long serialVersionUID = 1L;

    public static final String CODE_TAG = "code";
    public static final String MSG_TAG = "msg";
    public static final String DATA_TAG = "data";

    public AjaxResult() {
    }

    public AjaxResult(int code, String msg, Object data) {
        super.put(CODE_TAG, code);
        super.put(MSG_TAG, msg);
        // A null data leaves the data key out of the map entirely, rather than storing null.
        if (data != null) {
            super.put(DATA_TAG, data);
        }
    }

    public static AjaxResult success() {
        return success("操作成功");
    }

    /**
     * A String argument binds to success(String) at compile time. So success("x") sets msg to "x"
     * and carries no data.
     */
    public static AjaxResult success(Object data) {
        return success("操作成功", data);
    }

    public static AjaxResult success(String msg) {
        return success(msg, null);
    }

    public static AjaxResult success(String msg, Object data) {
        return new AjaxResult(Result.SUCCESS, msg, data);
    }

    public static AjaxResult error() {
        return error("操作失败");
    }

    public static AjaxResult error(String msg) {
        return error(msg, null);
    }

    public static AjaxResult error(String msg, Object data) {
        return new AjaxResult(Result.FAIL, msg, data);
    }

    /**
     * The only factory that sets a code other than SUCCESS or FAIL.
     */
    public static AjaxResult error(int code, String msg) {
        return new AjaxResult(code, msg, null);
    }
}
