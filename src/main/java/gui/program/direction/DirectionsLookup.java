/*
 * Defines six axis directions, each pairing a short label with a unit vector along one axis, and
 * formats that vector as text.
 */
package gui.program.direction;

public class DirectionsLookup {
    public enum Direction {
        XPlus("X+", new double[]{1, 0, 0}),
        XMinus("X-", new double[]{-1, 0, 0}),
        YPlus("Y+", new double[]{0, 1, 0}),
        YMinus("Y-", new double[]{0, -1, 0}),
        ZPlus("Z+", new double[]{0, 0, 1}),
        ZMinus("Z-", new double[]{0, 0, -1});

        public final String label;
        public final double[] pose;

        private Direction(String label, double[] pose) {
            this.label = label;
            this.pose = pose;
        }

        public String getPoseString() {
            // Double concatenation keeps decimals, so ZMinus yields "[0.0,0.0,-1.0]".
            return "[" + pose[0] + "," + pose[1] + "," + pose[2] + "]";
        }
    }



}
