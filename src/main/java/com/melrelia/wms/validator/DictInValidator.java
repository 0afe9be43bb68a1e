/*
 * Checks that a value, or each element of a List value, is one of the values of a data dictionary
 * type. initialize copies the type from the DictIn annotation into a field. isValid then loads
 * that type's entries and compares them as strings. A blank type, a null value or a type with no
 * entries fails.
 */
package com.melrelia.wms.validator;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.melrelia.common.core.domain.entity.SysDictData;
import com.melrelia.common.utils.spring.SpringUtils;
import com.melrelia.system.service.impl.SysDictDataServiceImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * 数据字典值验证器（是否在值范围内）
 * </p>
 *
 */
public class DictInValidator implements ConstraintValidator<DictIn, Object> {
    private String type = "";

    @Override
    public void initialize(DictIn constraintAnnotation) {
        this.type = constraintAnnotation.type();
    }

    @Override
    public boolean isValid(Object value, ConstraintValidatorContext context) {
        // Null is rejected rather than let through, so this constraint also makes the field
        // required.
        if (StrUtil.isBlank(type) || ObjectUtil.isNull(value)) {
            return false;
        }
        SysDictData sysDictData = new SysDictData();
        sysDictData.setDictType(type);
        SysDictDataServiceImpl sysDictDataService = SpringUtils.getBean(SysDictDataServiceImpl.class);
        // Entries are fetched again on every isValid call; the validator keeps no copy.
        List<SysDictData> sysDictDataList = sysDictDataService.selectDictDataList(sysDictData);
        if (CollectionUtil.isEmpty(sysDictDataList)) {
            return false;
        }
        List<String> result = new ArrayList<>();
        List<String> valueList = sysDictDataList.stream().map(SysDictData::getDictValue).collect(Collectors.toList());
        // list values are checked element by element; any other value is checked as a single string
        if ((value instanceof List)) {
            for (Object o : (List<?>) value) {
                result.add((String) o);
            }
        } else {
            result.add(String.valueOf(value));
        }
        // containsAll needs each element to be present, so with dictionary values 0 and 1, [0, 1]
        // passes, [0, 2] fails and an empty list passes.
        return valueList.containsAll(result);
    }

}
