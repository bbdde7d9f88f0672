/*
 * Every byte of the multipart body passes through a CountingOutputStream on its way out, and that
 * stream hands the running total to the listener after each write. The parts and boundaries are
 * still written by MultipartEntity's own writeTo. The listener must not be null, since it is
 * called on every write.
 */
package com.brarario.launcher.activity;

import org.apache.http.entity.mime.MultipartEntity;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

// A multipart form body that reports to a listener how many bytes have been written so far.
@SuppressWarnings("deprecation")
public class AndroidMultiPartEntity extends MultipartEntity {

    private final ProgressListener listener;

    public AndroidMultiPartEntity(final ProgressListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void writeTo(final OutputStream outstream) throws IOException {
        super.writeTo(new CountingOutputStream(outstream, this.listener));
    }

    public interface ProgressListener {
        void transferred(long num);
    }

    public static class CountingOutputStream extends FilterOutputStream {

        private final ProgressListener listener;
        /**
         * Starts at 0 for each writeTo call, because each call wraps the stream in a new
         * CountingOutputStream.
         */
        private long transferred;

        public CountingOutputStream(final OutputStream out, final ProgressListener listener) {
            super(out);
            this.listener = listener;
            this.transferred = 0;
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            // Overridden because FilterOutputStream's own bulk write would pass each byte through
            // write(int). Here the chunk goes out whole and is counted once: a 4096-byte chunk
            // written after 8192 bytes reports 12288.
            out.write(b, off, len);
            this.transferred += len;
            this.listener.transferred(this.transferred);
        }

        @Override
        public void write(int b) throws IOException {
            out.write(b);
            this.transferred++;
            this.listener.transferred(this.transferred);
        }
    }
}
