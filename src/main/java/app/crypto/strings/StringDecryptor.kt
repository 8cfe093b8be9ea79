/*
 * Exposes JVM-static entry points that pass a byte array and integer key to StringDecoder;
 * decodeAndDecrypt first Base64-decodes with flag 0.
 */
package app.crypto.strings

import app.crypto.strings.Base64Codec

object StringDecryptor {

    /** Base64-decodes [src] and decrypts the result with [key]. */
    @JvmStatic
    fun decodeAndDecrypt(src: ByteArray, key: Int): String =
        StringDecoder.decrypt(Base64Codec.decode(src, 0), key)

    /**
     * Forwards src unchanged, with no Base64 step.
     */
    @JvmStatic
    fun decode(src: ByteArray, key: Int): String = StringDecoder.decode(src, key)

    @JvmStatic
    fun decrypt(src: ByteArray, key: Int): String = StringDecoder.decrypt(src, key)

    @JvmStatic
    fun decodeString(src: ByteArray, key: Int): String = StringDecoder.decodeString(src, key)
}
