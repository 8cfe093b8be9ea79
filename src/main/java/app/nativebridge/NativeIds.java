package app.nativebridge;

/**
 * Ids and secrets that the packer's native library holds. Like the project's other natives, the
 * body is bound from that library, which the project does not hold.
 */
public class NativeIds {
    public static native String getSecret(String key);
}
