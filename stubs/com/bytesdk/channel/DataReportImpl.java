package com.bytesdk.channel;

import com.lannorio.bytesdk.api.entity.RoleInfo;
import com.lannorio.bytesdk.api.inner.IDataReport;
import com.lannorio.bytesdk.api.utils.ByteLog;

import java.text.MessageFormat;
import java.util.Map;

/**
 * Stand-in for a data-report service, which cannot be had here: it logs each event in one line.
 */
public class DataReportImpl implements IDataReport {

    @Override
    public void onEvent(RoleInfo roleInfo, String eventId, String label, int currTime, Map attributes) {
        ByteLog.i(MessageFormat.format("data_report eventId={0},label={1},currTime={2},roleId={3},attributes={4}",
                eventId, label, String.valueOf(currTime), roleInfo == null ? null : roleInfo.getRoleId(), attributes));
    }
}
