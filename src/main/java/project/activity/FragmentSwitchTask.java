package project.activity;

import common.AppLogger;

/**
 * Posted on each tab switch of the main screen; records the switch in the log.
 */
public final class FragmentSwitchTask implements Runnable {
    @Override
    public void run() {
        AppLogger.log("LOG", "fragment switched");
    }
}
