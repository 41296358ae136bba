/*
 * Callback that receives the position representation, G3 or G5, once it has been identified.
 */
package gui.program.persistence;

public interface UnmarshalledPositionRepresentationListener {

  enum PositionRepresentation {
    G3,
    G5
  }

  void positionRepresentationIdentified(PositionRepresentation representation);

}
