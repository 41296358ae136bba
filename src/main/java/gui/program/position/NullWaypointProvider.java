package gui.program.position;

/**
 * This waypointProvider provides a default/null variant of the waypoints.
 */
public interface NullWaypointProvider {
	WaypointNode get();
}
