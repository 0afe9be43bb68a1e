-- 出库主数据与库存: consignor, customer, dept, a storage with one piece-and-case area (taskmode 2),
-- two locations (and one empty 立体库 location: wave distribution splits stock by the LTK location list
-- and fails on an empty list), two goods (整零同存, 10 per case) with a batch each, stock on hand, a check platform,
-- a free box, the pallets the stock stands on (stock is taken out by container), and the admin's pick area and outer-check right. Fixed ids 9201-9202, branch 1.
INSERT IGNORE INTO base_consignor (id, consignor_code, consignor_name, isuse, is_del, branch_id) VALUES
  (9201, 'OUT-C', '出库货主', '1', '0', 1);
INSERT IGNORE INTO base_company (id, company_no, company_name, consignor_id, branch_id, is_del) VALUES
  (9201, 'OUT-K', '出库客户', 9201, 1, '0');
INSERT IGNORE INTO sys_dept (dept_id, dept_code, dept_name, status, del_flag, branch_id) VALUES
  (9201, 'OUT-D', '出库部门', '0', '0', 1);
INSERT IGNORE INTO base_storage (id, storage_code, storage_name, storage_type, branch_id, is_del) VALUES
  (9201, 'OUT-S', '出库库别', '0', 1, '0');
INSERT IGNORE INTO base_area (id, storage_id, area_code, area_name, pickmode, taskmode, branch_id, is_del) VALUES
  (9201, 9201, 'OUT-A', '整散合一区', '0', '2', 1, '0');
INSERT IGNORE INTO base_location (id, area_id, storage_type, location_code, location_name, tunnel, route, type,
    isuse, skunum, capacity, volume, storage_classify, branch_id, is_del) VALUES
  (9201, 9201, 1, 'OUT-L-01', 'OUT-L-01', '9', '1', '0', '1', 9, 100000, 100000, '1', 1, '0'),
  (9202, 9201, 1, 'OUT-L-02', 'OUT-L-02', '9', '2', '0', '1', 9, 100000, 100000, '1', 1, '0'),
  (9203, 9201, 4, 'OUT-LTK', 'OUT-LTK', '8', '3', '0', '1', 9, 100000, 100000, NULL, 1, '0');
INSERT IGNORE INTO base_goods (id, good_no, good_num, good_name, unit, package_qty, volume, storage_classify,
    isuse, consignor_id, branch_id, is_del) VALUES
  (9201, 'OUT-G1', 'OUT-G1', '出库商品一', '盒', 10, 1, '1', '1', 9201, 1, '0'),
  (9202, 'OUT-G2', 'OUT-G2', '出库商品二', '盒', 10, 1, '1', '1', 9201, 1, '0');
-- return to shelf: OUT-G1's logic area in the storage (its 整散合一 locations are offered for same goods and batch)
INSERT IGNORE INTO base_good_logic_d (id, good_id, storage_id, logic_id, consignor_id, branch_id, is_del) VALUES
  (9201, 9201, '9201', '1', '9201', 1, '0');
INSERT IGNORE INTO sys_batch (id, good_id, consignor_id, batch_no, production_date, expired_date, branch_id) VALUES
  (9201, 9201, 9201, 'OUT-B1', '2026-01-01', '2028-01-01', 1),
  (9202, 9202, 9201, 'OUT-B2', '2026-01-01', '2028-01-01', 1);
INSERT IGNORE INTO stock_lot (id, consignor_id, location_id, good_id, batch_id, quantity, onlock_in_quantity,
    onlock_out_quantity, onlock_replenish_quantity, status, container_id, is_lock, branch_id, create_time) VALUES
  (9201, 9201, 9201, 9201, 9201, 1000, 0, 0, 0, '0', 9202, '0', 1, '2026-01-02'),
  (9202, 9201, 9202, 9202, 9202, 1000, 0, 0, 0, '0', 9203, '0', 1, '2026-01-02');
INSERT IGNORE INTO base_check_platform (id, check_code, check_name, check_type, isuse, consignor_id, branch_id, is_del) VALUES
  (9201, 'OUT-CP', '出库复核台', '0', '1', 9201, 1, '0');
INSERT IGNORE INTO base_container (id, container_code, container_name, container_type, status, branch_id, is_del) VALUES
  (9201, 'OUT-BOX', '出库周转箱', '1', '0', 1, '0'),
  (9202, 'OUT-T1', '出库托盘一', '0', '1', 1, '0'),
  (9203, 'OUT-T2', '出库托盘二', '0', '1', 1, '0');
INSERT IGNORE INTO busin_pick (id, user_id, area_id, task_type, task_pick_type, order_num, branch_id, is_del) VALUES
  (9201, 1, 9201, '2', '0', 1, 1, '0');
INSERT IGNORE INTO busin_review (id, user_id, review_type, branch_id, is_del) VALUES
  (9201, 1, '1', 1, '0');

-- goods OUT-G3 whose only stock stands on a disabled location (isuse 0): the order is taken and waved,
-- but no stock can be allocated, so wave distribution records a stock exception for the order.
INSERT IGNORE INTO base_location (id, area_id, storage_type, location_code, location_name, tunnel, route, type,
    isuse, skunum, capacity, volume, branch_id, is_del) VALUES
  (9204, 9201, 1, 'OUT-L-OFF', 'OUT-L-OFF', '9', '4', '0', '0', 9, 100000, 100000, 1, '0');
INSERT IGNORE INTO base_goods (id, good_no, good_num, good_name, unit, package_qty, volume, storage_classify,
    isuse, consignor_id, branch_id, is_del) VALUES
  (9203, 'OUT-G3', 'OUT-G3', '出库商品三', '盒', 10, 1, '1', '1', 9201, 1, '0');
INSERT IGNORE INTO sys_batch (id, good_id, consignor_id, batch_no, production_date, expired_date, branch_id) VALUES
  (9203, 9203, 9201, 'OUT-B3', '2026-01-01', '2028-01-01', 1);
INSERT IGNORE INTO stock_lot (id, consignor_id, location_id, good_id, batch_id, quantity, onlock_in_quantity,
    onlock_out_quantity, onlock_replenish_quantity, status, container_id, is_lock, branch_id, create_time) VALUES
  (9203, 9201, 9204, 9203, 9203, 50, 0, 0, 0, '0', 0, '0', 1, '2026-01-02');
