/*
 * Holds list display settings written by RootNode commands: a visibility flag, a mode and an
 * orientation value. Visibility starts as true.
 */
package recycler;

public class PropsSink {
    public boolean visible = true;
    public int mode;
    public int orientationValue;

    public void setVisibleFlag(boolean visible) {
        this.visible = visible;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOrientationValue(int value) {
        orientationValue = value;
    }

}
