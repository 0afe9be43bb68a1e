/*
 * Drives the endpoints and background jobs that outside systems use, calling them through MockMvc
 * the way those systems do: with the fixed interface token in the Authorization header and no
 * login token, or with no header at all for the message, ERP and task routes. Each test feeds data
 * in through an inbound route, or writes it straight into the slave database's exchange tables. It
 * then reads the result back through the WMS list routes with a bearer token from /pda/login. Two
 * tests poll the slave tables while the program's own timed jobs turn the inserted ERP rows into
 * orders.
 */
package com.melrelia.interfe;

import com.alibaba.fastjson.JSONObject;
import com.melrelia.WmsTestSupport;
import com.melrelia.common.enums.DpsInterfaceEnums;
import com.melrelia.common.enums.OmsInterfaceEnums;
import com.melrelia.wcs.service.IWcsBaseOutTaskInfoService;
import com.melrelia.wms.controller.msgforward.util.SendErpMsgUtil;
import com.melrelia.wms.domain.WcsBaseOutTaskInfo;
import com.melrelia.wms.unirset.DpsClient;
import com.melrelia.wms.unirset.TagsClient;
import com.melrelia.wms.unirset.UnirestClient;
import com.melrelia.wms.unirset.WMSMethod;
import com.melrelia.wms.unirset.WMSUnirestClient;
import java.math.BigDecimal;
import javax.sql.DataSource;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Outside-system jobs, called as the outside systems call them (interface token, no login token).
 */
class OutsideSystemJobsTest extends WmsTestSupport {

    /**
     * Suffix for the codes each test creates, so rows left by earlier runs never match the
     * filters. JUnit Jupiter makes a new instance per test method by default, so each test draws
     * its own value.
     */
    private final String u = String.valueOf(System.nanoTime());

    /**
     * The second data source. The tests write the ERP exchange tables (wms_erp_in, wms_erp_out)
     * and the WCS tables through it with JdbcTemplate, standing in for those systems.
     */
    @Autowired
    @Qualifier("slaveDataSource")
    private DataSource slave;
    /**
     * Called directly in erpMessagesAndPushes to push an order and check the echoed number.
     */
    @Autowired
    private SendErpMsgUtil sendErpMsgUtil;
    /**
     * The four outbound clients are used only by callsOut, which checks the reply each one gets
     * back.
     */
    @Autowired
    private UnirestClient omsClient;
    @Autowired
    private DpsClient dpsClient;
    @Autowired
    private TagsClient tagsClient;
    @Autowired
    private WMSUnirestClient wcsClient;
    /**
     * Used in qrCodeTrace to save an out-task row directly, as the WCS would, so a scan can find
     * the order's box.
     */
    @Autowired
    private IWcsBaseOutTaskInfoService outTaskService;

    /** POST as the outside system: with the interface token, without a login token */
    private JSONObject outside(String url, String body) throws Exception {
        // The literal header value is the interface token the outside routes accept. omsDownlink's
        // last step shows that leaving the header off is refused.
        return call(post(url).header("Authorization", "melrelia-interface-token"), body, false);
    }

    /**
     * Logs in as admin for the given branch and prefixes the token. The tests read ERP-fed data as
     * branch 42 and interface-fed data as branch 1, matching where each was written.
     */
    private String bearer(long branchId) throws Exception {
        return "Bearer " + call(post("/pda/login"), "{\"username\":\"admin\",\"password\":\"admin123\",\"branchId\":" + branchId + "}", false).getString("token");
    }

    /**
     * Demands exactly one matching row before returning it. A filter on the unique suffix
     * therefore also proves that no duplicate was created; the whole response is the failure
     * message.
     */
    private JSONObject first(String url, String auth) throws Exception {
        JSONObject r = ok(call(get(url).header("Authorization", auth), null, false));
        assertEquals(1, r.getIntValue("total"), r.toJSONString());
        return r.getJSONArray("rows").getJSONObject(0);
    }

