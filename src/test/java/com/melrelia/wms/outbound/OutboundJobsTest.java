package com.melrelia.wms.outbound;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melrelia.WmsTestSupport;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.Collections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Outbound jobs over HTTP on the outbound seed (db/main/40-seed-outbound.sql): consignor 9201, goods OUT-G1/OUT-G2
 * with stock rows 9201/9202, OUT-G3 with stock only on a disabled location, check platform OUT-CP, the admin's pick area
 * and outer-check right.
 */
class OutboundJobsTest extends WmsTestSupport {

    private static JSONObject line(String good, String batch, long qty, String extend2) {
        return new JSONObject().fluentPut("goodNo", good).fluentPut("batchNo", batch).fluentPut("qty", qty)
                .fluentPut("consignorId", 9201).fluentPut("extend1", "F1").fluentPut("extend2", extend2);
    }

    private String issue(long qty1, long qty2) throws Exception {
        return issue(line("OUT-G1", "OUT-B1", qty1, "E1"), line("OUT-G2", "OUT-B2", qty2, "E2"));
    }

    private String issue(JSONObject... lines) throws Exception {
        String no = "CKT" + System.nanoTime();
        JSONObject s = new JSONObject().fluentPut("orderNo", no).fluentPut("consignorId", 9201).fluentPut("deptId", 9201)
                .fluentPut("companyId", 9201).fluentPut("userBuyer", "admin").fluentPut("orderType", "1");
        JSONArray d = new JSONArray();
        Collections.addAll(d, (Object[]) lines);
        JSONObject r = postJson("/wms/outOrder/s/issue", new JSONObject().fluentPut("businInOrderS", s).fluentPut("businOutOrderDList", d));
        return r.getIntValue("code") == 200 ? no : r.getString("msg");
    }

    private BigDecimal qty(long stockId) throws Exception {
        return getJson("/wms/stockLot/" + stockId).getJSONObject("data").getBigDecimal("quantity");
    }

    private BigDecimal held(long stockId) throws Exception {
        return getJson("/wms/stockLot/" + stockId).getJSONObject("data").getBigDecimal("onlockOutQuantity");
    }

    private JSONObject order(String no) throws Exception {
        return getJson("/wms/outOrder/s/getInfoSByOrderNo/" + no).getJSONObject("data");
    }

    /** creates an order and gives it to picking: wave, then wave distribution (stock found and held) */
    private String issueAndDistribute(long qty1, long qty2) throws Exception {
        return distribute(issue(qty1, qty2));
    }

    private String distribute(String no) throws Exception {
        assertEquals(200, postJson("/wms/outOrder/s/waveSetGroup", Collections.singletonList(order(no).getLong("id"))).getIntValue("code"));
        String wave = getJson("/wms/outOrder/s/waveOrderList").getJSONArray("rows").stream().map(w -> (JSONObject) w)
                .filter(w -> w.toJSONString().contains(no)).findFirst().get().getString("waveCode");
        assertEquals(200, postJson("/wms/outOrder/s/waveDistribution/" + wave, "{}").getIntValue("code"));
        return no;
    }

    /** web piece-and-case picking: claim the order's tasks, confirm (one id confirms every line of its order) */
    private String webPick(String no) throws Exception {
        JSONArray tasks = postJson("/wms/outPick/d/pickCasePieceTaskV2", new JSONObject().fluentPut("userId", 1).fluentPut("pickOrderId", no)).getJSONArray("data");
        assertEquals(200, postJson("/wms/outPick/d/pickCasePieceTaskConfirm", "[{\"id\":" + tasks.getJSONObject(0).getLong("id") + "}]").getIntValue("code"));
        return no;
    }

