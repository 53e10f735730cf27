package startup;

import app.util.CrashHandler;

import com.telvavan.renvalor.base.application.App;

/** First step of App.onCreate, before any SDK starts: installs the crash-log handler. */
public class AppInitializer {

    public static void init(App app) {
        CrashHandler.getInstance().init(app);
    }
}
