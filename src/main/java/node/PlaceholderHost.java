package node;

public class PlaceholderHost {

    public void release() {
        throw null;
    }


    public void setEnabled(boolean enabled) {
        throw null;
    }

    public void setVisible(boolean visible) {
        throw null;
    }

    public void reset() {
        throw null;
    }

    public void show() {
        throw null;
    }

    public void hide () {
        throw null;
    }
}
