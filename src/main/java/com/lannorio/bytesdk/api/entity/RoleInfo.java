/*
 * Describes a game role for reporting: owner uid, role identity and type, creation time, levels,
 * server and zone ids and names, party, gender, balance, ages and an extension string.
 * parseJsonToObject fills an instance from a flat JSON string through the setters. It turns
 * roleCreateTime into a Date and reads every other key as text. toString renders every field for
 * logging.
 */
package com.lannorio.bytesdk.api.entity;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 角色信息实体类
 */

public class RoleInfo {
        // 用户id
        private String uid;

        // 游戏角色id
        private String roleId;

        // 角色类型
        private String roleType;

        // 游戏角色名称
        private String roleName;

        // 游戏中角色创建时间
        private Date roleCreateTime;

        // 游戏中角色等级
        private String roleLevel;

        // 游戏中角色VIP等级
        private String roleVipLevel;

        // 游戏中角色所在区ID
        private String serverId;

        // 游戏中角色所在区域ID
        private String zoneId;

        // 游戏中角色所在区名称
        private String serverName;

        // 游戏中角色所在区域名称
        private String zoneName;

        // 游戏中角色所在公会门派名称
        private String partyName;

        // 角色性别
        private String gender;

        // 角色拥有代币数量：代币即游戏内金币、钻石等单位
        private String balance;

        // 游戏中角色的年龄
        private String ageInGame;

        // 游戏中账号的年龄
        private String accountAgeInGame;

        // 扩展数据
        private String ext = null;

        /**
         * Keys must match the field names, and absent keys give empty strings. A parse failure
         * returns the instance with no setter run, so every field stays null, including
         * roleCreateTime and ext. Null is never returned.
         */
        public static RoleInfo parseJsonToObject(String jsonStr) {
                // Built outside the try so it is returned even when the text is malformed.
                RoleInfo obj = new RoleInfo();
                try {
                        // The constructor is the only call here that throws JSONException; the opt
                        // getters return defaults instead. So either all seventeen fields are set
                        // or none are.
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        obj.setUid(jsonObject.optString("uid"));
                        obj.setRoleId(jsonObject.optString("roleId"));
                        obj.setRoleType(jsonObject.optString("roleType"));
                        obj.setRoleName(jsonObject.optString("roleName"));
                        // The value is taken as milliseconds since the epoch, e.g. "1600000000000"
                        // gives a Date in September 2020; a value in seconds would land in January
                        // 1970, as does a missing or non-numeric value, which reads as 0.
                        obj.setRoleCreateTime(new Date(jsonObject.optLong("roleCreateTime")));
                        obj.setRoleLevel(jsonObject.optString("roleLevel"));
                        obj.setRoleVipLevel(jsonObject.optString("roleVipLevel"));
                        obj.setServerId(jsonObject.optString("serverId"));
                        obj.setZoneId(jsonObject.optString("zoneId"));
                        obj.setServerName(jsonObject.optString("serverName"));
                        obj.setZoneName(jsonObject.optString("zoneName"));
                        obj.setPartyName(jsonObject.optString("partyName"));
                        // gender, balance and both ages are kept as text, so a JSON number such as
                        // 18 becomes "18".
                        obj.setGender(jsonObject.optString("gender"));
                        obj.setBalance(jsonObject.optString("balance"));
                        obj.setAgeInGame(jsonObject.optString("ageInGame"));
                        obj.setAccountAgeInGame(jsonObject.optString("accountAgeInGame"));
                        // After a successful parse this replaces the null initial value with a
                        // string that is empty when the key is absent. So ext is null only if
                        // parsing failed or setExt(null) was called.
                        obj.setExt(jsonObject.optString("ext"));
                } catch (JSONException e) {
                        // Printed only. Callers can spot the failure by a null roleCreateTime,
                        // since a successful parse always stores a Date.
                        e.printStackTrace();
                }
                return obj;
        }

        public String getAccountAgeInGame() {
                return accountAgeInGame;
        }

        public String getAgeInGame() {
                return ageInGame;
        }

        public String getBalance() {
                return balance;
        }

        public String getExt() {
                return ext;
        }

        public String getGender() {
                return gender;
        }

        public String getPartyName() {
                return partyName;
        }

        /**
         * Returns the stored Date itself, so calling setTime on the result also changes this
         * object's creation time.
         */
        public Date getRoleCreateTime() {
                return roleCreateTime;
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

        public String getRoleType() {
                return roleType;
        }

        public String getRoleVipLevel() {
                return roleVipLevel;
        }

        public String getServerId() {
                return serverId;
        }

        public String getServerName() {
                return serverName;
        }

        public String getUid() {
                return uid;
        }

        public String getZoneId() {
                return zoneId;
        }

        public String getZoneName() {
                return zoneName;
        }

        public void setAccountAgeInGame(String accountAgeInGame) {
                this.accountAgeInGame = accountAgeInGame;
        }

        public void setAgeInGame(String ageInGame) {
                this.ageInGame = ageInGame;
        }

        public void setBalance(String balance) {
                this.balance = balance;
        }

        /**
         * Accepts null, which restores ext to its initial state.
         */
        public void setExt(String ext) {
                this.ext = ext;
        }

        public void setGender(String gender) {
                this.gender = gender;
        }

        public void setPartyName(String partyName) {
                this.partyName = partyName;
        }

        /**
         * Keeps the reference passed in without copying it.
         */
        public void setRoleCreateTime(Date roleCreateTime) {
                this.roleCreateTime = roleCreateTime;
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

        public void setRoleType(String roleType) {
                this.roleType = roleType;
        }

        public void setRoleVipLevel(String roleVipLevel) {
                this.roleVipLevel = roleVipLevel;
        }

        public void setServerId(String serverId) {
                this.serverId = serverId;
        }

        public void setServerName(String serverName) {
                this.serverName = serverName;
        }

        public void setUid(String uid) {
                this.uid = uid;
        }

        public void setZoneId(String zoneId) {
                this.zoneId = zoneId;
        }

        public void setZoneName(String zoneName) {
                this.zoneName = zoneName;
        }

        @Override
        public String toString() {
                // roleCreateTime prints unquoted through Date.toString in the default time zone.
                // An object from a failed parse shows roleCreateTime=null and ext='null'.
                return "RoleInfo{" +
                        "uid='" + uid + '\'' +
                        ", roleId='" + roleId + '\'' +
                        ", roleType='" + roleType + '\'' +
                        ", roleName='" + roleName + '\'' +
                        ", roleCreateTime=" + roleCreateTime +
                        ", roleLevel='" + roleLevel + '\'' +
                        ", roleVipLevel='" + roleVipLevel + '\'' +
                        ", serverId='" + serverId + '\'' +
                        ", zoneId='" + zoneId + '\'' +
                        ", serverName='" + serverName + '\'' +
                        ", zoneName='" + zoneName + '\'' +
                        ", partyName='" + partyName + '\'' +
                        ", gender='" + gender + '\'' +
                        ", balance='" + balance + '\'' +
                        ", ageInGame='" + ageInGame + '\'' +
                        ", accountAgeInGame='" + accountAgeInGame + '\'' +
                        ", ext='" + ext + '\'' +
                        '}';
        }
}
