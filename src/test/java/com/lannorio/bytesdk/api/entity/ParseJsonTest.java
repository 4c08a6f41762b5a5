/*
 * Checks JSON parsing of PayInfo and RoleInfo: present fields are copied, missing ones get
 * defaults, and malformed input yields an object instead of an exception.
 */
package com.lannorio.bytesdk.api.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ParseJsonTest {

    @Test
    public void payInfoFromGoodJson() {
        PayInfo payInfo = PayInfo.parseJsonToObject(
                "{\"uid\":\"u1\",\"productId\":\"gem60\",\"productQuantity\":60,\"payAmount\":6.9,"
                        + "\"gameTradeNo\":\"T-1\",\"gameCallbackUrl\":\"https://game/cb\"}");
        assertEquals("u1", payInfo.getUid());
        assertEquals("gem60", payInfo.getProductId());
        assertEquals(60, payInfo.getProductQuantity());
        // A payAmount of 6.9 is read as 6: the fraction is dropped, not rounded.
        assertEquals(6, payInfo.getPayAmount());
        assertEquals("T-1", payInfo.getGameTradeNo());
        assertEquals("https://game/cb", payInfo.getGameCallbackUrl());
        // A key missing from well-formed JSON becomes an empty string, while malformed JSON leaves
        // fields null.
        assertEquals("", payInfo.getRoleId());
    }

    @Test
    public void roleInfoFromGoodJsonTakesMilliseconds() {
        RoleInfo roleInfo = RoleInfo.parseJsonToObject(
                "{\"uid\":\"u1\",\"roleId\":\"r9\",\"roleName\":\"Ann\",\"roleCreateTime\":\"1600000000000\","
                        + "\"roleLevel\":\"12\",\"serverId\":\"s3\"}");
        assertEquals("r9", roleInfo.getRoleId());
        assertEquals("Ann", roleInfo.getRoleName());
        // roleCreateTime is a string of epoch milliseconds, so the Date's time is exactly
        // 1600000000000.
        assertEquals(1600000000000L, roleInfo.getRoleCreateTime().getTime());
        assertEquals("12", roleInfo.getRoleLevel());
        assertEquals("s3", roleInfo.getServerId());
        assertEquals("", roleInfo.getExt());
    }

    @Test
    public void roleInfoWithoutANumericCreateTimeKeepsItsOtherFields() {
        // Covers a missing roleCreateTime and a non-numeric one; both become a Date at time 0,
        // while the other fields still parse.
        for (String createTime : new String[] {"", ",\"roleCreateTime\":\"soon\""}) {
            RoleInfo roleInfo = RoleInfo.parseJsonToObject(
                    "{\"roleId\":\"r9\",\"roleLevel\":\"12\",\"serverId\":\"s3\"" + createTime + "}");
            assertEquals("r9", roleInfo.getRoleId());
            assertEquals(0L, roleInfo.getRoleCreateTime().getTime());
            assertEquals("12", roleInfo.getRoleLevel());
            assertEquals("s3", roleInfo.getServerId());
        }
    }

    @Test
    public void malformedJsonLeavesEmptyObjects() {
        PayInfo payInfo = PayInfo.parseJsonToObject("{\"productId\":");
        assertNull(payInfo.getProductId());
        // Malformed input leaves fields unset: strings null, payAmount 0, and roleCreateTime null
        // rather than the time-0 Date that a bad time in well-formed JSON gives.
        assertEquals(0, payInfo.getPayAmount());
        RoleInfo roleInfo = RoleInfo.parseJsonToObject("not json");
        assertNull(roleInfo.getRoleId());
        assertNull(roleInfo.getRoleCreateTime());
        assertNull(roleInfo.getExt());
    }
}
