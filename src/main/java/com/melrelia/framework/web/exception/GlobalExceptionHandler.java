package com.melrelia.framework.web.exception;

import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.common.exception.ServiceException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindException;
import org.springframework.validation.FieldError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * 全局异常处理器: business errors and failed validations answer {"code":500,"msg":reason}
 */
@RestControllerAdvice
public class GlobalExceptionHandler {
    private static final Logger log = LoggerFactory.getLogger(GlobalExceptionHandler.class);

    @ExceptionHandler(ServiceException.class)
    public AjaxResult handleServiceException(ServiceException e) {
        log.warn(e.getMessage());
        return AjaxResult.error(e.getMessage());
    }

    /**
     * 参数校验异常 (@Valid on a body or on bound request parameters): the first message
     */
    @ExceptionHandler(BindException.class)
    public AjaxResult handleBindException(BindException e) {
        FieldError error = e.getBindingResult().getFieldError();
        String message = error != null ? error.getDefaultMessage() : e.getAllErrors().get(0).getDefaultMessage();
        log.warn(message);
        return AjaxResult.error(message);
    }
}
