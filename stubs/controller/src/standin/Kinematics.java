/*
 * STAND-IN, not the real controller: kinematics of a plain six-joint arm (standard
 * Denavit-Hartenberg parameters chosen for this stand-in) for the stand-in controller's answers:
 * forward kinematics to a pose [x, y, z, rx, ry, rz] with an axis-angle rotation, and inverse
 * kinematics by damped least squares in bounded steps from a given start, answering the joint turns
 * nearest the start.
 */
package standin;

final class Kinematics {

    private static final double[] D = {0.15, 0, 0, 0.12, 0.10, 0.09};
    private static final double[] A = {0, -0.45, -0.40, 0, 0, 0};
    private static final double[] ALPHA = {Math.PI / 2, 0, 0, Math.PI / 2, -Math.PI / 2, 0};
    /** The largest joint change, in radians, of one step of the inverse kinematics. */
    private static final double MAX_STEP = 0.2;

    private Kinematics() {
    }

    /** The KINEMATICS_INFO payload: no joint offsets, the DH parameters, zero checksums, linearized. */
    static byte[] calibration() throws java.io.IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        java.io.DataOutputStream data = new java.io.DataOutputStream(bytes);
        for (double[] each : new double[][] {new double[6], A, D, ALPHA}) {
            for (double value : each) {
                data.writeDouble(value);
            }
        }
        for (int i = 0; i < 6; i++) {
            data.writeInt(0);
        }
        data.writeByte(2);
        data.writeBoolean(true);
        return bytes.toByteArray();
    }

    /** The 4x4 transform from base to tool flange, row-major. */
    static double[][] transform(double[] q) {
        double[][] t = identity();
        for (int i = 0; i < 6; i++) {
            double ct = Math.cos(q[i]), st = Math.sin(q[i]), ca = Math.cos(ALPHA[i]), sa = Math.sin(ALPHA[i]);
            double[][] link = {
                {ct, -st * ca, st * sa, A[i] * ct},
                {st, ct * ca, -ct * sa, A[i] * st},
                {0, sa, ca, D[i]},
                {0, 0, 0, 1}};
            t = multiply(t, link);
        }
        return t;
    }

    static double[] forward(double[] q) {
        double[][] t = transform(q);
        double[] r = axisAngle(t);
        return new double[] {t[0][3], t[1][3], t[2][3], r[0], r[1], r[2]};
    }

    /** Joint positions that reach the pose, starting from near; null when none was found. */
    static double[] inverse(double[] pose, double[] near) {
        double[] q = near.clone();
        double[][] target = poseTransform(pose);
        for (int iteration = 0; iteration < 500; iteration++) {
            double[] error = error(target, transform(q));
            if (norm(error) < 1e-10) {
                for (int j = 0; j < 6; j++) {
                    q[j] -= 2 * Math.PI * Math.round((q[j] - near[j]) / (2 * Math.PI)); // the turn nearest the start
                }
                return q;
            }
            double[][] jacobian = new double[6][6];
            for (int j = 0; j < 6; j++) {
                double[] moved = q.clone();
                moved[j] += 1e-7;
                double[] e2 = error(target, transform(moved));
                for (int i = 0; i < 6; i++) {
                    jacobian[i][j] = (error[i] - e2[i]) / 1e-7;
                }
            }
            double[] step = solveDamped(jacobian, error, 1e-4);
            double scale = Math.min(1, MAX_STEP / norm(step)); // a full step far from the goal overshoots
            for (int j = 0; j < 6; j++) {
                q[j] += step[j] * scale;
            }
        }
        return null;
    }

    private static double[] error(double[][] target, double[][] actual) {
        double[][] rotation = new double[3][3];
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                for (int k = 0; k < 3; k++) {
                    rotation[i][j] += target[i][k] * actual[j][k];
                }
            }
        }
        double[] r = axisAngle(rotation);
        return new double[] {target[0][3] - actual[0][3], target[1][3] - actual[1][3], target[2][3] - actual[2][3], r[0], r[1], r[2]};
    }

    /** Solves (J^T J + lambda I) x = J^T e by Gaussian elimination. */
    private static double[] solveDamped(double[][] j, double[] e, double lambda) {
        double[][] m = new double[6][7];
        for (int r = 0; r < 6; r++) {
            for (int c = 0; c < 6; c++) {
                for (int k = 0; k < 6; k++) {
                    m[r][c] += j[k][r] * j[k][c];
                }
            }
            m[r][r] += lambda;
            for (int k = 0; k < 6; k++) {
                m[r][6] += j[k][r] * e[k];
            }
        }
        for (int p = 0; p < 6; p++) {
            int best = p;
            for (int r = p + 1; r < 6; r++) {
                if (Math.abs(m[r][p]) > Math.abs(m[best][p])) {
                    best = r;
                }
            }
            double[] swap = m[p];
            m[p] = m[best];
            m[best] = swap;
            for (int r = 0; r < 6; r++) {
                if (r != p) {
                    double f = m[r][p] / m[p][p];
                    for (int c = p; c < 7; c++) {
                        m[r][c] -= f * m[p][c];
                    }
                }
            }
        }
        double[] x = new double[6];
        for (int r = 0; r < 6; r++) {
            x[r] = m[r][6] / m[r][r];
        }
        return x;
    }

    static double[][] poseTransform(double[] pose) {
        double angle = Math.sqrt(pose[3] * pose[3] + pose[4] * pose[4] + pose[5] * pose[5]);
        double[][] t = identity();
        if (angle > 1e-12) {
            double x = pose[3] / angle, y = pose[4] / angle, z = pose[5] / angle;
            double c = Math.cos(angle), s = Math.sin(angle), v = 1 - c;
            t = new double[][] {
                {x * x * v + c, x * y * v - z * s, x * z * v + y * s, 0},
                {x * y * v + z * s, y * y * v + c, y * z * v - x * s, 0},
                {x * z * v - y * s, y * z * v + x * s, z * z * v + c, 0},
                {0, 0, 0, 1}};
        }
        t[0][3] = pose[0];
        t[1][3] = pose[1];
        t[2][3] = pose[2];
        return t;
    }

    /** The axis-angle vector of the rotation in the upper left 3x3 of m. */
    static double[] axisAngle(double[][] m) {
        double[] axis = {m[2][1] - m[1][2], m[0][2] - m[2][0], m[1][0] - m[0][1]};
        double n = norm(axis);
        double angle = Math.atan2(n / 2, (m[0][0] + m[1][1] + m[2][2] - 1) / 2); // acos loses small angles
        if (angle < 1e-12) {
            return new double[3];
        }
        if (n < 1e-9) {
            axis = new double[] {Math.sqrt(Math.max(0, (m[0][0] + 1) / 2)), Math.sqrt(Math.max(0, (m[1][1] + 1) / 2)),
                                 Math.sqrt(Math.max(0, (m[2][2] + 1) / 2))};
            if (m[0][1] < 0) {
                axis[1] = -axis[1];
            }
            if (m[0][2] < 0) {
                axis[2] = -axis[2];
            }
            n = norm(axis);
        }
        return new double[] {axis[0] / n * angle, axis[1] / n * angle, axis[2] / n * angle};
    }

    private static double norm(double[] v) {
        double sum = 0;
        for (double each : v) {
            sum += each * each;
        }
        return Math.sqrt(sum);
    }

    private static double[][] identity() {
        return new double[][] {{1, 0, 0, 0}, {0, 1, 0, 0}, {0, 0, 1, 0}, {0, 0, 0, 1}};
    }

    private static double[][] multiply(double[][] a, double[][] b) {
        double[][] r = new double[4][4];
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                for (int k = 0; k < 4; k++) {
                    r[i][j] += a[i][k] * b[k][j];
                }
            }
        }
        return r;
    }
}
