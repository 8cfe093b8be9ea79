package celb.work;

/** Stand-in for a celb ad position set; it holds no formats. */
public class Adpos {

    public AdTypeImpl getAdTypeImpl(ADType type) {
        return null;
    }

    /** One format at a position. */
    public static class AdTypeImpl {
        public void hidden() {
        }
    }
}