    @Test
    void omsDownlink() throws Exception {
        // The goods id is read from data.baseGoodsList because the order line below refers to
        // goods by id, not by code.
        JSONObject goods = ok(outside("/interface/goods", "[{\"goodNo\":\"OG" + u + "\",\"goodName\":\"外部商品\",\"branchCode\":\"WH01\",\"branchId\":1,\"consignorId\":1}]"));
        long goodId = goods.getJSONObject("data").getJSONArray("baseGoodsList").getJSONObject(0).getLongValue("id");
        // Inbound order header (businInOrderS) plus one line of that goods. Branch WH01 and
        // consignor 1 match the goods just made.
        ok(outside("/interface/billing", "{\"businInOrderS\":{\"orderNo\":\"OIN" + u + "\",\"consignorId\":1,\"deptId\":1,\"companyId\":1,"
                + "\"userBuyer\":\"b\",\"arrivalMode\":\"1\",\"arrivalDate\":\"2026-01-01 10:00:00\",\"branchCode\":\"WH01\"},"
                + "\"businInOrderDList\":[{\"goodId\":" + goodId + ",\"packageQty\":10,\"caseQty\":2,\"pieceQty\":3}]}"));
        String auth = bearer(1);
        assertEquals("外部商品", first("/wms/goods/list?goodNo=OG" + u, auth).getString("goodName"));
        assertEquals("OIN" + u, first("/wms/order/s/pageOrderS?orderNo=OIN" + u, auth).getString("orderNo"));
        // A header without consignorId is refused, with the message asking for the consignor to be
        // chosen.
        assertEquals("请选择货主", outside("/interface/billing", "{\"businInOrderS\":{\"orderNo\":\"X" + u + "\"}}").getString("msg"));
        // No Authorization header at all: the route answers with the invalid-interface-token
        // message instead of handling the empty list.
        JSONObject refused = call(post("/interface/goods"), "[]", false);
        assertEquals("接口令牌无效", refused.getString("msg"));
    }

