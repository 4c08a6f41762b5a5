/*
 * Holds the order data a game passes in when it creates a payment: buyer and role identity,
 * product and quantity, amount and currency, server and zone, and the game's own trade number,
 * callback address and free-form extras. parseJsonToObject builds an instance from a JSON string
 * by reading each key of the same name into its field through the setters. After that, callers
 * read fields with the getters or change them with the setters, which store values as given
 * without any checks. toString joins every field into one line for logging.
 */
package com.lannorio.bytesdk.api.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建订单数据实体类
 */
public class PayInfo {
        /**
         * 用户id
         */
        private String uid;

        /**
         * 商品id，游戏内商品id
         */
        private String productId;

        /**
         * 商品名称，游戏内商品名称
         */
        private String productName;

        /**
         * 商品描述，游戏内商品描述
         */
        private String productDesc;

        /**
         * 商品单位：钻石，金币，礼券等
         */
        private String productUnit;

        /**
         * 商品单位数量，结合productUnit表示要购买商品的数量
         */
        private int productQuantity;

        /**
         * 支付金额
         */
        private int payAmount;

        /**
         * 货币名称
         */
        private String currencyName;

        /**
         * 角色Id：游戏内角色id
         */
        private String roleId;

        /**
         * 角色名称：游戏内角色名称
         */
        private String roleName;

        /**
         * 用户等级：游戏内用户等级
         */
        private String roleLevel;

        /**
         * 用户Vip等级：游戏内用户vip等级
         */
        private String roleVipLevel;

        /**
         * 区服ID：游戏内区服id
         */
        private String serverId;

        /**
         * 大区ID：游戏内大区id
         */
        private String zoneId;

        /**
         * 公会名字：游戏内公会名称
         */
        private String partyName;

        /**
         * 虚拟货币余额：用户当前拥有的虚拟货币余额
         */
        private String virtualCurrencyBalance;

        /**
         * 游戏上传的自定义信息
         */
        private String customInfo;

        /**
         * 游戏生成的订单号
         */
        private String gameTradeNo;

        /**
         * 游戏回调地址
         */
        private String gameCallbackUrl;

        /**
         * 扩展参数
         */
        private String additionalParams;

        /**
         * Reads one flat JSON object whose keys match the field names; for example
         * {"uid":"42","payAmount":600} gives uid "42", payAmount 600, productQuantity 0 and every
         * other String field empty. Unknown keys are ignored, JSONException is never passed to the
         * caller, and an instance is always returned.
         */
        public static PayInfo parseJsonToObject(String jsonStr) {
                // Created before the try so that the same instance is returned whether or not the
                // text parses.
                PayInfo obj = new PayInfo();
                try {
                        // Only this constructor can throw JSONException here, because the opt
                        // getters below return defaults instead of throwing. On malformed text no
                        // setter runs, so every String field stays null and both int fields stay
                        // 0. On valid text all twenty fields are assigned.
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        // optString yields an empty string rather than null for a missing key, so
                        // after a successful parse a String field whose key is absent is empty,
                        // not null.
                        obj.setUid(jsonObject.optString("uid"));
                        obj.setProductId(jsonObject.optString("productId"));
                        obj.setProductName(jsonObject.optString("productName"));
                        obj.setProductDesc(jsonObject.optString("productDesc"));
                        obj.setProductUnit(jsonObject.optString("productUnit"));
                        // optInt falls back to 0 for a missing or non-numeric value and accepts a
                        // numeric string such as "3". It drops any fraction, so 2.9 becomes 2.
                        obj.setProductQuantity(jsonObject.optInt("productQuantity"));
                        // The amount is kept as a whole number, so an input of 6.00 is stored as
                        // 6, and an amount of 0 cannot be told apart from a missing key.
                        obj.setPayAmount(jsonObject.optInt("payAmount"));
                        obj.setCurrencyName(jsonObject.optString("currencyName"));
                        obj.setRoleId(jsonObject.optString("roleId"));
                        obj.setRoleName(jsonObject.optString("roleName"));
                        obj.setRoleLevel(jsonObject.optString("roleLevel"));
                        obj.setRoleVipLevel(jsonObject.optString("roleVipLevel"));
                        obj.setServerId(jsonObject.optString("serverId"));
                        obj.setZoneId(jsonObject.optString("zoneId"));
                        obj.setPartyName(jsonObject.optString("partyName"));
                        // The balance is read as text, so a JSON number such as 150 is stored as
                        // the string "150".
                        obj.setVirtualCurrencyBalance(jsonObject.optString("virtualCurrencyBalance"));
                        obj.setCustomInfo(jsonObject.optString("customInfo"));
                        obj.setGameTradeNo(jsonObject.optString("gameTradeNo"));
                        obj.setGameCallbackUrl(jsonObject.optString("gameCallbackUrl"));
                        obj.setAdditionalParams(jsonObject.optString("additionalParams"));
                } catch (JSONException e) {
                        // The failure is only printed. The caller receives the unfilled object and
                        // can recognise it by a null gameTradeNo, since a successful parse sets
                        // that field to at least an empty string.
                        e.printStackTrace();
                }
                return obj;
        }

