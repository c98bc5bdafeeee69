/*
 * Lists the personal information fields that can be displayed, each with a numeric code from 1 to
 * 24 and a Chinese label, and fromValue maps a stored code back to its entry.
 */
package com.android.steadywork.data.model.enums

/**
 * 人员信息显示枚举
 */
enum class UserInfoDisplayEnum(val value: Int, val description: String) {
    HeadPortrait(1, "头像"),
    Name(2, "姓名"),
    Department(3, "部门"),
    Sex(4, "性别"),
    Alias(5, "别名"),
    PhoneNo(6, "手机"),
    Supervisor(7, "直属上级"),
    Post(8, "职务"),
    Company(9, "公司名称"),
    CompanyAddress(10, "地址"),
    IDCard(11, "身份证号"),
    PassportNo(12, "护照号"),
    PassportName(13, "护照签发机关"),
    Nationality(14, "国籍"),
    Nativeplace(15, "籍贯"),
    Education(16, "最高学历"),
    Major(17, "专业"),
    EmergencyContact(18, "紧急联系人"),
    Address(19, "现家庭住址"),
    Bank(20, "银行卡信息"),
    BankName(21, "银行名称"),
    BankCard(22, "银行卡号"),
    CardTitel(23, "名片名称"),
    EnglishName(24, "英文名");

    companion object {
        /**
         * Searches all entries in order, so an unknown code returns null.
         */
        fun fromValue(value: Int): UserInfoDisplayEnum? {
            return values().find { it.value == value }
        }
    }
}
