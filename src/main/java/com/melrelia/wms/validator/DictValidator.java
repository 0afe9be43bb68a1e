/*
 * Checks that a single value equals one of the values of the data dictionary type named by the
 * Dict annotation. initialize stores the type, and each isValid call loads that type's entries. A
 * blank type, a null value or a type with no entries fails.
 */
package com.melrelia.wms.validator;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.melrelia.common.core.domain.entity.SysDictData;
import com.melrelia.common.utils.spring.SpringUtils;
import com.melrelia.system.service.impl.SysDictDataServiceImpl;

import java.util.List;
import java.util.stream.Collectors;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * 数据字典值验证器
 * </p>
 *
 */
public class DictValidator implements ConstraintValidator<Dict, Object> {
    private String type = "";

    @Override
    public void initialize(Dict constraintAnnotation) {
        this.type = constraintAnnotation.type();
    }

    @Override
    public boolean isValid(Object value, ConstraintValidatorContext context) {
        if (StrUtil.isBlank(type) || ObjectUtil.isNull(value)) {
            return false;
        }
        SysDictData sysDictData = new SysDictData();
        sysDictData.setDictType(type);
        SysDictDataServiceImpl sysDictDataService = SpringUtils.getBean(SysDictDataServiceImpl.class);
        List<SysDictData> sysDictDataList = sysDictDataService.selectDictDataList(sysDictData);
        if (CollectionUtil.isEmpty(sysDictDataList)) {
            return false;
        }
        List<String> valueList = sysDictDataList.stream().map(SysDictData::getDictValue).collect(Collectors.toList());
        // The value is compared through String.valueOf, so an Integer 1 matches dictionary value
        // "1", while a List is compared by its text, such as "[1]".
        return valueList.contains(String.valueOf(value));
    }

}
