/*
 * Parses a setup payload made of a 2-byte start index followed by newline-terminated variable
 * names, then resets the update statistics to the start index plus the number of names.
 */
package com.ur.view.variables;

import java.io.DataInput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GlobalVariablesSetupMessage extends ProgramMessage implements VariableMessageConsumer.Parser
{
  public List<String> variableNames;
  public int startIndex = 0;

  public GlobalVariablesSetupMessage(long timestamp)
  {
    super(timestamp);
    this.variableNames = new ArrayList<>();
  }

  @Override
  public GlobalVariablesSetupMessage parse(DataInput dataInput, int payloadLength, VariableUpdateStatistics updateStatistics) throws IOException
  {
    // readShort is signed, so an index above 32767 comes out negative.
    this.startIndex = dataInput.readShort();
    int offset = 2;
    while (offset < payloadLength)
    {
      String var_name = dataInput.readLine();
      // Example: names "a" and "bc" after the index move offset from 2 to 4 and then to 7, which
      // ends the loop when the payload length is 7.
      offset += var_name.length() + 1; // '\n'
      variableNames.add(var_name);
    }
    updateStatistics.resetStatistics(startIndex + variableNames.size());
    return this;
  }
}
