/*
 * Names user actions as enum constants, each with a text description and a step number. Gson
 * writes each constant as its annotated string, so LOGIN_SUCCEEDED goes out as "6", and reading
 * "6" gives back LOGIN_SUCCEEDED.
 */
package com.didi.unifylogin.base.net.pojo.entity;

import com.google.gson.annotations.SerializedName;

public enum UserActionType {
    @SerializedName("1")
    VERIFICATION_CODE_FILLED("验证码回填", 1),

    @SerializedName("2")
    EMAIL_SUBMITTED("邮箱提交", 2),

    @SerializedName("3")
    PAYMENT_METHOD_SELECTED("支付方式选择", 3),

    @SerializedName("4")
    PERSONAL_INFO_SUBMITTED("个人信息提交", 4),

    @SerializedName("5")
    CPF_VERIFIED("CPF验证", 5),

    @SerializedName("6")
    LOGIN_SUCCEEDED("用户登陆成功", 6),

    @SerializedName("7")
    PAYMENT_SELECTION_SKIP("支付方式选择", 7),

    @SerializedName("8")
    CASH_VERIFY_SUCCESS("现金安全验证结果", 8),

    @SerializedName("9")
    CASH_VERIFY_SKIP("现金安全验证结果", 9),

    // 姓名头像页面confirm点击
    @SerializedName("10")
    USERNAME_AVATAR_PAGE_CONFIRM("姓名头像页面confirm点击", 10),

    // 欢迎页曝光
    @SerializedName("11")
    WELCOME_PAGE_EXPOSED("欢迎页曝光", 11);

    private final String description;
    /**
     * Always equals the number in the constant's SerializedName, so getStepOrder and the JSON form
     * agree; for example, CASH_VERIFY_SKIP has 9 in both.
     */
    private final int stepOrder;

    /**
     * @param description 本阶段的描述
     * @param stepOrder 从1开始
     */
    UserActionType(String description, int stepOrder) {
        this.description = description;
        this.stepOrder = stepOrder;
    }

    public String getDescription() {
        return description;
    }

    public int getStepOrder() {
        return stepOrder;
    }
}
