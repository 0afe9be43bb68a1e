package com.melrelia.common.exception;

/**
 * 业务异常: its message is answered to the caller as {"code":500,"msg":message}
 */
public final class ServiceException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    /**
     * Unchecked, so services can throw it without declaring it.
     */
    public ServiceException(String message) {
        super(message);
    }
}
