package wait.what.internetbooster;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
