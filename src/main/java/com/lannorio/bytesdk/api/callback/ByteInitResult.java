/*
 * Mutable holder for one initialization outcome (numeric code, message, channel code), used to
 * keep an init result that arrives before any listener exists so it can be replayed later;
 * toString prints all three fields for logging.
 */
package com.lannorio.bytesdk.api.callback;

/**
 * 初始化结果实体类
 */
public class ByteInitResult {
    /**
     * Code 200 is what the replay logic in UserCallBackWrapper treats as success; any other value
     * is replayed as a failure.
     */
    private int code;
    private String msg;
    private String channelCode;

    public ByteInitResult(int code, String msg, String channelCode) {
        this.code = code;
        this.msg = msg;
        this.channelCode = channelCode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "ByteInitResult{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", channelCode='" + channelCode + '\'' +
                '}';
    }
}
