/*
 * Hooks the application lifecycle into ByteApi, so the SDK's application-level setup runs without
 * the host code calling it. Each override calls super before forwarding.
 */
package com.lannorio.bytesdk.api;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 *
 * 完成应用初始化，application初始化工作
 * 需要在AndroidManifest.xml 声明
 * <application android:name="com.lannorio.bytesdk.api.ByteApplication" ...</application>
 * 注意第三方可能自定义了Application,请参照各个渠道的帮助文档完成初始化工作
 */
public class ByteApplication extends Application {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Passes this rather than base, after super has attached base. This is the first call to
        // reach ByteApi, so it triggers singleton creation and channel selection.
        ByteApi.getInstance().onApplicationAttachBaseContext(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ByteApi.getInstance().onApplicationConfiguratuionChanged(getApplicationContext(), newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Gives ByteApi the application context and registers its callback wrapper with the
        // channel.
        ByteApi.getInstance().onApplicationCreate(getApplicationContext());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ByteApi.getInstance().onApplicationTerminate(getApplicationContext());
    }
}
