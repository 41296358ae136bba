/*
 * Turns a raw map of variable names to values into a VariablesStateInfo snapshot list. It
 * publishes that snapshot through the inherited broadcaster on every call to emit.
 */
package com.ur.view.variables;

import com.ur.monitor.ModelSource;
import com.ur.monitor.Source;
import com.ur.polyscope.program.monitor.VariablesStateInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Singleton;

@Singleton
@Source(VariablesStateInfo.class)
class VariablesStateInfoModelSourceImpl extends ModelSource<VariablesStateInfo>
    implements VariablesRawStateConsumer {

  @Override
  public void emit(Map<String, String> state) {
    VariablesStateInfo variablesStateInfo = VariablesStateInfoModelSourceImpl.toVariablesStateInfo(state);
    broadcaster.next(variablesStateInfo);
  }

  static VariablesStateInfo toVariablesStateInfo(Map<String, String> state) {
    // The list is presized to the map. Snapshot order follows the map's own iteration order. An
    // empty map yields a VariablesStateInfo with an empty list.
    List<VariablesStateInfo.VariableSnapshot> values = new ArrayList<>(
        state.size());
    for (Map.Entry<String, String> e : state.entrySet()) {
      final String name = e.getKey();
      final String value = e.getValue();
      values.add(new VariablesStateInfo.VariableSnapshot(name, value));
    }
    return new VariablesStateInfo(values);
  }
}