    @Test
    void erpIntakeAndSlaveTables() throws Exception {
        // The goods carry fmaterialid JF+u besides goods number JG+u. The two wms_erp_in rows
        // below use one of each as matno.
        ok(outside("/jindie/receiveGood", "[{\"goodNo\":\"JG" + u + "\",\"goodName\":\"金蝶商品\",\"fmaterialid\":\"JF" + u + "\"}]"));
        // Purchase order whose line names goods by goodNo, with quantity 5 and batch B1.
        ok(outside("/jindie/receiveProcureOrder", "[{\"orderNo\":\"JIN" + u + "\",\"orderDate\":\"2026-01-01 10:00:00\",\"businInOrderDBos\":"
                + "[{\"goodNo\":\"JG" + u + "\",\"qty\":5,\"batchNo\":\"B1\",\"productionDate\":\"2026-01-01 00:00:00\"}]}]"));
        String auth = bearer(42);
        assertEquals("金蝶商品", first("/wms/goods/list?goodNo=JG" + u, auth).getString("goodName"));
        // An order received on this route is labelled as purchase inbound in orderIdentifying.
        assertEquals("采购入库", first("/wms/order/s/pageOrderS?orderNo=JIN" + u, auth).getString("orderIdentifying"));

        // From here on, rows are written as the ERP writes them. The test never calls the job that
        // reads them; it only waits for its effect.
        JdbcTemplate db = new JdbcTemplate(slave);
        // Two rows of one bill, EIN+u, differing in matno and in quant2 (3 for JF+u, 5 for JG+u);
        // they must become one order with two lines.
        db.update("insert into wms_erp_in (btype, billno, batch, matno, indate, prodate, company, depart, weight, quant1, quant2, status, operator, pname)"
                + " values ('生产入库', ?, 'B1', ?, now(), now(), '部门E', '单位E', 1, 1, 3, '合格', 'erp', '金蝶商品')", "EIN" + u, "JF" + u);
        db.update("insert into wms_erp_in (btype, billno, batch, matno, indate, prodate, company, depart, weight, quant1, quant2, status, operator, pname)"
                + " values ('生产入库', ?, 'B1', ?, now(), now(), '部门E', '单位E', 1, 1, 5, '合格', 'erp', '金蝶商品')", "EIN" + u, "JG" + u);
        // Outbound row with quant2 4 and quant3 0. The wait below takes quant3 reaching quant2 as
        // the sign that the job has taken it.
        db.update("insert into wms_erp_out (btype, billno, batch, matno, outdate, weight, quant1, quant2, quant3, status, operator)"
                + " values ('销售出库', ?, 'B1', ?, now(), 1, 1, 4, 0, '合格', 'erp')", "EOUT" + u, "JG" + u);
        // the program's 30-second jobs turn both rows into orders
        for (int i = 0; i < 90 && db.queryForObject("select count(*) from wms_erp_in i join wms_erp_out o on o.billno = ?"
                + " where i.billno = ? and i.action_status = 'Y' and o.quant3 = o.quant2", Integer.class, "EOUT" + u, "EIN" + u) < 2; i++) {
            // At most 90 waits of 500 ms, about 45 seconds, which covers more than one 30-second
            // pass. The join count is in-rows marked Y times matching out-rows, so 2 × 1 = 2 ends
            // the loop.
            Thread.sleep(500);
        }
        // Checked apart from the loop, because a timeout only ends the loop. Without this line a
        // job that never ran would go unnoticed.
        assertEquals(2, db.queryForObject("select count(*) from wms_erp_in where billno = ? and action_status = 'Y'", Integer.class, "EIN" + u));
        JSONObject order = first("/wms/order/s/pageOrderS?orderNo=EIN" + u, auth);
        assertEquals("EIN" + u, order.getString("orderNo"));
        // a bill of two materials keeps one line per material, each with its own quantity
        JSONObject lines = ok(call(get("/wms/order/d/pageOrderD?sid=" + order.getLongValue("id")).header("Authorization", auth), null, false));
        assertEquals(2, lines.getIntValue("total"), lines.toJSONString());
        for (Object l : lines.getJSONArray("rows")) {
            assertEquals(("JF" + u).equals(((JSONObject) l).getString("bgGoodNo")) ? 3 : 5, ((JSONObject) l).getIntValue("qty"), lines.toJSONString());
        }
        // The out-order line's qty equals the out row's quant2 of 4.
        JSONObject outLine = ok(call(get("/wms/outOrder/s/getListByOrderNo/EOUT" + u).header("Authorization", auth), null, false)).getJSONArray("rows").getJSONObject(0);
        assertEquals(4, outLine.getIntValue("qty"), outLine.toJSONString());
    }

    @Test
    void erpOutRowOfUnknownGoods() throws Exception {
        JdbcTemplate db = new JdbcTemplate(slave);
        // the bill's first row names goods the WMS does not know; the known row after it still becomes a line
        for (String matno : new String[]{"NONE" + u, "OUT-G1"}) {
            // Both rows share bill EUX+u. OUT-G1 is goods already in the test data, and it comes
            // second, after the unknown one.
            db.update("insert into wms_erp_out (btype, billno, batch, matno, outdate, weight, quant1, quant2, quant3, status, operator)"
                    + " values ('销售出库', ?, 'B1', ?, now(), 1, 1, 4, 0, '合格', 'erp')", "EUX" + u, matno);
        }
        // Waits up to about 45 seconds for any row of the bill to reach quant3 = quant2. The
        // unknown row is not required to reach that state.
        for (int i = 0; i < 90 && db.queryForObject("select count(*) from wms_erp_out where billno = ? and quant3 = quant2", Integer.class, "EUX" + u) == 0; i++) {
            Thread.sleep(500);
        }
        JSONObject lines = getJson("/wms/outOrder/s/getListByOrderNo/EUX" + u);
        // Only the known goods became a line: total 1, and its qty is the row's quant2 of 4.
        assertEquals(1, lines.getIntValue("total"), lines.toJSONString());
        assertEquals(4, lines.getJSONArray("rows").getJSONObject(0).getIntValue("qty"), lines.toJSONString());
    }

