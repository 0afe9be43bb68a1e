package com.melrelia.wms.qrcode.controller;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 追溯码
 */
@Controller
@RequestMapping("/qrCodeInfoIn")
public class QrCodeInfoInController {

}
