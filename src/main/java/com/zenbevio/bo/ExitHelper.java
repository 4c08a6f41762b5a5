package com.zenbevio.bo;

import android.content.Context;
import android.os.Handler;

public class ExitHelper {
    /**
     * Posts the exit to the context's main looper, so the process ends after the caller returns.
     */
    public static void exitApp(final Context context) {
        new Handler(context.getMainLooper()).post(new Runnable() {
            /**
             * Kills the whole process with status 0 when run, skipping any remaining lifecycle
             * callbacks.
             */
            @Override
            public void run() {
                System.exit(0);
            }
        });
    }
}
