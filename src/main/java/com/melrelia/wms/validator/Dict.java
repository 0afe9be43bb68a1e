/*
 * Declares a Bean Validation constraint for fields whose value must be one of the entries of the
 * named dictionary type; DictValidator does the check. The message, groups and payload members are
 * the ones the specification requires of every constraint annotation.
 */
package com.melrelia.wms.validator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * 数据字典值校验：字段值须是字典类型 type 中的一个值（见 DictValidator）
 */
@Documented
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = DictValidator.class)
public @interface Dict {

    /**
     * 字典类型
     */
    String type();

    String message() default "与数据字典值不匹配";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
