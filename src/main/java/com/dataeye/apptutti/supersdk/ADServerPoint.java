/*
 * Reports gameplay analytics events through ByteApi.sendEvent. Each method builds a JSONObject
 * whose keys are its string parameters, or passes null when it has none. It sends that object
 * under a fixed lowercase event name and then writes a debug log line. The class is a lazily
 * created singleton with no per-call state, so its methods can be called in any order.
 */
package com.dataeye.apptutti.supersdk;

import android.util.Log;

import com.lannorio.bytesdk.api.ByteApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告采集相关接口
 */
public class ADServerPoint {

    private static String TAG = "ADServerPoint";

    private ADServerPoint() {
    }

    /**
     * Holder class: the JVM initializes it, and so builds the single instance, only when
     * getInstance first touches it. Class-loading locking makes that creation happen once even
     * across threads.
     */
    private static class SingleModel {
        private static ADServerPoint INSTANCE = new ADServerPoint();
    }

    public static ADServerPoint getInstance() {

        return SingleModel.INSTANCE;
    }

    /**
     * 开始游戏
     */
    private void startGame() {
        // A null params object sends the event with no fields. ByteApi.sendEvent catches and
        // prints any failure from the log manager, so nothing is thrown back here.
        ByteApi.getInstance().sendEvent("startgame", null);
        Log.d(TAG, "startGame...");
    }

    /**
     * 开始关卡
     */
    private void startLevel(String relive, String mode) {
        JSONObject data = new JSONObject();

        // If a put throws, the trace is printed and the event is still sent with the keys added so
        // far. For example, a failure on mode sends only relive.
        try {
            data.put("relive", relive);
            data.put("mode", mode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ByteApi.getInstance().sendEvent("startlevel", data);
        Log.d(TAG, "startLevel...");
    }

    /**
     * 结束关卡
     */
    private void overLevel(String relive, String mode, String result, String ishard) {
        JSONObject data = new JSONObject();

        try {
            data.put("relive", relive);
            data.put("mode", mode);
            data.put("result", result);
            data.put("ishard", ishard);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ByteApi.getInstance().sendEvent("overlevel", data);
        Log.d(TAG, "overLevel...");
    }

    /**
     * 获得虚拟金币
     */
    private void rewardsCoins(String rewardid) {
        JSONObject data = new JSONObject();

        try {
            data.put("rewardid", rewardid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ByteApi.getInstance().sendEvent("rewardscoins", data);
        Log.d(TAG, "rewardsCoins...");
    }

    /**
     * 虚拟金币消耗
     */
    private void dealCoins(String dealid) {
        JSONObject data = new JSONObject();

        try {
            data.put("dealid", dealid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ByteApi.getInstance().sendEvent("dealcoins", data);
        Log.d(TAG, "dealCoins...");
    }

    /**
     * 获得角色
     */
    private void getCharacter(String characterid, String characterlevel) {
        JSONObject data = new JSONObject();

        try {
            data.put("characterid", characterid);
            data.put("characterlevel", characterlevel);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Shares the event name "character" with the single-argument overload below. The two are
        // told apart only by their fields: characterid and characterlevel here, count there.
        ByteApi.getInstance().sendEvent("character", data);
        // The id and level are concatenated with no separator, so id "7" and level "12" log as
        // getCharacter...712.
        Log.d(TAG, "getCharacter..." + characterid + characterlevel);
    }

    /**
     * 获得角色
     */
    private void getCharacter(String count) {
        JSONObject data = new JSONObject();

        try {
            data.put("count", count);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ByteApi.getInstance().sendEvent("character", data);
        Log.d(TAG, "getCharacter..." + count);
    }

    /**
     * 道具使用
     */
    private void onItemuse(String itemid) {
        JSONObject data = new JSONObject();

        try {
            data.put("itemid", itemid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ByteApi.getInstance().sendEvent("onitemuse", data);
        Log.d(TAG, "onItemuse...");
    }

    /**
     * 广告曝光
     */
    private void beforeAdvertising(String pos) {
        JSONObject data = new JSONObject();

        try {
            // The parameter is stored under the key position, not under its parameter name pos.
            data.put("position", pos);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ByteApi.getInstance().sendEvent("advertising", data);
        Log.d(TAG, "beforeAdvertising...");
    }

    /**
     * 分享行为
     */
    private void shareAction() {
        ByteApi.getInstance().sendEvent("shareaction", null);
        Log.d(TAG, "shareAction...");
    }
}
