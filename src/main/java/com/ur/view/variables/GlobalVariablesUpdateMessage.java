/*
 * Decodes a global-variable update payload into display strings: a 2-byte unsigned start index
 * followed by typed values, each followed by one separator byte. The payload is first copied into
 * a buffer, so a read past its end fails on the buffer and the outer stream advances by exactly
 * the payload length. A type byte picks a formatter through a table indexed by type id. Numbers
 * use a half-even, English-locale format with up to five decimals, strings are escaped and quoted,
 * and lists, matrices and poses are shown in bracket form. The offset field counts consumed bytes
 * so the loop knows when the payload ends.
 */
package com.ur.view.variables;

import com.ur.lang.DecimalFormatFactory;
import com.ur.util.logging.Log;
import com.ur.view.constants.runtime.RuntimeVariableType;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

public class GlobalVariablesUpdateMessage extends ProgramMessage implements VariableMessageConsumer.Parser
{
  /**
   * Example: 1.234565 is shown as 1.23456, and 2.0 is shown as 2.
   */
  private static final DecimalFormat DF = DecimalFormatFactory.createHalfEvenDecimalFormatWithLocale(
          "#.#####", Locale.ENGLISH);

  public List<String> values = new ArrayList<>();
  private int offset;
  public int start_index;

  /**
   * Indexed by each type's id for constant-time lookup; every id must be below the number of
   * constants, or static initialisation throws.
   */
  private static final RuntimeVariableType[] RUNTIME_TYPE_FAST_MAP = new RuntimeVariableType[RuntimeVariableType.values().length];

  static
  {
    for (RuntimeVariableType each : RuntimeVariableType.values())
    {
      RUNTIME_TYPE_FAST_MAP[each.getId()] = each;
    }
  }

  public GlobalVariablesUpdateMessage(long timestamp)
  {
    super(timestamp);
  }

  @Override
  public GlobalVariablesUpdateMessage parse(DataInput dataInputStream, int payloadLength, VariableUpdateStatistics statistics) throws IOException
  {
    // A payload shorter than the 2-byte index gives null instead of a message, and nothing is read
    // from the stream.
    if (payloadLength < 2)
    {
      Log.error("Not a valid GlobalVariableUpdateMessage");
      return null;
    }

    // read the whole payload first and parse from the buffered copy
    byte[] buffer = new byte[payloadLength];
    dataInputStream.readFully(buffer);
    dataInputStream = new DataInputStream(new ByteArrayInputStream(buffer));

    start_index = dataInputStream.readUnsignedShort();
    // When the statistics reject this index, the message is returned with the index but no values;
    // the whole payload was already consumed, so the stream stays aligned.
    if (!statistics.canParse(start_index))
    {
      return this;
    }

    offset = 2;
    while (offset < payloadLength)
    {
      String value = parseInternal(dataInputStream);
      // Skips the separator after each value; the +2 counts that byte plus the value's type byte.
      // Example: an int value takes 2 + 4 bytes, so a payload of length 8 holds exactly one int.
      dataInputStream.skipBytes(1);
      offset += 2;
      values.add(value);
    }
    return this;
  }

  private String parseInternal(DataInput dataInputStream) throws IOException
  {
    String value = null;
    // An unknown id makes runtimeType throw IOException, which ends the whole parse.
    switch (runtimeType(dataInputStream.readByte()))
    {
      // NONE carries no payload bytes; its entry is null, which shows as "null" inside lists and
      // matrices.
      case NONE:
        value = null;
        break;
      // Other known types read and discard one byte and show a placeholder.
      default:
        dataInputStream.readByte();
        offset += 1;
        value = "<type not serializable>";
        break;
      case INT:
        value = parseInt(dataInputStream);
        break;
      case BOOL:
        value = parseBool(dataInputStream);
        break;
      case POSE:
        value = parsePose(dataInputStream);
        break;
      case CONST_STRING:
        // both are parsed the same way
      case VAR_STRING:
        value = parseString(dataInputStream);
        break;
      case FLOAT:
        value = parseFloat(dataInputStream);
        break;
      case NUM:
        value = parseFloat(dataInputStream);
        break;
      case LIST:
        value = parseList(dataInputStream);
        break;
      case MATRIX:
        value = parseMatrix(dataInputStream);
        break;
    }
    return value;
  }

