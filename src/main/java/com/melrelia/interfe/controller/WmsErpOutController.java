/*
 * Maps the /wmsErpOut prefix but declares no handler methods.
 */
package com.melrelia.interfe.controller;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/wmsErpOut")
public class WmsErpOutController {
}
