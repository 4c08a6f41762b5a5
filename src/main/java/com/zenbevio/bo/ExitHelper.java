package com.zenbevio.bo;

import android.content.Context;

public class ExitHelper {
    /**
     * The body is empty, so calling this never exits the app.
     */
    public static void exitApp(final Context context) {
    }
}
