-- 库存种子: one consignor, a storage with a whole-case area (taskmode 1) that replenishes a
-- piece area (taskmode 0), five locations, two goods with a pick-location lower limit, batches,
-- containers and stock on hand. Fixed ids 9101-9105, branch 1. Idempotent: INSERT IGNORE.
-- Location 9105 is a 立体库 (LTK, storage type 4) location: stock stands there only as WCS reports it, so its
-- stock row 9105 is seeded here.

INSERT IGNORE INTO base_consignor (id, consignor_code, consignor_name, branch_id) VALUES
  (9101, 'STK-C', '库存货主', 1);

INSERT IGNORE INTO base_storage (id, storage_code, storage_name, storage_type, branch_id) VALUES
  (9101, 'STK-S', '库存库别', '0', 1);

INSERT IGNORE INTO base_area (id, storage_id, area_code, area_name, pickmode, taskmode, branch_id) VALUES
  (9101, 9101, 'STK-W', '整件存储区', '0', '1', 1),
  (9102, 9101, 'STK-P', '零货拣货区', '0', '0', 1);

INSERT IGNORE INTO base_area_replenish_rule (id, area_start_id, area_end_id, number, branch_id) VALUES
  (9101, 9101, 9102, 1, 1);

INSERT IGNORE INTO base_location (id, area_id, storage_type, location_code, location_name, tunnel, type, logic_id,
    isuse, skunum, capacity, volume, branch_id) VALUES
  (9101, 9101, 2, 'STK-W-01', 'STK-W-01', '1', '1', 'STKW', '1', 9, 100000, 100000, 1),
  (9102, 9101, 2, 'STK-W-02', 'STK-W-02', '1', '1', 'STKW', '1', 9, 100000, 100000, 1),
  (9103, 9102, 1, 'STK-P-01', 'STK-P-01', '2', '0', 'STKP', '1', 9, 100000, 100000, 1),
  (9104, 9102, 1, 'STK-P-02', 'STK-P-02', '2', '0', 'STKP', '1', 9, 100000, 100000, 1),
  (9105, 9101, 4, 'STK-LTK-01', 'STK-LTK-01', '3', '1', 'STKW', '1', 9, 100000, 100000, 1);

INSERT IGNORE INTO base_goods (id, good_no, good_num, good_name, unit, package_qty, volume, storage_classify,
    abc_classify, isuse, consignor_id, branch_id) VALUES
  (9101, 'STK-G1', 'STK-G1', '库存商品一', '盒', 10, 1, '0', 'A', '1', 9101, 1),
  (9102, 'STK-G2', 'STK-G2', '库存商品二', '盒', 10, 1, '0', 'A', '1', 9101, 1);

INSERT IGNORE INTO base_good_logic_d (id, good_id, storage_id, logic_id, limit_min, limit_max, consignor_id, branch_id) VALUES
  (9101, 9101, '9101', 'STKP', 50, 100, '9101', 1),
  (9102, 9102, '9101', 'STKP', 50, 100, '9101', 1);

INSERT IGNORE INTO sys_batch (id, good_id, consignor_id, batch_no, production_date, expired_date, branch_id) VALUES
  (9101, 9101, 9101, 'STK-B1', '2024-01-01', '2030-01-01', 1),
  (9102, 9102, 9101, 'STK-B2', '2024-01-01', '2030-01-01', 1);

INSERT IGNORE INTO base_container (id, container_code, container_name, container_type, status, branch_id) VALUES
  (9101, 'STK-CT1', 'STK-CT1', '0', '1', 1),
  (9102, 'STK-CT2', 'STK-CT2', '0', '1', 1),
  (9103, 'STK-CT3', 'STK-CT3', '0', '1', 1),
  (9104, 'STK-CT4', 'STK-CT4', '0', '1', 1),
  (9105, 'STK-CT5', 'STK-CT5', '0', '1', 1);

INSERT IGNORE INTO stock_lot (id, consignor_id, location_id, good_id, batch_id, quantity, onlock_in_quantity,
    onlock_out_quantity, onlock_replenish_quantity, status, container_id, branch_id, is_lock, create_time, update_time) VALUES
  (9101, 9101, 9101, 9101, 9101, 1000, 0, 0, 0, '1', 9101, 1, '0', now(), now()),
  (9102, 9101, 9101, 9102, 9102, 1000, 0, 0, 0, '1', 9102, 1, '0', now(), now()),
  (9103, 9101, 9103, 9101, 9101, 5, 0, 0, 0, '1', 9103, 1, '0', now(), now()),
  (9104, 9101, 9103, 9102, 9102, 8, 0, 0, 0, '1', 9104, 1, '0', now(), now()),
  (9105, 9101, 9105, 9102, 9102, 7, 0, 0, 0, '1', 9105, 1, '0', now(), now());

-- 补货拣货: admin may claim whole-case tasks in the storage area
INSERT IGNORE INTO busin_pick (id, user_id, area_id, task_type, task_pick_type, order_num, branch_id, is_del) VALUES
  (9101, 1, 9101, '1', '0', 1, 1, '0');