    @Test
    void erpMessagesAndPushes() throws Exception {
        // The /msg routes are called with no Authorization header; the goods are then read as
        // branch 42.
        ok(call(post("/msg/goods"), "[{\"fid\":\"MF" + u + "\",\"goodNo\":\"MG" + u + "\",\"goodName\":\"消息商品\"}]", false));
        assertEquals("消息商品", first("/wms/goods/list?goodNo=MG" + u, bearer(42)).getString("goodName"));
        // The receive-in-warehouse message only has to be accepted; nothing reads its effect back.
        ok(call(post("/msg/wms/receiveInWH"), "{\"FBillNo\":\"NO" + u + "\"}", false));
        // The reply's first data entry must carry the order number passed as the second argument.
        JSONObject pushed = sendErpMsgUtil.sendSCTLDInOrder("F" + u, "SCTLD" + u);
        assertEquals("SCTLD" + u, pushed.getJSONArray("data").getJSONObject(0).getString("orderNo"));
    }

    @Test
    void wcsLogsFromSlave() throws Exception {
        JdbcTemplate db = new JdbcTemplate(slave);
        // A location, a container on it and an in-task for that container, written as the WCS
        // would.
        db.update("insert into wcs_base_location (location_code, location_status) values (?, 1)", "L" + u);
        Long loc = db.queryForObject("select id from wcs_base_location where location_code = ?", Long.class, "L" + u);
        db.update("insert into wcs_base_container_info (box_id, location_id, location) values (?, ?, 0)", "B" + u, loc);
        db.update("insert into wcs_base_in_task_info (task_code, box_id, status) values (?, ?, 1)", "T" + u, "B" + u);
        String auth = bearer(1);
        assertEquals("B" + u, first("/wcs/list?taskCode=T" + u, auth).getString("boxId"));
        // The container row stores only location_id, so locationCode must come from joining
        // wcs_base_location.
        assertEquals("L" + u, first("/wcs/baseContainerInfoList?boxId=B" + u, auth).getString("locationCode"));

        // cancelling in-tasks the WCS holds: the WMS side (goods, in-order line, batch, pallet, stock holding the inbound reservation)
        ok(outside("/interface/goods", "[{\"goodNo\":\"WG" + u + "\",\"goodName\":\"立库商品\",\"branchCode\":\"WH01\",\"branchId\":1,\"consignorId\":1}]"));
        long goodId = first("/wms/goods/list?goodNo=WG" + u, auth).getLongValue("id");
        ok(outside("/interface/billing", "{\"businInOrderS\":{\"orderNo\":\"WIN" + u + "\",\"consignorId\":1,\"deptId\":1,\"companyId\":1,\"userBuyer\":\"b\","
                + "\"arrivalMode\":\"1\",\"arrivalDate\":\"2026-01-01 10:00:00\",\"branchCode\":\"WH01\"},\"businInOrderDList\":[{\"goodId\":" + goodId + ",\"packageQty\":10,\"caseQty\":2,\"pieceQty\":0}]}"));
        // lineId of the order's single line, found through the header's id. The WCS tasks below
        // carry it as upper_order_line_id.
        String lineId = first("/wms/order/d/pageOrderD?sid=" + first("/wms/order/s/pageOrderS?orderNo=WIN" + u, auth).getLongValue("id"), auth).getString("lineId");
        ok(postJson("/wms/batch/add", "{\"goodId\":" + goodId + ",\"batchNo\":\"WB" + u + "\",\"branchId\":1}"));
        ok(postJson("/wms/container/saveOrUpdateBaseContainers", "[{\"containerCode\":\"WT" + u + "\",\"containerType\":\"0\",\"status\":\"1\"}]"));
        // A stock lot with nothing on hand and 20 reserved inbound (onlockInQuantity) for the new
        // batch and pallet.
        ok(postJson("/wms/stockLot/add", "{\"goodId\":" + goodId + ",\"batchId\":" + first("/wms/batch/list?batchNo=WB" + u, auth).getLongValue("id")
                + ",\"containerId\":" + first("/wms/container/queryBaseContainerList?containerCode=WT" + u, auth).getLongValue("id")
                + ",\"quantity\":0,\"onlockInQuantity\":20,\"onlockOutQuantity\":0,\"status\":\"1\",\"branchId\":1}"));
        // and two tasks as the WCS writes them, one cancelled by id, one by its box
        String box = String.valueOf(1000000000 + System.nanoTime() % 1000000000);
        // Two tasks of order WIN+u in status 0, each for 5 of the goods on pallet WT+u.
        for (String b : new String[]{"W" + u, box}) {
            db.update("insert into wcs_base_in_task_info (task_code, box_id, status, upper_order_line_id, upper_container_no, product_code, product_num, lotno, quality_status)"
                    + " values (?, ?, 0, ?, ?, ?, 5, ?, '1')", "WIN" + u, b, lineId, "WT" + u, "WG" + u, "WB" + u);
        }
        Long taskId = db.queryForObject("select id from wcs_base_in_task_info where box_id = ?", Long.class, "W" + u);
        assertEquals("取消成功", ok(call(get("/wms/wcs/cancelTask/" + taskId + "/1").header("Authorization", auth), null, false)).getString("msg"));
        assertEquals("取消成功", ok(call(get("/wms/wcs/cancelTaskByBoxId/" + box).header("Authorization", auth), null, false)).getString("msg"));
        // Both cancellations leave their task in status 5.
        assertEquals(2, db.queryForObject("select count(*) from wcs_base_in_task_info where task_code = ? and status = 5", Integer.class, "WIN" + u));
        // Worked numbers: the lot reserved 20 inbound and each cancelled task held 5, so 20 − 5 −
        // 5 leaves 10.
        assertEquals(0, new BigDecimal(10).compareTo(first("/wms/stockLot/list?goodId=" + goodId, auth).getBigDecimal("onlockInQuantity")));
    }

