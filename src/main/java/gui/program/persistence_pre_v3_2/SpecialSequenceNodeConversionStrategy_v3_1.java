/*
 * Reads legacy SpecialSequenceNode elements, while marshal writes nothing. The builder claims a
 * child named "gui.program.SpecialSequenceNode", steps into its default node, and looks for a
 * "name" child whose text is the sequence's displayed name in one of several languages. That name
 * is looked up in TRANSLATED_NAME_TO_TYPE to choose BEFORE_START or AFTER_END, and an unknown name
 * stops the read with an exception. Read-only class aliases also map the old BeforeStartNode and
 * AfterEndNode class names onto this type.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.SpecialSequenceNode;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SpecialSequenceNodeConversionStrategy_v3_1
    extends ConversionStrategyTemplate<SpecialSequenceNode> {

  private class MoveNodeBuilder extends LegacyProgramNodeBuilder<SpecialSequenceNode> {

    protected MoveNodeBuilder(PersistReader reader) {
      super(SpecialSequenceNode.class, reader);
    }

    @Override
    protected SpecialSequenceNode createNode() {
      return SpecialSequenceNodeConversionStrategy_v3_1.this.entityFactory.createSpecialSequenceNode();
    }

    @Override
    public boolean tryReadFromChildNode(SpecialSequenceNode node, PersistReader reader) {
      String nodeName = reader.getNodeName();

      // Any other child is declined so the base builder can process it.
      if (!EqualsUtil.equals("gui.program.SpecialSequenceNode", nodeName)) {
        return false;
      }
      // With no default node the element counts as consumed and the type stays whatever the
      // factory gave.
      if (!moveToDefaultNode(reader)) {
        return true;
      }

      while (reader.hasMoreNodes()) {
        // Each step into a child is paired with moveToParentNode below, keeping the reader on the
        // sibling list that hasMoreNodes walks.
        reader.moveToChildNode();
        if (EqualsUtil.equals("name", reader.getNodeName())) {
          String name = reader.getStringValue();
          SpecialSequenceNode.SpecialSequenceType type = TRANSLATED_NAME_TO_TYPE.get(name);
          // A name missing from the table, e.g. one in a language not listed, aborts the read
          // instead of guessing a type.
          if (type == null) {
            throw new IllegalStateException(
                "Could not figure out type of SpecialSequenceNode with name " + name);
          }
          node.setType(type);
        }
        reader.moveToParentNode();
      }

      // Returns from the default node entered above, so the caller's reader position is unchanged.
      moveOutOfDefaultNode(reader);

      return true;
    }
  }

  /**
   * Displayed names for each type in several languages. Some strings occur more than once, and a
   * repeated put just stores the same type again; e.g. "VorStart" maps to BEFORE_START and
   * "NachEnde" to AFTER_END.
   */
  private static final Map<String, SpecialSequenceNode.SpecialSequenceType> TRANSLATED_NAME_TO_TYPE = new HashMap<String, SpecialSequenceNode.SpecialSequenceType>() {
    {
      for (String str : new String[] { "Před zahájením", "FørStart", "VorStart", "BeforeStart",
          "AvantDémarrage", "PrimaAvvio", "BeforeStart", "BeforeStart", "VoorStart", "FørStart",
          "Przed uruchomieniem", "BeforeStart", "Antes de Iniciar", "ПередЗапуском",
          "Pred začatím", "PredZačetkom", "FöreStart", "Başlatma Öncesi", "BeforeStart" }) {
        put(str, SpecialSequenceNode.SpecialSequenceType.BEFORE_START);
      }
      for (String str : new String[] { "Po dokončení", "EfterSlut", "NachEnde", "AfterEnd",
          "AprèsFin", "DopoFine", "AfterEnd", "AfterEnd", "NaEinde", "EtterSlutt", "Po zakończeniu",
          "AfterEnd", "Após Concluir", "ПослеКонца", "Po ukončení", "PoKoncu", "EfterSlut",
          "Bitiş Sonrası", "AfterEnd" })
        put(str, SpecialSequenceNode.SpecialSequenceType.AFTER_END);
    }
  };

  private final EntityFactory entityFactory;

  public SpecialSequenceNodeConversionStrategy_v3_1(EntityFactory entityFactory) {
    super(SpecialSequenceNode.class);
    this.entityFactory = entityFactory;
  }

  public void marshal(SpecialSequenceNode node, PersistWriter writer) {
  }

  public SpecialSequenceNode unmarshal(PersistReader reader) {
    // A new builder is made per call, so no reader state is carried between reads.
    return new MoveNodeBuilder(reader).buildNode();
  }

  @Override
  public Map<String, Class<? extends gui.program.SpecialSequenceNode>> getClassAliases(
      boolean forMarshalling) {
    // No aliases are offered when writing, so these legacy names are only recognised on read.
    if (forMarshalling) {
      return Collections.emptyMap();
    }
    return new HashMap<String, Class<? extends gui.program.SpecialSequenceNode>>() {
      {
        put("gui.program.SpecialSequenceNode", SpecialSequenceNode.class);
        put("gui.program.BeforeStartNode", SpecialSequenceNode.class);
        put("gui.program.AfterEndNode", SpecialSequenceNode.class);
      }
    };
  }
}
