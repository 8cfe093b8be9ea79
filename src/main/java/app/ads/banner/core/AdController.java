package app.ads.banner.core;

/** One ad of a pager, and the size that it is shown at. */
public class AdController {
    public int size;

    public int getSize() {
        return size;
    }
}
