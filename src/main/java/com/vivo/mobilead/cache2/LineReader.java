package com.vivo.mobilead.cache2;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class LineReader implements Closeable {

    private final Charset charset;
    /*
     * The underlying stream. This class buffers raw bytes instead of chars.
     */
    private final InputStream stream;

    /*
     * This holds upcoming bytes from the stream. Unread bytes lie between
     * 'pos' and 'limit'; a null buffer marks a closed reader.
     */
    private byte[] buffer;
    private int pos;
    private int limit;

    /**
     * Constructs a new {@code LineReader} with the default capacity and the specified charset.
     *
     * @param in      the {@code InputStream} to read from.
     * @param charset the charset used to decode bytes.
     */
    public LineReader(InputStream in, Charset charset) {
        this(in, 8192, charset);
    }

    /**
     * Construct LineReader with specified InputStream and capacity and charset.
     *
     * @param in       the {@code InputStream} to read from.
     * @param capacity the buffer size in bytes.
     * @param charset  the charset used to decode bytes; must be the default charset.
     * @throws IllegalArgumentException if {@code capacity} is negative or the
     *                                  charset is not the default charset.
     */
    public LineReader(InputStream in, int capacity, Charset charset) {
        if (in == null || charset == null) {
            throw new NullPointerException();
        }
        if (capacity < 0) {
            throw new IllegalArgumentException(StringDecryptor.decodeAndDecrypt(new byte[]{}, 23));
        }
        if (!charset.equals(IoUtils.DEFAULT_CHARSET)) {
            throw new IllegalArgumentException(StringDecryptor.decodeAndDecrypt(new byte[]{}, 107));
        }
        this.stream = in;
        this.charset = charset;
        buffer = new byte[capacity];
    }

    /**
     * Closes this reader. This implementation closes the underlying stream
     * and sets the buffer to null. If the buffer is already null, it's a no-op.
     *
     * @throws IOException if closing the underlying stream fails
     */
    @Override
    public void close() throws IOException {
        synchronized (stream) {
            if (buffer != null) {
                buffer = null;
                stream.close();
            }
        }

    }

    public boolean isEndOfStream() {
        return limit == -1;
    }

    // Fills the buffer with more bytes; throws EOFException at the end of the stream.
    // Call only when the buffer is empty
    private void fill() throws IOException {
        int result = stream.read(buffer, 0, buffer.length);
        if (result == -1) {
            throw new EOFException();
        }
        pos = 0;
        limit = result;
    }

    /**
     * Returns the next line of text available from this reader. A line is ended
     * by {@code '\n'} or {@code "\r\n"}. The string does not include the
     * newline sequence.
     *
     * @return the contents of the line.
     * @throws EOFException if the end of the stream is reached before a line end.
     * @throws IOException  if this reader is closed or some other I/O error occurs.
     */
    public String readLine() throws IOException {
        synchronized (stream) {
            if (buffer == null) {
                throw new IOException( StringDecoder.decode(new byte[]{}, 157));
            }

            /*
             * Fill the buffer if necessary.
             */
            if (pos >= limit) {
                fill();
            }

            /*
             * Test each byte in the buffer for a line end.
             */
            for (int i = pos; i != limit; ++i) {
                if (buffer[i] == '\n') {
                    int lineEnd = (i != pos && buffer[i - 1] == '\r') ? (i - 1) : i;
                    String res = new String(buffer, pos, lineEnd - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }

            /*
             * No newline in the buffer. Copy the data into a
             * ByteArrayOutputStream until a newline is found.
             */
            ByteArrayOutputStream out =
                    new ByteArrayOutputStream(
                            (limit - pos) + 80) {
                        @Override
                        public String toString() {
                            int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                            try {
                                return new String(buf, 0, length, charset.name());
                            } catch (UnsupportedEncodingException e) {
                                throw new AssertionError(e); // Since we control the charset this will never happen.
                            }
                        }
                    };

            while (true) {
                out.write(buffer, pos, limit - pos);
                // Mark unfilled
                limit = -1;
                fill();
                for (int i = pos; i != limit; ++i) {
                    if (buffer[i] == '\n') {
                        if (i != pos) {
                            out.write(buffer, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }

        }
    }

}
