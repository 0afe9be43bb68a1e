-- SLAVE database: tables read by the @DataSource(DataSourceType.SLAVE) mapper methods (WCS tasks, logs, locations, container info, ERP middle tables).

CREATE TABLE IF NOT EXISTS wcs_base_in_task_info (
    id bigint NOT NULL AUTO_INCREMENT PRIMARY KEY,
    task_code varchar(255),
    box_id varchar(255),
    status int,
    cancel_reason int,
    back_store_flag int,
    upper_order_no varchar(255),
    upper_order_line_id varchar(255),
    upper_container_no varchar(255),
    product_code varchar(255),
    product_num bigint,
    lotno varchar(255),
    quality_status varchar(255),
    update_time datetime
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS wcs_base_out_task_info (
    id bigint NOT NULL AUTO_INCREMENT PRIMARY KEY,
    task_code varchar(255),
    box_id varchar(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS ecs_task_log (
    id bigint NOT NULL AUTO_INCREMENT PRIMARY KEY,
    rq_time datetime COMMENT '请求时间，按 beginRqTime/endRqTime 查询'
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='ECS任务日志（WCS库，SLAVE数据源）';

CREATE TABLE IF NOT EXISTS wcs_ecs_plc_exception_message (
    id bigint NOT NULL AUTO_INCREMENT PRIMARY KEY,
    plc_name varchar(255) COMMENT 'PLC名称'
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='wms连接wcs异常警告（WCS库，SLAVE数据源）';

CREATE TABLE IF NOT EXISTS wcs_base_location (
    id bigint NOT NULL AUTO_INCREMENT PRIMARY KEY,
    location_code varchar(255) COMMENT '货位编码',
    location_status int COMMENT '货位状态'
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='WCS货位表（WCS库，SLAVE数据源）';

CREATE TABLE IF NOT EXISTS wcs_base_container_info (
    id bigint NOT NULL AUTO_INCREMENT PRIMARY KEY,
    box_id varchar(255),
    location_id bigint,
    task_id bigint,
    state int,
    product_code varchar(255),
    product_name varchar(255),
    classify varchar(255),
    specifications varchar(255),
    unit varchar(255),
    product_num bigint,
    batch_no varchar(255),
    in_storage_time datetime,
    lock_state int,
    lotno varchar(255),
    production_date datetime,
    expired_date datetime,
    create_time datetime,
    update_time datetime,
    onlock_in_quantity bigint COMMENT '托盘待入库冻结产品数量',
    onlock_out_quantity bigint COMMENT '托盘待出库冻结产品数量',
    in_out_state int COMMENT '货位出入库状态 0 空闲 1 入库中',
    start_position varchar(255) COMMENT '起点位置（空托）',
    end_position varchar(255) COMMENT '终点位置（货物）',
    priority bigint COMMENT '优先出库级别 (数字越大，优先级越大)',
    location int COMMENT '楼层'
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='托盘信息表';

CREATE TABLE IF NOT EXISTS wms_erp_in (
    id bigint NOT NULL AUTO_INCREMENT PRIMARY KEY,
    btype varchar(255),
    billno varchar(255),
    batch varchar(255),
    matno varchar(255),
    indate datetime,
    prodate datetime,
    company varchar(255),
    depart varchar(255),
    weight int,
    quant1 int,
    quant2 int,
    quant3 int,
    status varchar(255),
    action_status varchar(255),
    operator varchar(255),
    remark varchar(255),
    pname varchar(255),
    mname varchar(255),
    series varchar(255),
    pid int
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS wms_erp_out (
    id bigint NOT NULL AUTO_INCREMENT PRIMARY KEY,
    btype varchar(255) COMMENT '订单类型',
    billno varchar(255) COMMENT '订单号',
    batch varchar(255) COMMENT '批次',
    matno varchar(255) COMMENT '物料编码',
    customer varchar(255) COMMENT '客户',
    outdate datetime COMMENT '日期',
    weight int COMMENT '总量Kg',
    quant1 int COMMENT '公箱',
    quant2 int COMMENT '母箱',
    quant3 int COMMENT '栈板',
    status varchar(255) COMMENT '处理状态 0:未处理 2:处理成功 1:前置排斥 3:后置排斥 4:处理失败',
    action_status varchar(255) COMMENT '中间表处理状态 0:未处理 1:已处理 2:处理失败',
    operator varchar(255) COMMENT '操作员',
    remark varchar(255) COMMENT '备注',
    pname varchar(255) COMMENT '品名描述',
    mname varchar(255) COMMENT '物料批次描述',
    series varchar(255) COMMENT '产品系列',
    pid int COMMENT '产品价格'
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