        public String getAdditionalParams() {
                return additionalParams;
        }

        public String getCurrencyName() {
                return currencyName;
        }

        public String getCustomInfo() {
                return customInfo;
        }

        public String getGameCallbackUrl() {
                return gameCallbackUrl;
        }

        public String getGameTradeNo() {
                return gameTradeNo;
        }

        public String getPartyName() {
                return partyName;
        }

        public int getPayAmount() {
                return payAmount;
        }

        public String getProductDesc() {
                return productDesc;
        }

        public String getProductId() {
                return productId;
        }

        public String getProductName() {
                return productName;
        }

        public int getProductQuantity() {
                return productQuantity;
        }

        public String getProductUnit() {
                return productUnit;
        }

        public String getRoleId() {
                return roleId;
        }

        public String getRoleLevel() {
                return roleLevel;
        }

        public String getRoleName() {
                return roleName;
        }

        public String getRoleVipLevel() {
                return roleVipLevel;
        }

        public String getServerId() {
                return serverId;
        }

        public String getUid() {
                return uid;
        }

        public String getVirtualCurrencyBalance() {
                return virtualCurrencyBalance;
        }

        public String getZoneId() {
                return zoneId;
        }

        /**
         * Setters assign the value as given, with no trimming or validation; parseJsonToObject
         * fills the object only through them.
         */
        public void setAdditionalParams(String additionalParams) {
                this.additionalParams = additionalParams;
        }

        public void setCurrencyName(String currencyName) {
                this.currencyName = currencyName;
        }

        public void setCustomInfo(String customInfo) {
                this.customInfo = customInfo;
        }

        public void setGameCallbackUrl(String gameCallbackUrl) {
                this.gameCallbackUrl = gameCallbackUrl;
        }

        public void setGameTradeNo(String gameTradeNo) {
                this.gameTradeNo = gameTradeNo;
        }

        public void setPartyName(String partyName) {
                this.partyName = partyName;
        }

        /**
         * No range check: zero or negative amounts are stored unchanged.
         */
        public void setPayAmount(int payAmount) {
                this.payAmount = payAmount;
        }

        public void setProductDesc(String productDesc) {
                this.productDesc = productDesc;
        }

        public void setProductId(String productId) {
                this.productId = productId;
        }

        public void setProductName(String productName) {
                this.productName = productName;
        }

        public void setProductQuantity(int productQuantity) {
                this.productQuantity = productQuantity;
        }

        public void setProductUnit(String productUnit) {
                this.productUnit = productUnit;
        }

        public void setRoleId(String roleId) {
                this.roleId = roleId;
        }

        public void setRoleLevel(String roleLevel) {
                this.roleLevel = roleLevel;
        }

        public void setRoleName(String roleName) {
                this.roleName = roleName;
        }

        public void setRoleVipLevel(String roleVipLevel) {
                this.roleVipLevel = roleVipLevel;
        }

        public void setServerId(String serverId) {
                this.serverId = serverId;
        }

        public void setUid(String uid) {
                this.uid = uid;
        }

        public void setVirtualCurrencyBalance(String virtualCurrencyBalance) {
                this.virtualCurrencyBalance = virtualCurrencyBalance;
        }

        public void setZoneId(String zoneId) {
                this.zoneId = zoneId;
        }

        @Override
        public String toString() {
                // Quotes each String field and leaves the two int fields bare, e.g. uid='42',
                // productQuantity=0, payAmount=600. A null String field prints as null inside the
                // quotes, so an object from a failed parse shows uid='null'.
                return "PayInfo{" +
                        "uid='" + uid + '\'' +
                        ", productId='" + productId + '\'' +
                        ", productName='" + productName + '\'' +
                        ", productDesc='" + productDesc + '\'' +
                        ", productUnit='" + productUnit + '\'' +
                        ", productQuantity=" + productQuantity +
                        ", payAmount=" + payAmount +
                        ", currencyName='" + currencyName + '\'' +
                        ", roleId='" + roleId + '\'' +
                        ", roleName='" + roleName + '\'' +
                        ", roleLevel='" + roleLevel + '\'' +
                        ", roleVipLevel='" + roleVipLevel + '\'' +
                        ", serverId='" + serverId + '\'' +
                        ", zoneId='" + zoneId + '\'' +
                        ", partyName='" + partyName + '\'' +
                        ", virtualCurrencyBalance='" + virtualCurrencyBalance + '\'' +
                        ", customInfo='" + customInfo + '\'' +
                        ", gameTradeNo='" + gameTradeNo + '\'' +
                        ", gameCallbackUrl='" + gameCallbackUrl + '\'' +
                        ", additionalParams='" + additionalParams + '\'' +
                        '}';
        }
}
