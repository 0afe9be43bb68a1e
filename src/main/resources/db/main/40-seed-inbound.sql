-- 入库种子: the system parameter the location recommendation of receiving, acceptance and
-- put-away reads (整零阈值: below it a line counts as loose pieces). Idempotent.

INSERT IGNORE INTO sys_parameter (parameter_name, parameter_key, parameter_value) VALUES
  ('整零阈值', 'instock_num', '10');
