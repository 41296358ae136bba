/*
 * Reads installation settings from a character stream by text matching rather than by parsing.
 * unmarshal reads the whole reader into one string, then extracts the directory, name and relative
 * path. Each value is taken from an attribute if one matches, and otherwise from an element. The
 * three values are returned in an immutable Data, and any value that is not found is null.
 */
package gui.program;

import gui.tools.PersistStrategy;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InstallationNameStrategy
  implements PersistStrategy<InstallationNameStrategy.Data>
{
  private static final int READ_BUFFER_LENGTH = 8192;
  
  public void marshal(Data toMarshal, Writer writer)
    throws IOException
  {}
  
  // Returns the shortest text between the first occurrence of left and the following right, or null
  public String searchForEnclosedText(String left, String right, String str)
  {
    // Left and right go into the regex unquoted, so any metacharacters in them act as pattern
    // syntax. The lazy group stops at the first right after left, and the dot does not match
    // across line breaks. For example, left installation=" with right " on installation="a.xml"
    // x="b" yields a.xml.
    Pattern pattern = Pattern.compile(left + "(.*?)" + right);
    Matcher matcher = pattern.matcher(str);
    if (matcher.find()) {
      return matcher.group(1);
    }
    return null;
  }
  
  private String readAll(Reader reader)
    throws IOException
  {
    char[] chars = new char[READ_BUFFER_LENGTH];
    StringBuilder buffer = new StringBuilder();
    int numCharsRead;
    // The loop runs until read returns -1, and the reader is then closed here, so callers must not
    // use it again.
    while ((numCharsRead = reader.read(chars, 0, chars.length)) != -1) {
      buffer.append(chars, 0, numCharsRead);
    }
    reader.close();
    String content = buffer.toString();
    return content;
  }
  
  private String readInstallationName(String content)
  {
    // The attribute form is tried first; the element form is searched only when no attribute
    // matched.
    String result = searchForEnclosedText("installation=\"", "\"", content);
    if (result != null) {
      return result;
    }
    result = searchForEnclosedText("<robotEnvironmentFileName>", "</robotEnvironmentFileName>", content);
    return result;
  }
  
  private String readInstallationDirectory(String content)
  {
    String result = searchForEnclosedText("directory=\"", "\"", content);
    if (result != null) {
      return result;
    }
    result = searchForEnclosedText("<directory>", "</directory>", content);
    return result;
  }
  
  private String readInstallationRelativePath(String content)
  {
    String result = searchForEnclosedText("installationRelativePath=\"", "\"", content);
    if (result != null) {
      return result;
    }
    result = searchForEnclosedText("<robotEnvironmentRelativePath>", "</robotEnvironmentRelativePath>", content);
    return result;
  }
  
  public Data unmarshal(Reader reader)
    throws IOException
  {
    String content = readAll(reader);
    // Arguments are passed in the order directory, name, relativePath, matching the Data
    // constructor.
    return new Data(readInstallationDirectory(content), readInstallationName(content), readInstallationRelativePath(content));
  }
  
  public static class Data
  {
    private final String directory;
    private final String name;
    private final String relativePath;
    
    public Data(String directory, String name, String relativePath)
    {
      this.directory = directory;
      this.name = name;
      this.relativePath = relativePath;
    }
    
    public String getDirectory()
    {
      return this.directory;
    }
    
    public String getName()
    {
      return this.name;
    }
    
    public String getRelativePath()
    {
      return this.relativePath;
    }
  }
}
