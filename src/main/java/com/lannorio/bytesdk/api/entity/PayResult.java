/*
 * Carries the outcome of a payment: an integer result code with its message, the order numbers
 * issued by the game and by Bytesdk, and the channel's own code and message kept as text.
 */
package com.lannorio.bytesdk.api.entity;

/**
 * 支付结果实体类
 */
public class PayResult {
        /**
         * Bytesdk返回的结果码
         */
        private int code;

        /**
         * 返回code对应的文案
         */
        private String msg;

        /**
         * 游戏生成的订单号
         */
        private String gameTradeNo;

        /**
         * Bytesdk生成的订单号
         */
        private String byteSDKTradeNo;

        /**
         * 渠道方返回的错误码
         */
        private String channelCode;

        /**
         * 渠道方返回错误提示
         */
        private String channelMsg;

        /**
         * Plain accessors. This class has no constructor or parser, so until a setter runs the
         * String fields are null and code is 0.
         */
        public String getByteSDKTradeNo() {
                return byteSDKTradeNo;
        }

        public String getChannelCode() {
                return channelCode;
        }

        public String getChannelMsg() {
                return channelMsg;
        }

        public int getCode() {
                return code;
        }

        public String getGameTradeNo() {
                return gameTradeNo;
        }

        public String getMsg() {
                return msg;
        }

        public void setByteSDKTradeNo(String byteSDKTradeNo) {
                this.byteSDKTradeNo = byteSDKTradeNo;
        }

        public void setChannelCode(String channelCode) {
                this.channelCode = channelCode;
        }

        public void setChannelMsg(String channelMsg) {
                this.channelMsg = channelMsg;
        }

        /**
         * The code is stored as given; this class does not decide which values mean success.
         */
        public void setCode(int code) {
                this.code = code;
        }

        public void setGameTradeNo(String gameTradeNo) {
                this.gameTradeNo = gameTradeNo;
        }

        public void setMsg(String msg) {
                this.msg = msg;
        }

        @Override
        public String toString() {
                // Prints code unquoted and the five text fields in quotes, so an unset message
                // shows as msg='null'.
                return "PayResult{" +
                        "code=" + code +
                        ", msg='" + msg + '\'' +
                        ", gameTradeNo='" + gameTradeNo + '\'' +
                        ", byteSDKTradeNo='" + byteSDKTradeNo + '\'' +
                        ", channelCode='" + channelCode + '\'' +
                        ", channelMsg='" + channelMsg + '\'' +
                        '}';
        }
}
