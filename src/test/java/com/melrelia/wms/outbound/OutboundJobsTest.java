package com.melrelia.wms.outbound;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melrelia.WmsTestSupport;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.Collections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * J16-J19 over HTTP on the outbound seed (db/main/40-seed-outbound.sql): consignor 9201, goods OUT-G1/OUT-G2
 * with stock rows 9201/9202, check platform OUT-CP, the admin's pick area and outer-check right.
 */
class OutboundJobsTest extends WmsTestSupport {

    private String issue(long qty1, long qty2) throws Exception {
        String no = "CKT" + System.nanoTime();
        JSONObject s = new JSONObject().fluentPut("orderNo", no).fluentPut("consignorId", 9201).fluentPut("deptId", 9201)
                .fluentPut("companyId", 9201).fluentPut("userBuyer", "admin").fluentPut("orderType", "1");
        JSONArray d = new JSONArray();
        d.add(new JSONObject().fluentPut("goodNo", "OUT-G1").fluentPut("batchNo", "OUT-B1").fluentPut("qty", qty1).fluentPut("consignorId", 9201).fluentPut("extend1", "F1").fluentPut("extend2", "E1"));
        d.add(new JSONObject().fluentPut("goodNo", "OUT-G2").fluentPut("batchNo", "OUT-B2").fluentPut("qty", qty2).fluentPut("consignorId", 9201).fluentPut("extend1", "F1").fluentPut("extend2", "E2"));
        JSONObject r = postJson("/wms/outOrder/s/issue", new JSONObject().fluentPut("businInOrderS", s).fluentPut("businOutOrderDList", d));
        return r.getIntValue("code") == 200 ? no : r.getString("msg");
    }

    private BigDecimal qty(long stockId) throws Exception {
        return getJson("/wms/stockLot/" + stockId).getJSONObject("data").getBigDecimal("quantity");
    }

    private JSONObject order(String no) throws Exception {
        return getJson("/wms/outOrder/s/getInfoSByOrderNo/" + no).getJSONObject("data");
    }

    /** creates an order and gives it to picking: wave, then wave distribution (stock found and held) */
    private String issueAndDistribute(long qty1, long qty2) throws Exception {
        String no = issue(qty1, qty2);
        assertEquals(200, postJson("/wms/outOrder/s/waveSetGroup", Collections.singletonList(order(no).getLong("id"))).getIntValue("code"));
        String wave = getJson("/wms/outOrder/s/waveOrderList").getJSONArray("rows").stream().map(w -> (JSONObject) w)
                .filter(w -> w.toJSONString().contains(no)).findFirst().get().getString("waveCode");
        assertEquals(200, postJson("/wms/outOrder/s/waveDistribution/" + wave, "{}").getIntValue("code"));
        return no;
    }

    @Test
    void j16OrderIsCreatedAndOverStockRefused() throws Exception {
        String no = issue(3, 2);
        JSONArray lines = getJson("/wms/outOrder/s/getListByOrderNo/" + no).getJSONArray("rows");
        assertEquals(2, lines.size());
        Exception refused = assertThrows(Exception.class, () -> issue(100000, 1));
        assertTrue(refused.getMessage().contains("出库数量大于可出库数量"));
    }

    @Test
    void j17j18OrderIsPickedCheckedAndShipped() throws Exception {
        BigDecimal q1 = qty(9201), q2 = qty(9202);
        String no = issueAndDistribute(3, 2);
        assertEquals(0, q1.compareTo(qty(9201)));
        assertTrue(getJson("/wms/outPick/d/getListByOrderNo/" + no).getJSONArray("data").size() >= 2);
        // J17: the PDA claims and confirms each pick task of the order
        for (int i = 0; i < 2; i++) {
            JSONObject task = getJson("/wms/pick/pda/getContainerOrOrderNo?containerCodeRoOrderNo=" + no).getJSONObject("data");
            JSONObject confirm = new JSONObject().fluentPut("id", task.getLong("id"))
                    .fluentPut("pickCaseQty", task.getBigDecimal("caseQty")).fluentPut("pickPieceQty", task.getBigDecimal("pieceQty")).fluentPut("pickQty", task.getBigDecimal("qty"));
            assertEquals(200, postJson("/wms/pick/pda/pdaPickContainerOrOrderNoTaskConfirm", confirm).getIntValue("code"));
        }
        assertEquals("当前" + no + "没有任务", getJson("/wms/pick/pda/getContainerOrOrderNo?containerCodeRoOrderNo=" + no).getString("msg"));
        // J18: outer check of each barcode claims it, confirms it and takes the stock out
        JSONArray checks = new JSONArray();
        for (Object o : postJson("/wms/barcode/getOutCheckTask", "{}").getJSONArray("data")) {
            if (no.equals(((JSONObject) o).getString("orderNo"))) {
                checks.add(new JSONObject().fluentPut("outCheckId", ((JSONObject) o).getLong("outCheckId")));
            }
        }
        assertEquals(2, checks.size());
        assertEquals(200, postJson("/wms/barcode/toPickOutTask", checks).getIntValue("code"));
        assertEquals(200, postJson("/wms/barcode/outCheckConfirm", checks).getIntValue("code"));
        assertEquals(0, q1.subtract(new BigDecimal(3)).compareTo(qty(9201)));
        assertEquals(0, q2.subtract(new BigDecimal(2)).compareTo(qty(9202)));
        assertTrue(getJson("/wms/stockLot/flow/list?locationId=9201").toJSONString().contains(no));
        assertEquals("该任务已经外复核确认了", postJson("/wms/barcode/toPickOutTask", checks).getString("msg"));
        // the ERP write-back (also run by the 30-second job) reaches the forwarder's stand-in
        String erp = "[{\"outCheckId\":" + order(no).getLong("id") + "}]";
        assertEquals(200, postJson("/wms/barcode/outCheckConfirmToErp", erp).getIntValue("code"));
    }

    @Test
    void j19ExceptionListsAnswer() throws Exception {
        assertEquals(200, getJson("/wms/exception/exceptionList").getIntValue("code"));
        assertEquals(0, getJson("/wms/exception/exceptionMsgByOrderNo?orderNo=NONE" + System.nanoTime()).getIntValue("total"));
    }
}
