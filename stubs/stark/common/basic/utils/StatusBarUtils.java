// Stand-in for the maker's base framework, which no registry serves.
package stark.common.basic.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

public class StatusBarUtils {

    /**
     * A transparent status bar with the given system UI flags.
     */
    public static void setStatusBarTranslate(Activity activity, int flags) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
