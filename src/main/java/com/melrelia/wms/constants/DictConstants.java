/*
 * Gathers string keys, as constants on a nested interface, so callers share one spelling of each
 * key rather than repeating literals. Interface fields are implicitly public static final, so
 * DictKey.is_use and the like can be read without any instance.
 */
package com.melrelia.wms.constants;

public final class DictConstants {

    /**
     * Every constant's value is exactly its own field name. Renaming a field therefore leaves its
     * value unchanged, and editing a value breaks that match. Any value that is changed must still
     * equal the stored key it looks up, or lookups by that key find nothing.
     */
    public interface DictKey {
        String product_classify = "product_classify";//商品所属
        String goods_classify = "goods_classify";//商品类型
        String goods_storage_classify = "goods_storage_classify";//商品存储等级
        String goods_abc_classify = "goods_abc_classify";//商品ABC分类
        String busin_pick_task_type = "busin_pick_task_type";//拣选任务类型
        String busin_pick_task_pick_type = "busin_pick_task_pick_type";//拣选方式
        String busin_special_business_type = "busin_special_business_type";//订单业务类型
        String busin_special_flow_type = "busin_special_flow_type";//订单业务流程
        String deliver_mode_dict = "deliver_mode_dict";//提货方式
        String line_name_type = "line_name_type";//配送方向类型
        String busin_review_review_type = "busin_review_review_type";//复核类型
        String busin_acceptance_acceptance_type = "busin_acceptance_acceptance_type";//验收类型
        String base_company_specifications = "base_company_specifications";//规格
        String base_company_type = "base_company_type";//主体类型
        String base_company_print_invoice = "base_company_print_invoice";//打印发票
        String base_company_print_goodBills = "base_company_print_goodBills";//打印送货单
        String is_use = "is_use";//是否
        String base_check_platform_check_type = "base_check_platform_check_type";//验收暂存区类型
        String base_consignor_consignor_type = "base_consignor_consignor_type";//业主类型
        String base_container_containerType = "base_container_containerType";//容器类型
        String base_container_status = "base_container_status";//容器状态
        String base_platform_business_type = "base_platform_business_type";//业务经营范围
        String platform_type = "platform_type";//暂存区存储方式
        String busin_region_confirm = "busin_region_confirm";//库存确认
        String bgld_logic_id = "bgld_logic_id";//逻辑区域ID
        String base_location_type = "base_location_type";//货位类型
        String goods_storage_conditions = "goods_storage_conditions";//存储条件
        String storage_type = "storage_type";//商品存储情况
        String pickmode = "pickmode";//逻辑区域拣选方式
        String is_douboper = "is_douboper";//是否二次分拣
        String address_type = "address_type";//运输方式
        String receiving_status = "receiving_status";//收货任务状态
        String sys_acceptance_reason = "sys_acceptance_reason";//收货拒收原因
        String acceptance_conclusion = "acceptance_conclusion";//质检结论
    }
}
