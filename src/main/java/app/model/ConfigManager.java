package app.model;

/** The game's remote config. */
public class ConfigManager {

    /** Told whether the config was fetched. */
    public interface ConfigCallback {
        void onResponse(boolean isSucc);
    }
}