    /** goods (10 a case on the goods, no package row), its batch RB+u and pallet RT+u, made through the program's routes */
    private JSONObject routeGoods(String u) throws Exception {
        ok(postJson("/wms/goods/add", new JSONObject().fluentPut("goodNum", "R" + u).fluentPut("goodName", "路由商品" + u).fluentPut("consignorId", 9201)
                .fluentPut("storageClassify", "1").fluentPut("abcClassify", "A").fluentPut("unit", "盒").fluentPut("packageQty", 10).fluentPut("volume", 1)));
        JSONObject goods = find(getJson("/wms/goods/list?goodNum=R" + u).getJSONArray("rows"), "goodNum", "R" + u);
        ok(postJson("/wms/batch/add", new JSONObject().fluentPut("goodId", goods.getLong("id")).fluentPut("consignorId", 9201).fluentPut("batchNo", "RB" + u)));
        long batchId = find(getJson("/wms/batch/list?batchNo=RB" + u).getJSONArray("rows"), "batchNo", "RB" + u).getLongValue("id");
        ok(postJson("/wms/container/saveOrUpdateBaseContainers", "[{\"containerCode\":\"RT" + u + "\",\"containerName\":\"托盘\",\"containerType\":\"0\",\"status\":\"1\"}]"));
        long containerId = find(getJson("/wms/container/queryBaseContainerList?containerCode=RT" + u).getJSONArray("rows"), "containerCode", "RT" + u).getLongValue("id");
        return goods.fluentPut("batchId", batchId).fluentPut("containerId", containerId);
    }

    /** stock of route-made goods added through the route on a location; returns its id */
    private long routeStock(JSONObject goods, long locationId, long qty) throws Exception {
        ok(postJson("/wms/stockLot/add", new JSONObject().fluentPut("consignorId", 9201).fluentPut("locationId", locationId).fluentPut("goodId", goods.getLong("id"))
                .fluentPut("batchId", goods.getLong("batchId")).fluentPut("containerId", goods.getLong("containerId")).fluentPut("quantity", qty).fluentPut("status", "1").fluentPut("branchId", 1)));
        return getJson("/wms/stockLot/list?goodId=" + goods.getLong("id") + "&locationId=" + locationId).getJSONArray("rows").getJSONObject(0).getLongValue("id");
    }

