/*
 * Lazily creates one shared factory. On each request it loads a channel implementation of
 * IChannelSubcontract by class name through reflection, and returns null when that class cannot be
 * found, built or cast.
 */
package com.lannorio.bytesdk.api.inner;

import android.content.Context;

public class ChannelSubcontractFactory {

        private static ChannelSubcontractFactory sInstance;

        private IChannelSubcontract iChannelSubcontract;


        /**
         * Double-checked locking: the second null test inside the lock stops two racing threads
         * from each creating a factory.
         */
        public static ChannelSubcontractFactory getsInstance() {
                if (sInstance == null) {
                        synchronized (ChannelSubcontractFactory.class) {
                                if (sInstance == null) {
                                        sInstance = new ChannelSubcontractFactory();
                                }
                        }
                }
                return sInstance;
        }

        private IChannelSubcontract loadClass(Context ctx) {
                try {
                        // 使用类加载
                        Class<?> clazz = Class.forName("com.bytesdk.channel.subcontract.ChannelSubcontract");
                        // newInstance needs an accessible no-argument constructor. Each call makes
                        // a new object and overwrites the field.
                        iChannelSubcontract = (IChannelSubcontract) clazz.newInstance();
                        return iChannelSubcontract;
                } catch (Exception e) {
                        e.printStackTrace();
                }
                return null;
        }

        public IChannelSubcontract getIChannelSubcontract(Context context) {
                return loadClass(context.getApplicationContext());
        }
}
