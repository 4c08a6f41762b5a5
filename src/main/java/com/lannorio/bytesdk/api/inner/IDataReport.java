/*
 * Receives analytics events with the role, event id, label, time and free-form attributes.
 */
package com.lannorio.bytesdk.api.inner;

import com.lannorio.bytesdk.api.entity.RoleInfo;

import java.util.Map;

/**
 * 数据上报
 */
public interface IDataReport {

        void onEvent(RoleInfo roleInfo, String eventId, String label, int currTime, Map attributes);
}
