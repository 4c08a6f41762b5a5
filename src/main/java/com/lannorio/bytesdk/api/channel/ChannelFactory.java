package com.lannorio.bytesdk.api.channel;

import com.lannorio.bytesdk.api.inner.IDataReport;

/**
 * Singleton that creates the channel and the data report by class name, so this module compiles
 * without a direct dependency on the channel package. Each returns null when its class is absent.
 */
public class ChannelFactory {

    private static ChannelFactory sInstance;

    public static ChannelFactory getInstance() {
        if (sInstance == null) {
            synchronized (ChannelFactory.class) {
                if (sInstance == null) {
                    sInstance = new ChannelFactory();
                }
            }
        }
        return sInstance;
    }

    public Channel createChannel() {
        // These class names must match the channel package. If a class is renamed there, its
        // method here returns null.
        return (Channel) loadClass("com.bytesdk.channel.ChannelImpl");
    }

    public IDataReport getDataReport() {
        return (IDataReport) loadClass("com.bytesdk.channel.DataReportImpl");
    }

    private Object loadClass(String className) {
        try {
            // 使用类加载
            Class<?> clazz = Class.forName(className);
            // Needs a public no-argument constructor. Any failure, including a missing class or a
            // failed cast target, is printed and gives null.
            return clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
