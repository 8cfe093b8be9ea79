package yaq;

/**
 * Stand-in for the GDT ad SDK's shell dispatcher, which runs native bodies by index. There is no
 * native side here: calls do nothing and answer null or 0.
 */
public final class gdtadv {
    private gdtadv() {
    }

    public static Object getobjresult(int index, int kind, Object... args) {
        return null;
    }

    public static int getIresult(int index, int kind, Object... args) {
        return 0;
    }

    public static void getVresult(int index, int kind, Object... args) {
    }
}
