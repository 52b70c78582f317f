package cp.cq.rs;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
