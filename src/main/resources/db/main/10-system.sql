-- 系统表: users, roles, permissions, branches, consignors, dictionaries, parameters, message log.
-- Runs at every start: tables only when missing, seed rows only when their key is free.

CREATE TABLE IF NOT EXISTS base_branch (
  id bigint NOT NULL AUTO_INCREMENT PRIMARY KEY,
  branch_code varchar(64) NOT NULL COMMENT '仓库编码',
  branch_name varchar(255) NULL COMMENT '仓库名称',
  UNIQUE KEY uk_base_branch_code (branch_code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='仓库';

CREATE TABLE IF NOT EXISTS base_consignor (
  id bigint NOT NULL AUTO_INCREMENT PRIMARY KEY,
  consignor_code varchar(255) NULL COMMENT '货主编码',
  consignor_num varchar(255) NULL COMMENT '货主编号',
  consignor_name varchar(255) NULL COMMENT '货主名称',
  mnemonic varchar(255) NULL COMMENT '助记码',
  consignor_type varchar(255) NULL COMMENT '货主类型',
  address varchar(255) NULL COMMENT '地址',
  consignor_user varchar(255) NULL COMMENT '联系人',
  consignor_tel varchar(255) NULL COMMENT '电话',
  remark varchar(255) NULL COMMENT '备注',
  isuse varchar(255) NOT NULL DEFAULT '1' COMMENT '是否有效，0：无效，1：有效',
  is_del varchar(255) NOT NULL DEFAULT '0' COMMENT '删除标志，0：正常，1：删除',
  branch_id bigint NULL COMMENT '仓库ID',
  create_by varchar(255) NULL,
  create_time datetime NULL,
  update_by varchar(255) NULL,
  update_time datetime NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='货主';

CREATE TABLE IF NOT EXISTS sys_user (
  user_id bigint NOT NULL AUTO_INCREMENT PRIMARY KEY COMMENT '用户ID; user 1 is the administrator',
  user_name varchar(64) NOT NULL COMMENT '用户账号',
  nick_name varchar(64) NULL COMMENT '用户昵称',
  mnemonic varchar(64) NULL COMMENT '助记码 (sent to the ERP as the store keeper)',
  password varchar(100) NOT NULL COMMENT '密码 (BCrypt)',
  status char(1) NOT NULL DEFAULT '0' COMMENT '0正常 1停用',
  del_flag char(1) NOT NULL DEFAULT '0' COMMENT '0存在 2删除',
  KEY idx_sys_user_name (user_name)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='用户 (user 1 is the administrator)';

CREATE TABLE IF NOT EXISTS sys_user_branch (
  user_id bigint NOT NULL,
  branch_id bigint NOT NULL,
  PRIMARY KEY (user_id, branch_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='用户可进入的仓库';

CREATE TABLE IF NOT EXISTS sys_role (
  role_id bigint NOT NULL AUTO_INCREMENT PRIMARY KEY COMMENT '角色ID',
  role_name varchar(64) NOT NULL COMMENT '角色名称',
  status char(1) NOT NULL DEFAULT '0' COMMENT '0正常 1停用',
  del_flag char(1) NOT NULL DEFAULT '0' COMMENT '0存在 2删除'
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='角色';

CREATE TABLE IF NOT EXISTS sys_user_role (
  user_id bigint NOT NULL,
  role_id bigint NOT NULL,
  PRIMARY KEY (user_id, role_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='用户和角色关联';

CREATE TABLE IF NOT EXISTS sys_menu (
  menu_id bigint NOT NULL AUTO_INCREMENT PRIMARY KEY COMMENT '菜单ID',
  menu_name varchar(64) NOT NULL COMMENT '菜单名称',
  perms varchar(255) NULL COMMENT '权限标识, e.g. wms:goods:list (comma separated)'
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='菜单权限';

CREATE TABLE IF NOT EXISTS sys_role_menu (
  role_id bigint NOT NULL,
  menu_id bigint NOT NULL,
  PRIMARY KEY (role_id, menu_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='角色和菜单关联';

CREATE TABLE IF NOT EXISTS sys_role_consignor (
  role_id bigint NOT NULL,
  consignor_id bigint NOT NULL,
  PRIMARY KEY (role_id, consignor_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='角色和货主关联';

CREATE TABLE IF NOT EXISTS sys_dept (
  dept_id bigint NOT NULL AUTO_INCREMENT PRIMARY KEY COMMENT '部门ID',
  dept_code varchar(64) NULL COMMENT '部门编码',
  dept_name varchar(255) NULL COMMENT '部门名称',
  status char(1) NULL COMMENT '部门状态',
  del_flag char(1) NOT NULL DEFAULT '0' COMMENT '0存在 2删除',
  branch_id bigint NULL COMMENT '仓库ID',
  create_time datetime NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='部门';

CREATE TABLE IF NOT EXISTS sys_dict_type (
  dict_id bigint NOT NULL AUTO_INCREMENT PRIMARY KEY,
  dict_name varchar(100) NULL,
  dict_type varchar(100) NOT NULL,
  status char(1) NOT NULL DEFAULT '0' COMMENT '0正常 1停用',
  UNIQUE KEY uk_sys_dict_type (dict_type)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='字典类型';

CREATE TABLE IF NOT EXISTS sys_dict_data (
  dict_code bigint NOT NULL AUTO_INCREMENT PRIMARY KEY COMMENT '字典编码',
  dict_sort bigint NOT NULL DEFAULT 0 COMMENT '字典排序',
  dict_label varchar(100) NULL COMMENT '字典标签',
  dict_value varchar(100) NULL COMMENT '字典键值',
  dict_type varchar(100) NULL COMMENT '字典类型',
  css_class varchar(100) NULL COMMENT '样式属性',
  status char(1) NOT NULL DEFAULT '0' COMMENT '0正常 1停用',
  branch_id bigint NULL COMMENT 'NULL: every branch',
  KEY idx_sys_dict_data_type (dict_type)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='字典数据';

CREATE TABLE IF NOT EXISTS sys_parameter (
  parameter_id bigint NOT NULL AUTO_INCREMENT PRIMARY KEY,
  parameter_name varchar(100) NULL,
  parameter_key varchar(100) NOT NULL,
  parameter_value varchar(500) NULL,
  remark varchar(500) NULL,
  UNIQUE KEY uk_sys_parameter_key (parameter_key)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='系统参数';

CREATE TABLE IF NOT EXISTS sys_message_log (
  log_id bigint NOT NULL AUTO_INCREMENT PRIMARY KEY,
  name varchar(255) NULL,
  invoke_target varchar(500) NULL,
  message longtext NULL,
  status varchar(64) NULL,
  exception_info longtext NULL,
  create_time datetime NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='消息推送日志';

-- 登录所需的最少数据: branch 1, and the administrator admin / admin123 (BCrypt) in branch 1
INSERT IGNORE INTO base_branch (id, branch_code, branch_name) VALUES (1, 'WH01', '默认仓库');
INSERT IGNORE INTO sys_user (user_id, user_name, nick_name, mnemonic, password, status, del_flag)
VALUES (1, 'admin', '管理员', 'admin', '$2a$10$4NVJeNvEyAMhWA0F.sCFqObTmme.ChnJvWxqVRAskioooFsjYL9.2', '0', '0');
INSERT IGNORE INTO sys_user_branch (user_id, branch_id) VALUES (1, 1);
