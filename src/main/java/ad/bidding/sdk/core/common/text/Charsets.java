/*
 * Names UTF-8 as the SDK's default charset.
 */
package ad.bidding.sdk.core.common.text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class Charsets {
    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;
}
