/*
 * DataInputStream whose inner LimitedInputStream counts consumed bytes. It throws
 * ReadBeyondMessageEndException instead of reading or skipping past a fixed message length, so a
 * parser cannot consume bytes of the next message. getCurrentPosition and getMessageLength expose
 * the counter and the limit. Mark and reset are disabled because the counter cannot be rewound.
 */
package com.ur.view.modbus;

import java.io.DataInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Makes sure that no one reads beyond the end of each Modbus message.
 */
public class LimitedMessageLengthInputStreamWrapper extends DataInputStream {
   public LimitedMessageLengthInputStreamWrapper(InputStream in, long messageLength) {
      super(new LimitedInputStream(in, messageLength));
   }

   public long getCurrentPosition() {
      // The cast holds because the constructor always wraps the stream in a LimitedInputStream.
      LimitedInputStream limitedInputStream = (LimitedInputStream)in ;
      return limitedInputStream.currentPosition;
   }

   public long getMessageLength() {
      LimitedInputStream limitedInputStream = (LimitedInputStream)in ;
      return limitedInputStream.messageLength;
   }

   private static class LimitedInputStream extends FilterInputStream {
      private final long messageLength;
      /**
       * Bytes consumed so far. It grows only by counts the wrapped stream reports, so it never
       * passes messageLength.
       */
      private long currentPosition;

      public LimitedInputStream(InputStream inputStream, long messageLenght) {
         super(inputStream);
         this.messageLength = messageLenght;
      }

      @Override
      public int read() throws IOException {
         // currentPosition must be less than messageLength so we can read
         if (currentPosition == messageLength) {
            throw new ReadBeyondMessageEndException("Read beyond message end. Message length = " + messageLength, currentPosition);
         }
         int b = in.read();
         // End of stream (-1) leaves the counter unchanged.
         if (b >= 0) {
            currentPosition += 1;
         }
         return b;
      }

      @Override
      public int read(byte[] b, int off, int len) throws IOException {
         // currentPosition + len must not exceed messageLength so we can read len bytes
         if ((currentPosition + len) > messageLength) {
            throw new ReadBeyondMessageEndException("Attempt to read beyond message end. Message length = " + messageLength, currentPosition);
         }

         int n = in.read(b, off, len);
         if (n >= 0) {
            currentPosition += n;
         }
         return n;
      }

      @Override
      public long skip(long n) throws IOException {
         // currentPosition + n must not exceed messageLength so we can skip n bytes
         if ((currentPosition + n) > messageLength) {
            throw new ReadBeyondMessageEndException("Skip beyond message end. Message length = " + messageLength, currentPosition);
         }
         // The counter advances by the number actually skipped, which can be less than requested.
         n = in.skip(n);
         if (n >= 0) {
            currentPosition += n;
         }
         return n;
      }

      @Override
      public boolean markSupported() {
         return false;
      }

      @Override
      public synchronized void reset() throws IOException {
         // Always throws, matching markSupported returning false.
         throw new IOException("mark/reset not supported");
      }
   }

   public static class ReadBeyondMessageEndException extends IOException {
      /**
       * The bytes read at the time the exception is thrown
       */
      private long bytesRead;

      public ReadBeyondMessageEndException(String message, long bytesRead) {
         super(message);
         this.bytesRead = bytesRead;
      }

      public long getBytesRead() {
         return bytesRead;
      }
   }
}
