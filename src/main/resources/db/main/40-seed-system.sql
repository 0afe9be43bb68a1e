-- 外部系统种子: the ERP (JinDie) intake writes into the fixed branch ErpTempId.branchId = 42;
-- that branch, the admin's access to it, and its number rules (copied from branch 1). Idempotent.

INSERT IGNORE INTO base_branch (id, branch_code, branch_name) VALUES (42, 'ERP01', 'ERP仓库');
INSERT IGNORE INTO sys_user_branch (user_id, branch_id) VALUES (1, 42);

INSERT INTO sys_seq_mana (seq_name, seq_type, seq_code, seq_prefix, seq_digit, seq_date, seq_increase, seq_max, seq_current, branch_id, is_del)
SELECT b.seq_name, b.seq_type, b.seq_code, b.seq_prefix, b.seq_digit, b.seq_date, b.seq_increase, b.seq_max, 0, 42, '0'
FROM sys_seq_mana b
WHERE b.branch_id = 1 AND b.is_del = '0'
  AND NOT EXISTS (SELECT 1 FROM sys_seq_mana m WHERE m.branch_id = 42 AND m.seq_type = b.seq_type AND m.seq_code = b.seq_code AND m.is_del = '0');
