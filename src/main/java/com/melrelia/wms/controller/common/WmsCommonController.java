/*
 * Maps a GET request to the first letters of a text given in the URL path, delegating the work to
 * FirstLetterUtil and wrapping the returned string in a Result.
 */
package com.melrelia.wms.controller.common;

import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.utils.FirstLetterUtil;

import lombok.RequiredArgsConstructor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 通用Controller
 */
@RestController
@RequestMapping("/wms/common")
@RequiredArgsConstructor(onConstructor_ = @Autowired)
public class WmsCommonController extends BaseController {

    /**
     * 获取首字母
     *
     * @param content 获取首字母的内容
     * @return Result<String>
     */
    @GetMapping(value = "/getFirstLetter/{content}")
    public Result<String> getFirstLetter(@PathVariable String content) {
        // The content is bound from a single path segment, so a text containing a slash cannot
        // reach this handler as one value.
        return Result.ok().data(FirstLetterUtil.getFirstLetter(content));
    }

}
