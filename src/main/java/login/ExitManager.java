package login;

import android.app.Activity;

import com.m3839.sdk.common.util.AppUtils;

/**
 * Ends the game: closes the activity and the app's other processes.
 */
public final class ExitManager {
    public static final class Holder {
        public static final ExitManager INSTANCE = new ExitManager();
    }

    public static ExitManager getInstance() {
        return Holder.INSTANCE;
    }

    public void exitGame(Activity activity) {
        AppUtils.finishAndKillOtherProcesses(activity);
    }
}