    @Test
    void qrCodeTrace() throws Exception {
        ok(outside("/interface/goods", "[{\"goodNo\":\"QG" + u + "\",\"goodName\":\"追溯商品\",\"branchCode\":\"WH01\",\"branchId\":1}]"));
        // A code message for goods QG+u with one top-level code (empty parent, package level 1).
        ok(outside("/qrCode/receiveQrCodeInfo", "{\"inBillCode\":\"QB" + u + "\",\"inBillDate\":\"2026-01-01T10:00:00\",\"containerCode\":\"QC" + u
                + "\",\"productCode\":\"QG" + u + "\",\"qrcodelist\":[{\"qrcode\":\"QR" + u + "\",\"qrcodeParent\":\"\",\"packagelevel\":1}]}"));
        String auth = bearer(1);
        JSONObject info = ok(call(get("/qrCodeInfo/info/QR" + u).header("Authorization", auth), null, false)).getJSONObject("data");
        assertEquals("追溯商品", info.getString("productName"));
        // Naming unknown goods still gets the message accepted. Looking up its code afterwards
        // fails with the no-material-found message.
        ok(outside("/qrCode/receiveQrCodeInfo", "{\"inBillCode\":\"QX" + u + "\",\"inBillDate\":\"2026-01-01T10:00:00\",\"containerCode\":\"QX" + u
                + "\",\"productCode\":\"NONE" + u + "\",\"qrcodelist\":[{\"qrcode\":\"QX" + u + "\",\"qrcodeParent\":\"\",\"packagelevel\":1}]}"));
        assertEquals("根据物料编码未查询到物料信息", call(get("/qrCodeInfo/info/QX" + u).header("Authorization", auth), null, false).getString("msg"));
        // a code of seeded goods OUT-G1 scanned against an outbound order whose pallet WCS took out: it binds, the line counts it
        ok(outside("/qrCode/receiveQrCodeInfo", "{\"inBillCode\":\"QS" + u + "\",\"inBillDate\":\"2026-01-01T10:00:00\",\"containerCode\":\"QS" + u
                + "\",\"productCode\":\"OUT-G1\",\"qrcodelist\":[{\"qrcode\":\"QS" + u + "\",\"qrcodeParent\":\"\",\"packagelevel\":1}]}"));
        String no = "QO" + u;
        // Issues an outbound order of one OUT-G1 line, batch OUT-B1, quantity 1, for consignor
        // 9201.
        ok(postJson("/wms/outOrder/s/issue", "{\"businInOrderS\":{\"orderNo\":\"" + no + "\",\"consignorId\":9201,\"deptId\":9201,\"companyId\":9201,"
                + "\"userBuyer\":\"admin\",\"orderType\":\"1\"},\"businOutOrderDList\":[{\"goodNo\":\"OUT-G1\",\"batchNo\":\"OUT-B1\",\"qty\":1,"
                + "\"consignorId\":9201,\"extend1\":\"F1\",\"extend2\":\"E1\"}]}"));
        // Ties the order number to box QS+u, which is the containerCode of the code message just
        // received. The scan below depends on that link.
        outTaskService.save(new WcsBaseOutTaskInfo().setTaskCode(no).setBoxId("QS" + u));
        JSONObject scanned = ok(call(get("/qrCodeInfo/scanCode/QS" + u + "/" + no).header("Authorization", auth), null, false));
        // The scan returns the codes bound to the order, here just QS+u, and the line's scanQty
        // rises to 1.
        assertEquals("[\"QS" + u + "\"]", scanned.getJSONArray("data").toJSONString());
        assertEquals(1, getJson("/wms/outOrder/s/getListByOrderNo/" + no).getJSONArray("rows").getJSONObject(0).getIntValue("scanQty"));
        // the order's codes sent to the trace system: the line is marked as put
        ok(postJson("/qrCodeInfo/doneOutQrCode", "{\"dealerCode\":\"QD" + u + "\",\"dealerName\":\"经销商\",\"outOrderNo\":\"" + no + "\"}"));
        assertEquals(1, getJson("/wms/outOrder/s/getListByOrderNo/" + no).getJSONArray("rows").getJSONObject(0).getIntValue("scanPutStatus"));
    }