  private static RuntimeVariableType runtimeType(int id) throws IOException
  {
    // Ids outside the table, or ids that no constant filled in, are both reported as unknown.
    RuntimeVariableType type = id >= 0 && id < RUNTIME_TYPE_FAST_MAP.length ? RUNTIME_TYPE_FAST_MAP[id] : null;
    if (type == null)
    {
      throw new IOException("Unknown variable type: " + id);
    }
    return type;
  }

  private String parseFloat(DataInput dataInputStream) throws IOException
  {
    offset += 4;
    return DF.format(dataInputStream.readFloat());
  }

  private String parseString(DataInput dataInputStream) throws IOException
  {
    // A signed 16-bit count of UTF-8 bytes; negative counts are rejected before any allocation.
    int length = dataInputStream.readShort();
    offset += 2;
    if (length < 0)
    {
      throw new IOException("Invalid string length: " + length);
    }
    byte[] bytes = new byte[length];
    dataInputStream.readFully(bytes);

    // 	tab, backspace, newline, carriage return and form feed are escaped,
    // 	then the value is wrapped in double quotes

    String value = new String(bytes, "UTF-8");
    value = StringUtils.replaceEach(value, new String[]
    {
      "\t", "\b", "\n", "\r", "\f"
    },
        new String[]
        {
          "\\t", "\\b", "\\n", "\\r", "\\f"
        });
    value = "\"" + value + "\"";
    offset += length;
    return value;
  }

  private String parseList(DataInput dataInputStream) throws IOException
  {
    // Element count. Each element costs its own type byte (the +1 below) plus what parseInternal
    // adds, with no separators between elements; example: two ints take 2 + 2 × (1 + 4) = 12
    // bytes.
    int length = dataInputStream.readShort();
    offset += 2;
    StringBuilder sb = new StringBuilder(64);
    sb.append("[");
    for (int i = 0; i < length; i++)
    {
      String element = parseInternal(dataInputStream);
      sb.append(element);
      if (i < length - 1)
      {
        sb.append(", ");
      }
      offset += 1;
    }
    sb.append(']');
    return sb.toString();
  }

  private String parseMatrix(DataInput dataInputStream) throws IOException
  {
    // Rows m, then columns n; m×n elements follow row by row, so a 2×2 int matrix is shown as [[1,
    // 2], [3, 4]].
    int m = dataInputStream.readShort();
    offset += 2;

    int n = dataInputStream.readShort();
    offset += 2;
    StringBuilder sb = new StringBuilder(64);
    sb.append("[");

    for (int i = 0; i < m; i++)
    {
      if (i != 0)
      {
        sb.append(", ");

      }
      sb.append("[");

      for (int j = 0; j < n; j++)
      {
        if (j != 0)
        {
          sb.append(", ");
        }
        String value = parseInternal(dataInputStream);
        sb.append(value);
        offset += 1;
      }
      sb.append(']');
    }
    sb.append(']');
    return sb.toString();
  }

  private String parsePose(DataInput dataInputStream) throws IOException
  {
    StringBuilder sb = new StringBuilder(64);
    sb.append("p[");
    // Five values each followed by a comma, then the sixth closes the bracket, giving p[a, b, c,
    // d, e, f].
    for (int i = 0; i < 5; i++)
    {
      sb.append(DF.format(dataInputStream.readFloat()))
              .append(", ");
    }
    sb.append(DF.format(dataInputStream.readFloat()))
            .append("]");

    // Six 4-byte floats.
    offset += 24;
    return sb.toString();
  }

  private String parseBool(DataInput dataInputStream) throws IOException
  {

    offset += 1;
    // Any nonzero byte is shown as True.
    return dataInputStream.readByte() != 0 ? "True" : "False";
  }

  private String parseInt(DataInput dataInputStream) throws IOException
  {
    offset += 4;
    int value = dataInputStream.readInt();
    return String.valueOf(value);
  }
}
