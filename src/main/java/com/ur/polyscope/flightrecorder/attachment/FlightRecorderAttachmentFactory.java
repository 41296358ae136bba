/*
 * Makes report attachments of bytes held in memory and of files on disk.
 */
package com.ur.polyscope.flightrecorder.attachment;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class FlightRecorderAttachmentFactory {

    /**
     * The array itself is held, not a copy, so changes made to it before the report is written
     * show in the report.
     */
    public FlightRecorderAttachment getByteArrayAttachment(final byte[] bytes, final String name, final String mimeType) {
        return new Attachment(name, mimeType) {
            @Override
            public void write(OutputStream outputStream) throws IOException {
                outputStream.write(bytes);
            }
        };
    }

    /** An attachment of the last maxBytes bytes of a file, read when the report is written. */
    public FlightRecorderAttachment getFileAttachment(final File file, final long maxBytes, final String mimeType) {
        // Named after the file alone, without its folder path.
        return new Attachment(file.getName(), mimeType) {
            @Override
            public void write(OutputStream outputStream) throws IOException {
                try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                    // Starts maxBytes before the end, clamped at 0: a 10000-byte file with
                    // maxBytes 4096 is read from 5904, and one with maxBytes 20000 from 0, that is
                    // whole.
                    in.seek(Math.max(0, in.length() - maxBytes));
                    byte[] buffer = new byte[8192];
                    // Copies in 8192-byte chunks until read returns -1; the length is used only
                    // for the seek, so bytes appended to the file meanwhile are copied too.
                    for (int read = in.read(buffer); read > 0; read = in.read(buffer)) {
                        outputStream.write(buffer, 0, read);
                    }
                }
            }
        };
    }

    /**
     * Holds name and MIME type for both kinds of attachment; each anonymous subclass supplies only
     * write.
     */
    private abstract static class Attachment implements FlightRecorderAttachment {

        private final String name;
        private final String mimeType;

        Attachment(String name, String mimeType) {
            this.name = name;
            this.mimeType = mimeType;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getMimeType() {
            return mimeType;
        }
    }
}
