/*
 * Turns exceptions thrown from controllers into AjaxResult bodies. ServiceException and other
 * RuntimeExceptions return their message, validation failures return the first message, and
 * AccessDeniedException returns code 403 with a fixed text. Spring picks the handler whose
 * exception type is closest to the one thrown, so the RuntimeException handler only gets what the
 * narrower handlers don't.
 */
package com.melrelia.framework.web.exception;

import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.common.exception.ServiceException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.validation.BindException;
import org.springframework.validation.FieldError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * 全局异常处理器: business errors, errors the code throws and failed validations answer {"code":500,"msg":reason}
 */
@RestControllerAdvice
public class GlobalExceptionHandler {
    private static final Logger log = LoggerFactory.getLogger(GlobalExceptionHandler.class);

    @ExceptionHandler(ServiceException.class)
    public AjaxResult handleServiceException(ServiceException e) {
        // Business errors are logged at warn, without a stack trace.
        log.warn(e.getMessage());
        return AjaxResult.error(e.getMessage());
    }

    /**
     * 参数校验异常 (@Valid on a body or on bound request parameters): the first message
     */
    @ExceptionHandler(BindException.class)
    public AjaxResult handleBindException(BindException e) {
        // A field error is preferred. Without one, the first object-level error supplies the
        // message.
        FieldError error = e.getBindingResult().getFieldError();
        String message = error != null ? error.getDefaultMessage() : e.getAllErrors().get(0).getDefaultMessage();
        log.warn(message);
        return AjaxResult.error(message);
    }

    /**
     * 权限校验失败 (@PreAuthorize)
     */
    @ExceptionHandler(AccessDeniedException.class)
    public AjaxResult handleAccessDeniedException(AccessDeniedException e) {
        // The 403 is only the code in the body; the HTTP status is not set here, so it stays 200.
        return AjaxResult.error(HttpServletResponse.SC_FORBIDDEN, "没有权限，请联系管理员授权");
    }

    /**
     * 业务代码抛出的运行时异常, e.g. a refused quantity: its message
     */
    @ExceptionHandler(RuntimeException.class)
    public AjaxResult handleRuntimeException(RuntimeException e, HttpServletRequest request) {
        // Unexpected errors are logged with the URI and the full stack trace.
        log.error("请求地址'{}',发生异常.", request.getRequestURI(), e);
        return AjaxResult.error(e.getMessage());
    }
}
