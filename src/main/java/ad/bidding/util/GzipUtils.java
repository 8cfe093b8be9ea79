/*
 * Decompresses a gzip byte array into a new array. Null or empty input is returned as it is. Any
 * failure while reading prints a stack trace and returns null, with partial output discarded.
 */
package ad.bidding.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;

public class GzipUtils {

    /**
     * gzip解压
     *
     * @param input 待解压缩的输入数据
     * @return 返回解压缩后的数据
     */
    public static byte[] gunzip(final byte[] input) {
        // Returns the same reference, so null gives null and an empty array gives that same empty
        // array rather than a new one.
        if (input == null || input.length == 0) {
            return input;
        }

        ByteArrayInputStream bis = new ByteArrayInputStream(input);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        byte[] resBytes = null;
        int offset = -1;
        GZIPInputStream gzip = null;
        try {
            gzip = new GZIPInputStream(bis);
            // Reads up to 1024 bytes at a time and appends each chunk until read returns -1 at the
            // end of the stream.
            while ((offset = gzip.read(buffer)) != -1) {
                bos.write(buffer, 0, offset);
            }
            bos.flush();
            resBytes = bos.toByteArray();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Close failures are only printed; the input streams are closed before the separate
            // try that closes the output buffer.
            try {
                if (gzip != null) {
                    gzip.close();
                }
                bis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                bos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return resBytes;
    }
}