    @Test
    void changeBatchWithFlagPutsTheQuantityIntoTheReturnedLot() throws Exception {
        String auth = bearer(1);
        ok(outside("/interface/goods", "[{\"goodNo\":\"CG" + u + "\",\"goodName\":\"改批商品\",\"branchCode\":\"WH01\",\"branchId\":1,\"consignorId\":9201}]"));
        long goodId = first("/wms/goods/list?goodNo=CG" + u, auth).getLongValue("id");
        // Puts 10 of the goods into batch CB+u.
        ok(outside("/interface/addStock", "{\"goodNo\":\"CG" + u + "\",\"batchNo\":\"CB" + u + "\",\"status\":\"1\",\"quantity\":10,\"by\":\"oms\"}"));
        // Moves 4 to the returned lot CN+u, with flag 1 and no locked quantities.
        ok(outside("/interface/changeBatch", "{\"productCode\":\"CG" + u + "\",\"batchNo\":\"CB" + u + "\",\"state\":\"1\",\"qty\":4,"
                + "\"onlockInQuantity\":0,\"onlockOutQuantity\":0,\"returnBackLotno\":\"CN" + u + "\",\"flag\":\"1\"}"));
        // the new lot holds the moved quantity in a row of its own; the old lot's row is as it was
        for (String[] lot : new String[][]{{"CN", "4"}, {"CB", "10"}}) {
            long batchId = first("/wms/batch/list?batchNo=" + lot[0] + u, auth).getLongValue("id");
            // first() demands one stock row per goods and batch, so a second row in either lot
            // fails here as well.
            assertEquals(Integer.parseInt(lot[1]), first("/wms/stockLot/list?goodId=" + goodId + "&batchId=" + batchId, auth).getIntValue("quantity"));
        }
    }

