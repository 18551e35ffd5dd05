/*
 * Carries site-wide configuration flags and values as public fields that callers read and write
 * directly, with no accessors. Fields without an annotation take their key from the field name
 * itself, while the Gson SerializedName annotations map the snake_case keys onto camelCase fields.
 */
package com.tencent.game.entity;

import com.google.gson.annotations.SerializedName;

public class SystemConfig {
    public String app_spread_domain;
    /**
     * This is the only numeric field; every other setting, on/off switches included, is held as a
     * String, so callers parse or compare the text themselves.
     */
    public int hy_is_cancel;
    public String is_direct_open;
    public String is_user_bank_add;
    public String is_user_bank_bind_count;
    public String is_user_bank_modifiable;
    public String is_user_virtual_add;
    public String is_user_virtual_bind_count;
    public String is_user_virtual_modifiable;
    public String is_virtual_open;
    @SerializedName("play_type_config")
    public String playTypeConfig;
    public String recharge_quick_money;

    @SerializedName("site_rebate_model")
    public String siteRebateModel;
    @SerializedName("user_password_type")
    public String userPasswordType;
    public String vhy_login_tip;
    @SerializedName("visitors_can_use_cp_view")
    public String visitorsCanUserCPView;
    @SerializedName("visitors_rebate")
    public String visitorsRebate;
    public String yubao_is_open;
    @SerializedName("user_transfer_stauts")
    public String userTransferStatus;
    @SerializedName("dl_modify_swtich")
    public String dlModifySwtich;
    @SerializedName("dl_can_create_dl")
    public String dlCanCreateDl;
    @SerializedName("dl_min_code_num")
    public String dlMinCodeNum;

}