    /** the goods' stock over all its locations */
    private BigDecimal total(long goodId) throws Exception {
        return getJson("/wms/stockLot/list?goodId=" + goodId).getJSONArray("rows").stream().map(r -> ((JSONObject) r).getBigDecimal("quantity")).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    private JSONObject review(String no) throws Exception {
        return postJson("/wms/inner/check/getTask", new JSONObject().fluentPut("orderNo", no).fluentPut("checkCode", "OUT-CP"));
    }

    @Test
    void orderIsCreatedAndOverStockRefused() throws Exception {
        String no = issue(3, 2);
        JSONArray lines = getJson("/wms/outOrder/s/getListByOrderNo/" + no).getJSONArray("rows");
        assertEquals(2, lines.size());
        assertTrue(issue(100000, 1).contains("出库数量大于可出库数量"));
    }

    @Test
    void orderIsPickedCheckedAndShipped() throws Exception {
        BigDecimal q1 = qty(9201), q2 = qty(9202);
        String no = issueAndDistribute(3, 2);
        assertEquals(0, q1.compareTo(qty(9201)));
        assertTrue(getJson("/wms/outPick/d/getListByOrderNo/" + no).getJSONArray("data").size() >= 2);
        // the PDA claims and confirms each pick task of the order
        for (int i = 0; i < 2; i++) {
            JSONObject task = getJson("/wms/pick/pda/getContainerOrOrderNo?containerCodeRoOrderNo=" + no).getJSONObject("data");
            JSONObject confirm = new JSONObject().fluentPut("id", task.getLong("id"))
                    .fluentPut("pickCaseQty", task.getBigDecimal("caseQty")).fluentPut("pickPieceQty", task.getBigDecimal("pieceQty")).fluentPut("pickQty", task.getBigDecimal("qty"));
            assertEquals(200, postJson("/wms/pick/pda/pdaPickContainerOrOrderNoTaskConfirm", confirm).getIntValue("code"));
        }
        assertEquals("当前" + no + "没有任务", getJson("/wms/pick/pda/getContainerOrOrderNo?containerCodeRoOrderNo=" + no).getString("msg"));
        // outer check of each barcode claims it, confirms it and takes the stock out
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
    void stockAddedThroughTheRouteIsHeldAndRedOnThePda() throws Exception {
        // goods, batch, pallet and stock made through the program's routes, on seeded location OUT-L-02
        String u = String.valueOf(System.nanoTime());
        JSONObject goods = routeGoods(u);
        long stockId = routeStock(goods, 9202, 20);
        // the wave finds that stock and holds the order's 5 on it
        String no = distribute(issue(line(goods.getString("goodNo"), "RB" + u, 5, "E1")));
        assertEquals(0, new BigDecimal(5).compareTo(held(stockId)));
        // the PDA claims the pick task and reds 2 of its 5: the order line carries them, the stock holds 3
        long task = getJson("/wms/pick/pda/getContainerOrOrderNo?containerCodeRoOrderNo=" + no).getJSONObject("data").getLongValue("id");
        ok(postJson("/wms/pick/pda/pdaPickTaskRed", new JSONObject().fluentPut("id", task).fluentPut("qty", 3)));
        assertEquals(0, new BigDecimal(2).compareTo(getJson("/wms/outOrder/s/getListByOrderNo/" + no).getJSONArray("rows").getJSONObject(0).getBigDecimal("redQty")));
        assertEquals(0, new BigDecimal(3).compareTo(held(stockId)));
        // the PDA confirms the task, which closes it
        ok(postJson("/wms/pick/pda/pdaPickContainerOrOrderNoTaskConfirm", new JSONObject().fluentPut("id", task)
                .fluentPut("pickCaseQty", 0).fluentPut("pickPieceQty", 5).fluentPut("pickQty", 5)));
    }

    @Test
    void innerReviewTakesPickedStockOut() throws Exception {
        BigDecimal q1 = qty(9201), q2 = qty(9202), held1 = held(9201);
        String no = webPick(issueAndDistribute(3, 2));
        // the picked lines are found by the pallet they were picked from (OUT-G1's stock stands on OUT-T1)
        JSONObject byPallet = new JSONObject().fluentPut("containerCode", "OUT-T1");
        assertTrue(postJson("/wms/inner/check/viewCheckPickTask", byPallet).getJSONArray("data").toJSONString().contains(no));
        JSONArray lines = review(no).getJSONArray("data");
        JSONArray confirm = new JSONArray();
        for (Object o : lines) {
            confirm.add(new JSONObject().fluentPut("id", ((JSONObject) o).getLong("id")).fluentPut("checkQty", ((JSONObject) o).getBigDecimal("pickQty")));
        }
        assertEquals(2, confirm.size());
        JSONObject task = postJson("/wms/inner/check/getInnerCheckPickTask", byPallet.fluentPut("pickCode", "OUT-CP").fluentPut("userId", 1));
        assertTrue(task.toJSONString().contains(no), task.toJSONString());
        // the 3 of OUT-G1 go into two boxes: its line is split 2 + 1 and both parts are confirmed
        long g1 = find(lines, "goodId", 9201).getLong("id");
        String split = "[{\"id\":" + g1 + ",\"pickQty\":2,\"checkQty\":2},{\"id\":0,\"pickQty\":1,\"checkQty\":1}]";
        for (Object o : ok(postJson("/wms/inner/check/splitPackage", split)).getJSONArray("data")) {
            if (((JSONObject) o).getLong("id") != g1) {
                confirm.add(new JSONObject().fluentPut("id", ((JSONObject) o).getLong("id")).fluentPut("checkQty", 1));
            }
        }
        find(confirm, "id", g1).put("checkQty", 2);
        assertEquals("复核成功", postJson("/wms/inner/check/checkPickConfirm", confirm).getString("msg"));
        assertEquals(0, q2.subtract(new BigDecimal(2)).compareTo(qty(9202)));
        assertEquals(0, q1.subtract(new BigDecimal(3)).compareTo(qty(9201)));
        assertEquals(0, held1.compareTo(held(9201)));
        assertEquals("7", order(no).getString("orderStatus"));
    }

    @Test
    void cancelGivesHeldStockBack() throws Exception {
        BigDecimal held1 = held(9201), held2 = held(9202), total1 = total(9201);
        String no = webPick(issueAndDistribute(3, 2));
        assertEquals(0, held1.add(new BigDecimal(3)).compareTo(held(9201)));
        // OMS asks for the order's status, which marks an order not yet reviewed as cancelled
        JSONObject oms = call(get("/interface/wmsOrderStatus/" + no).header("Authorization", "melrelia-interface-token"), null, false);
        assertEquals("1", oms.getJSONObject("data").getString("isCancel"));
        // the review of a cancelled order releases what it held and makes return-to-shelf rows
        assertEquals("该订单已被取消", review(no).getString("msg"));
        assertEquals(0, held1.compareTo(held(9201)));
        assertEquals(0, held2.compareTo(held(9202)));
        JSONArray cancelled = getJson("/businOutCancelOrder/list/" + no).getJSONArray("data");
        assertEquals(2, cancelled.size());
        // the cancel rows keep the storage of their pick lines: the goods' own location is offered and taken back
        long cancelId = find(cancelled, "goodNo", "OUT-G1").getLongValue("id");
        JSONObject offered = postJson("/businOutCancelOrder/chooseLocation", new JSONObject().fluentPut("id", cancelId).fluentPut("mode", "tptp").fluentPut("pageNum", 1).fluentPut("pageSize", 10));
        assertTrue(offered.getJSONArray("rows").toJSONString().contains("OUT-L-01"), offered.toJSONString());
        assertEquals(200, postJson("/businOutCancelOrder/returnToShelf", "[{\"id\":" + cancelId + ",\"actualLocationId\":9201,\"planeQty\":3}]").getIntValue("code"));
        // the goods taken off their location at cancel are back on the shelf: its stock is what it was
        assertEquals(0, total1.compareTo(total(9201)));
    }

    @Test
    void stockThatCannotBeAllocatedMakesAnException() throws Exception {
        // OUT-G3's only stock stands on a disabled location: the order passes issue and wave, allocation fails
        String no = distribute(issue(line("OUT-G3", "OUT-B3", 1, "E3")));
        assertEquals("2", order(no).getString("orderStatus"));
        assertTrue(getJson("/wms/exception/exceptionOutStockList").getJSONArray("rows").toJSONString().contains(no));
        assertEquals(1, getJson("/wms/exception/exceptionMsgByOrderNo?orderNo=" + no).getIntValue("total"));
        assertEquals(200, postJson("/wms/exception/restore", new JSONObject().fluentPut("orderNo", no)).getIntValue("code"));
        assertEquals("0", order(no).getString("orderStatus"));
        assertEquals(0, getJson("/wms/exception/exceptionMsgByOrderNo?orderNo=" + no).getIntValue("total"));
        // the same for goods made by /wms/goods/add (package qty on the goods): 1 case claimed by hand on usable stock is held
        String u = String.valueOf(System.nanoTime());
        JSONObject goods = routeGoods(u);
        routeStock(goods, 9204, 20);
        no = distribute(issue(line(goods.getString("goodNo"), "RB" + u, 20, "E3")));
        long stockId = routeStock(goods, 9202, 20);
        long lineId = getJson("/wms/outOrder/s/getListByOrderNo/" + no).getJSONArray("rows").getJSONObject(0).getLongValue("id");
        ok(postJson("/wms/exception/confirmClaimStock", new JSONObject().fluentPut("id", lineId).fluentPut("claimStockDetailBos",
                Collections.singletonList(new JSONObject().fluentPut("locationId", 9202).fluentPut("claimCaseQty", 1).fluentPut("claimPieceQty", 0)))));
        assertEquals(0, BigDecimal.TEN.compareTo(held(stockId)));
        // the claimed case and a red of the other 10 cover the line: the order leaves the exception with a pick task on the claimed location
        ok(postJson("/wms/exception/stockReissue", new JSONObject().fluentPut("orderNo", no).fluentPut("businOutStockReissueBoList",
                Collections.singletonList(new JSONObject().fluentPut("id", lineId).fluentPut("redQty", 10).fluentPut("reason", "缺货")))));
        assertEquals("3", order(no).getString("orderStatus"));
        JSONObject task = getJson("/wms/outPick/d/getListByOrderNo/" + no).getJSONArray("data").getJSONObject(0);
        assertEquals(9202, task.getLongValue("locationId"));
        assertEquals(0, BigDecimal.TEN.compareTo(task.getBigDecimal("qty")));
    }

    /** one wave of several orders: waveSetGroup, then wave distribution */
    private void distributeTogether(String... nos) throws Exception {
        JSONArray ids = new JSONArray();
        for (String no : nos) {
            ids.add(order(no).getLong("id"));
        }
        assertEquals(200, postJson("/wms/outOrder/s/waveSetGroup", ids).getIntValue("code"));
        String wave = getJson("/wms/outOrder/s/waveOrderList").getJSONArray("rows").stream().map(w -> (JSONObject) w)
                .filter(w -> w.toJSONString().contains(nos[0])).findFirst().get().getString("waveCode");
        assertEquals(200, postJson("/wms/outOrder/s/waveDistribution/" + wave, "{}").getIntValue("code"));
    }

    @Test
    void waveOfOrdersSharingGoodsHoldsEachLineOnce() throws Exception {
        BigDecimal held1 = held(9201), held2 = held(9202);
        distributeTogether(issue(3, 2), issue(line("OUT-G1", "OUT-B1", 1, "E1")));
        assertEquals(0, held1.add(new BigDecimal(4)).compareTo(held(9201)));
        assertEquals(0, held2.add(new BigDecimal(2)).compareTo(held(9202)));
    }

    @Test
    void waveHoldsAutomatedStorageLinesOnceAndTheLinesAfterThem() throws Exception {
        // goods standing free (container 0) on the 立体库 location OUT-LTK, in two orders of one wave; the first also has OUT-G1
        String u = String.valueOf(System.nanoTime());
        JSONObject goods = routeGoods(u);
        ok(postJson("/wms/stockLot/add", new JSONObject().fluentPut("consignorId", 9201).fluentPut("locationId", 9203).fluentPut("goodId", goods.getLong("id"))
                .fluentPut("batchId", goods.getLong("batchId")).fluentPut("containerId", 0).fluentPut("quantity", 20).fluentPut("status", "1").fluentPut("branchId", 1)));
        long ltk = getJson("/wms/stockLot/list?goodId=" + goods.getLong("id") + "&locationId=9203").getJSONArray("rows").getJSONObject(0).getLongValue("id");
        BigDecimal held1 = held(9201);
        distributeTogether(issue(line(goods.getString("goodNo"), "RB" + u, 5, "E1"), line("OUT-G1", "OUT-B1", 3, "E2")),
                issue(line(goods.getString("goodNo"), "RB" + u, 4, "E1")));
        assertEquals(0, new BigDecimal(9).compareTo(held(ltk)));
        assertEquals(0, held1.add(new BigDecimal(3)).compareTo(held(9201)));
    }

    @Test
    void checkBelowPickTakesOutOnlyTheCheckedStock() throws Exception {
        BigDecimal q1 = qty(9201), held1 = held(9201);
        String no = webPick(issueAndDistribute(3, 2));
        // the desk counts 2 of OUT-G1's 3 picked and all of OUT-G2
        JSONArray confirm = new JSONArray();
        for (Object o : review(no).getJSONArray("data")) {
            JSONObject l = (JSONObject) o;
            confirm.add(new JSONObject().fluentPut("id", l.getLong("id")).fluentPut("checkQty", l.getLongValue("goodId") == 9201 ? BigDecimal.valueOf(2) : l.getBigDecimal("pickQty")));
        }
        assertEquals("复核成功", postJson("/wms/inner/check/checkPickConfirm", confirm).getString("msg"));
        // only the 2 checked leave OUT-G1's stock; its hold is released in full
        assertEquals(0, q1.subtract(new BigDecimal(2)).compareTo(qty(9201)));
        assertEquals(0, held1.compareTo(held(9201)));
    }

    @Test
    void wcsReportOfLessThanACaseMakesTheBarcodeToCheck() throws Exception {
        // goods of 10 a case on a pallet in the 立体库; WCS reports 5 of an order line taken out: a pick line of 0 cases
        String u = String.valueOf(System.nanoTime());
        JSONObject goods = routeGoods(u);
        routeStock(goods, 9203, 20);
        String no = issue(line(goods.getString("goodNo"), "RB" + u, 5, "E1"));
        String lineId = getJson("/wms/outOrder/s/getListByOrderNo/" + no).getJSONArray("rows").getJSONObject(0).getString("lineId");
        JSONObject report = new JSONObject().fluentPut("orderNo", no).fluentPut("lineId", lineId).fluentPut("goodNo", goods.getString("goodNo"))
                .fluentPut("batchNo", "RB" + u).fluentPut("quantity", 5).fluentPut("upperContainerNo", "RT" + u).fluentPut("outTaskId", "W" + u);
        ok(call(post("/wcscallback/outStorageReport"), report.toJSONString(), false));
        // its barcode waits for the outer check
        assertTrue(postJson("/wms/barcode/getOutCheckTask", "{}").getJSONArray("data").toJSONString().contains(no));
    }
}
