package recycler;

/**
 * RootNode treats this as optional and feeds it values decoded from command flags.
 */
public class PropsSink {

    public void setVisibleFlag(boolean visible) {
        throw null;
    }

    public void setMode(int mode) {
        throw null;
    }

    public void setOrientationValue(int value) {
        throw null;
    }

}