    @Test
    void yiMoTasks() throws Exception {
        // An empty task message without a header only has to be accepted.
        ok(call(post("/yimo/receiveTaskInfo"), "{}", false));
    }

    @Test
    void callsOut() throws Exception {
        // The OMS reply's data must be true; the DPS and tags replies must echo the sent n field
        // in data; the WCS reply's code must be 200.
        assertEquals("true", String.valueOf(omsClient.doPost(OmsInterfaceEnums.ORDERSER.getValue(), "{\"n\":\"o" + u + "\"}").get("data")));
        assertEquals("d" + u, dpsClient.doPost(DpsInterfaceEnums.STORAGEOPENLIGHTS.getValue(), "{\"n\":\"d" + u + "\"}").getJSONObject("data").getString("n"));
        assertEquals("t" + u, tagsClient.doPost("receiveWMS", "{\"n\":\"t" + u + "\"}").getJSONObject("data").getString("n"));
        assertEquals(200, wcsClient.doPost(WMSMethod.RESERVEINTASK.getPath(), "[{\"n\":\"w" + u + "\"}]").get("code"));
    }

    @Test
    void erpSalesOrderKeepsTheLinesAfterAnUnknownGoods() throws Exception {
        // One sales-order entry of bill XS+u: %d fills entryId and %s the material number, with
        // quantity 2 of batch OUT-B1.
        String line = "{\"FBillNo\":\"XS" + u + "\",\"FQty\":\"2\",\"FLot_fname\":\"OUT-B1\",\"fid\":\"F" + u + "\",\"entryId\":\"%d\",\"FMaterialId_fnumber\":\"%s\"}";
        // Entry 1 names unknown goods and entry 2 names OUT-G1. The unknown first entry must not
        // stop the second.
        ok(call(post("/msg/XSDD"), "[" + String.format(line, 1, "NONE" + u) + "," + String.format(line, 2, "OUT-G1") + "]", false));
        // Exactly one out-order line exists for the bill, read as branch 42.
        assertEquals(1, ok(call(get("/wms/outOrder/s/getListByOrderNo/XS" + u).header("Authorization", bearer(42)), null, false)).getJSONArray("rows").size());
    }

    @Test
    void refusedQrCodeMessageLeavesNoCodesForItsRetry() throws Exception {
        // %s is where inBillDate goes: left empty in the first send and filled in the retry.
        String msg = "{\"inBillCode\":\"QN" + u + "\",%s\"containerCode\":\"QN" + u + "\",\"productCode\":\"OUT-G1\","
                + "\"qrcodelist\":[{\"qrcode\":\"QN" + u + "\",\"qrcodeParent\":\"\",\"packagelevel\":1}]}";
        // Without inBillDate the message is refused with code 500.
        assertEquals(500, outside("/qrCode/receiveQrCodeInfo", String.format(msg, "")).getIntValue("code"));
        ok(outside("/qrCode/receiveQrCodeInfo", String.format(msg, "\"inBillDate\":\"2026-01-01T10:00:00\",")));
        // The retry is accepted and its code can be looked up, so the refused attempt left nothing
        // that blocks the same codes.
        ok(call(get("/qrCodeInfo/info/QN" + u).header("Authorization", bearer(1)), null, false));
    }
}
