// Stand-in for the maker's base framework, which no registry serves.
package stark.common.basic.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityUtil {

    /**
     * Starts cls with the bundle as extras, for a result when reqCode is set and context is an Activity.
     */
    public static void startActivityForRet(Context context, Class<?> cls, Bundle bundle, Integer reqCode) {
        Intent intent = new Intent(context, cls).putExtras(bundle);
        if (!(context instanceof Activity)) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (reqCode != null) {
            ((Activity) context).startActivityForResult(intent, reqCode);
        } else {
            context.startActivity(intent);
        }
    }
}
