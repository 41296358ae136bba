/*
 * STAND-IN, not the real controller: answers the program's HMC requests (get_joint_positions,
 * get_flags, get_payload_mass, get_tcp_pose, get_inverse_kinematics, hmc_can_be_reached_by_movel,
 * pathj, pathb, is_robot_mounting_correct, parse_expr, analyse_expression) with the bytes that
 * com.ur.view.hmc.HMC reads. Kinematics come from the stand-in's own arm model.
 */
package standin;

import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Hmc {

    private static final Pattern LIST = Pattern.compile("\\[([^\\]]*)\\]");
    private static final Pattern EXPRESSION = Pattern.compile("\\$\\s?(.*?)\\s?\\$", Pattern.DOTALL);
    private static final Pattern TOKEN = Pattern.compile(
            "\\s*(\"[^\"]*\"|'[^']*'|[A-Za-z_][A-Za-z_0-9]*|\\d+(\\.\\d*)?([eE][-+]?\\d+)?|\\.\\d+|==|!=|<=|>=|[-+*/%<>=(),\\[\\]:.])");

    private Hmc() {
    }

    static void answer(StandInController controller, String request, DataOutputStream out) throws IOException {
        List<double[]> lists = lists(request);
        if (request.startsWith("get_joint_positions")) {
            writeDoubles(out, controller.q);
        } else if (request.startsWith("get_flags")) {
            out.writeByte(0);
        } else if (request.startsWith("get_payload_mass")) {
            out.writeDouble(0.0);
        } else if (request.startsWith("get_tcp_pose") && lists.size() == 1) {
            writeDoubles(out, Kinematics.forward(lists.get(0)));
        } else if (request.startsWith("get_inverse_kinematics") && lists.size() >= 2) {
            double[] q = Kinematics.inverse(lists.get(0), lists.get(1));
            if (q != null) {
                writeDoubles(out, q);
            }
        } else if (request.startsWith("hmc_can_be_reached_by_movel") && lists.size() >= 2) {
            out.writeInt(Kinematics.inverse(lists.get(0), lists.get(1)) != null ? 1 : 0);
        } else if (request.startsWith("pathj") && lists.size() >= 2) {
            writePath(out, lists.get(0), lists.get(1), spacing(request));
        } else if (request.startsWith("pathb") && lists.size() >= 2) {
            writePath(out, lists.get(0), lists.get(lists.size() - 1), spacing(request));
        } else if (request.startsWith("is_robot_mounting_correct")) {
            out.writeInt(1);
        } else if (request.startsWith("parse_expr")) {
            writeText(out, isValid(expression(request)) ? "" : "syntax error");
        } else if (request.startsWith("analyse_expression")) {
            String expression = expression(request);
            boolean valid = isValid(expression);
            out.writeBoolean(valid);
            writeText(out, valid ? "{\"expression\":\"" + expression.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}" : "syntax error");
        }
    }

    private static void writeText(DataOutputStream out, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    /** The tool positions along a straight joint move, at most spacing metres apart. */
    private static void writePath(DataOutputStream out, double[] from, double[] to, double spacing) throws IOException {
        double[] start = Kinematics.forward(from);
        double[] end = Kinematics.forward(to);
        double distance = Math.sqrt(Math.pow(end[0] - start[0], 2) + Math.pow(end[1] - start[1], 2) + Math.pow(end[2] - start[2], 2));
        int steps = Math.max(1, (int) Math.ceil(distance / Math.max(spacing, 1e-3)));
        out.writeInt(steps + 1);
        for (int i = 0; i <= steps; i++) {
            double[] q = new double[6];
            for (int j = 0; j < 6; j++) {
                q[j] = from[j] + (to[j] - from[j]) * i / steps;
            }
            double[] pose = Kinematics.forward(q);
            writeDoubles(out, new double[] {pose[0], pose[1], pose[2]});
        }
    }

    private static double spacing(String request) {
        String[] parts = request.substring(0, request.length() - 1).split(",");
        try {
            return Double.parseDouble(parts[parts.length - 1].trim());
        } catch (NumberFormatException e) {
            return 0.01;
        }
    }

    private static String expression(String request) {
        Matcher matcher = EXPRESSION.matcher(request);
        return matcher.find() ? matcher.group(1) : "";
    }

    /** Brackets balance and every part is a known token; "if (...): end" wrappers are allowed. */
    static boolean isValid(String expression) {
        int depth = 0;
        int position = 0;
        Matcher token = TOKEN.matcher(expression);
        while (position < expression.length()) {
            if (!token.find(position) || token.start() != position) {
                return expression.substring(position).trim().isEmpty() && depth == 0;
            }
            String text = token.group(1);
            depth += text.equals("(") || text.equals("[") ? 1 : text.equals(")") || text.equals("]") ? -1 : 0;
            if (depth < 0) {
                return false;
            }
            position = token.end();
        }
        return depth == 0 && !expression.trim().isEmpty();
    }

    private static List<double[]> lists(String request) {
        List<double[]> result = new ArrayList<double[]>();
        Matcher matcher = LIST.matcher(request);
        while (matcher.find()) {
            try {
                result.add(StandInController.parseList(matcher.group(1)));
            } catch (NumberFormatException e) {
                return result;
            }
        }
        return result;
    }

    private static void writeDoubles(DataOutputStream out, double[] values) throws IOException {
        for (double each : values) {
            out.writeDouble(each);
        }
    }
}
