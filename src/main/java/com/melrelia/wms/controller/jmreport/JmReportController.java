/*
 * Turns a report print request into a link to a generated HTML page. The endpoint finds the
 * branch's report template, asks this server's own export endpoint for a PDF, renders that PDF to
 * a PNG, embeds the image as Base64 in an HTML file under the upload directory, and returns the
 * file's URL.
 */
package com.melrelia.wms.controller.jmreport;

import com.alibaba.fastjson.JSONObject;
import com.melrelia.common.config.YcxkConfig;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.framework.config.ServerConfig;
import com.melrelia.wms.bo.PrintHtmlBo;
import com.melrelia.wms.domain.JimuReportTypeConfig;
import com.melrelia.wms.service.IJimuReportTypeConfigService;
import com.melrelia.wms.utils.PdfConvertHtmlUtil;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.util.Base64Utils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

@RestController
@RequestMapping("/wms/jmreport/")
public class JmReportController extends BaseController {

    @Value("${server.port}")
    private String port;

    @Autowired
    private ServerConfig serverConfig;

    @Autowired
    private IJimuReportTypeConfigService jimuReportTypeConfigService;

    /**
     * Each call writes a new file under a random UUID name, so repeated prints of one report
     * produce separate files and never overwrite each other.
     */
    @PostMapping("/getHtmlUrl")
    public Result<String> getHtmlUrl(@Valid @RequestBody PrintHtmlBo printHtmlBo) {
        logger.info("printHtmlBo = {}", printHtmlBo);
        // Defaulting to an empty map keeps queryParam non-null in the export request when the
        // caller sends no params.
        if (printHtmlBo.getParams() == null) {
            printHtmlBo.setParams(new HashMap<>());
        }
        // 获取reportType 报表模板
        JimuReportTypeConfig config = jimuReportTypeConfigService.getReportTypeByTypeAndBranchId(printHtmlBo.getReportType(), SecurityUtils.getCurrentBranchId());
        // The template is found by report type together with the current user's branch, so one
        // type can map to different templates per branch; no match returns an error result.
        if (config == null) {
            return Result.err().msg("报表类型错误");
        }
        String excelConfigId = config.getExcelConfigId();

        // 客户端请求类
        RestTemplate restTemplate = new RestTemplate();
        // The PDF is fetched over HTTP from this application's own base URL as given by
        // ServerConfig.
        String url = serverConfig.getUrl() + "/jmreport/exportPdf";
        Map<String, Object> map = new HashMap<>();
        map.put("excelConfigId", excelConfigId);
        map.put("queryParam", printHtmlBo.getParams());

        HttpHeaders headers = new HttpHeaders();
        HttpEntity<Map<String, Object>> httpEntity = new HttpEntity<>(map, headers);

        try {
            String apiResult = restTemplate.postForObject(url, httpEntity, String.class);
            JSONObject jsonObject = JSONObject.parseObject(apiResult);
            Object code = jsonObject.get("code");
            // The code is compared as text, so a numeric 200 and the string "200" both count as
            // success; any other or missing code falls through to the generic error result.
            if (null != code && !"".equals(String.valueOf(code)) && "200".equals(String.valueOf(code))) {
                JSONObject result = jsonObject.getJSONObject("result");
                String file = result.getString("file");
                // result.file holds the PDF as Base64; it is decoded, rendered to a PNG,
                // re-encoded as Base64 and written into the HTML page.
                byte[] buffer = Base64Utils.decodeFromString(file);
                // 创建输入流
                InputStream inputStream = new ByteArrayInputStream(buffer);
                // 读取pdf文件
                BufferedImage bufferedImage = PdfConvertHtmlUtil.pdfStreamToPng(inputStream);
                // 将图片转换成Base64字符串
                String base64_png = PdfConvertHtmlUtil.bufferedImageToBase64(bufferedImage);
                // 将Base64字符串转换成Html
                String baseDir = YcxkConfig.getUploadPath();
                String fileName = UUID.randomUUID().toString();
                String htmlPath = baseDir + File.separator + fileName + ".html";
                PdfConvertHtmlUtil.createHtmlByBase64(base64_png, htmlPath);
                // The URL is the prefix joined to the full path including the upload directory,
                // e.g. prefix + baseDir + separator + uuid + ".html".
                return Result.ok().data(YcxkConfig.getUrlPre() + htmlPath);
            }
        } catch (RestClientException e) {
            // A failed HTTP call is only printed to stderr, then the generic error result is
            // returned.
            e.printStackTrace();
        }
        return Result.err().msg("系统错误");
    }

    @Autowired
    public JmReportController() {
    }
}
