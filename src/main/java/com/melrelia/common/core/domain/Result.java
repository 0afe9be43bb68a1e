/*
 * Generic reply with a code, a message, optional data and an optional total. Factories fix the
 * code, and the chained msg and data calls fill in the rest.
 */
package com.melrelia.common.core.domain;

import cn.hutool.core.util.StrUtil;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

import lombok.Data;

/**
 * 接口返回结果: code 200 是成功, 其余是失败; msg 与 data 可链式设置, 如 Result.err().msg("不存在")
 */
@Data
public class Result<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The code value isOk tests against. Any other code counts as failure.
     */
    public static final int SUCCESS = 200;
    public static final int FAIL = 500;

    private Integer code;

    private String msg;

    private T data;

    /**
     * 总条数, 分页查询时才有
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private Long total;

    public static Result ok() {
        Result result = new Result();
        result.setCode(SUCCESS);
        result.setMsg("操作成功");
        return result;
    }

    public static Result err() {
        Result result = new Result();
        result.setCode(FAIL);
        result.setMsg("操作失败");
        return result;
    }

    public static Result err(String msg) {
        return err().msg(msg);
    }

    public static boolean isOk(Result<?> result) {
        // A null result or a null code is not ok.
        return result != null && result.getCode() != null && result.getCode() == SUCCESS;
    }

    /**
     * 设置消息; "{}" in msg are replaced by the params in order, e.g. msg("托盘{}已占用", code)
     */
    public Result<T> msg(String msg, Object... params) {
        // Formats only when params are given, so a msg containing braces but no params stays
        // literal. msg("{} of {}", 3, 5) gives "3 of 5".
        this.msg = params == null || params.length == 0 ? msg : StrUtil.format(msg, params);
        return this;
    }

    public Result<T> data(T data) {
        this.data = data;
        return this;
    }

    /**
     * The only setter for total, taking a primitive long. Until it is called, total stays null and
     * the JSON leaves it out.
     */
    public void setTotal(long total) {
        this.total = total;
    }
}
