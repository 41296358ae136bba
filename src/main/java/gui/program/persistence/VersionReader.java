/*
 * Peeks at the start of a character stream for the lastSavedIn version attribute and returns a
 * reader that replays the peeked characters, so the caller can still parse the whole stream from
 * its beginning. The version found is kept for getVersion.
 */
package gui.program.persistence;

import com.ur.polyscope.version.urversion.URVersion;

import java.io.IOException;
import java.io.PushbackReader;
import java.io.Reader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VersionReader {
  private static final int        READ_BUFFER_LENGTH = 500;
  /**
   * Dot does not match line breaks, so a tag opener and the attribute must share a line;
   * lastSavedIn="5.11.2" gives groups 5, 11 and 2.
   */
  private static final Pattern    URP_VERSION_PATTERN = Pattern.compile("<.*lastSavedIn\\s*=\\s*\"([0-9]+)\\.([0-9]+)\\.([0-9]+)(\\.([0-9]+))?\".*");
  private URVersion urpVersion;

  public Reader readVersionAndPushBack(Reader reader) throws IOException {
    PushbackReader pushbackReader = new PushbackReader(reader, READ_BUFFER_LENGTH);

    char[] buffer = new char[READ_BUFFER_LENGTH];
    // Only what this single read returns, at most 500 characters, is searched for the attribute.
    int numberRead = pushbackReader.read(buffer);
    if (numberRead > 0) {
      // Unreading exactly the count read restores the stream; at end of stream read returns -1 and
      // nothing is pushed back.
      pushbackReader.unread(buffer, 0, numberRead);
    }
    String urpPrefix = new String(buffer);
    Matcher urpVersionMatcher = URP_VERSION_PATTERN.matcher(urpPrefix);
    if (urpVersionMatcher.find()) {
      int majorVersion = Integer.parseInt(urpVersionMatcher.group(1));
      int minorVersion = Integer.parseInt(urpVersionMatcher.group(2));
      int bugfixVersion = Integer.parseInt(urpVersionMatcher.group(3));
      // The optional fourth version component is deliberately ignored.
      urpVersion = new URVersion(majorVersion, minorVersion, bugfixVersion);
    }
    return pushbackReader;
  }

  public URVersion getVersion() {
    // Null until a call finds a match.
    return urpVersion;
  }

}
