// Stand-in for the channel SDK's resource helper (the SDK can't be had): looks resources up by name.
package com.dj.tools.manager;

import android.content.Context;

public class DJ_Utils {
    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }
}
