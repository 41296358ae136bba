/*
 * STAND-IN, not the real robot controller: a small program that lets the teach pendant program's
 * controller link run on this machine. It listens on the host and port of the system properties
 * controller.host and controller.port (localhost:30101 by default) and speaks the link's packages
 * (int payload length, type byte, payload): it takes SCRIPT packages (commands such as "power on",
 * "brake release", "stop program", a script program "def name(): ... end" whose move, stop, sleep,
 * set_*_out and assignment lines it carries out in turn (repeating "while True" loops, skipping the
 * bodies of inner functions and threads, taking every other line once), or a secondary program "sec name(): ...
 * end" whose lines it carries out at once), answers HMC_MESSAGE requests (kinematics, paths, expression
 * analysis), keeps the robot's state and streams it ten times a second, and sends robot messages
 * (version, text, runtime exceptions, safety modes, the label of each program node that it passes), its arm's
 * kinematics and joint and tool limits, Modbus info messages on the signals that modbus_add_signal lines
 * added (answering for their units itself: connected, outputs hold the value last set, inputs read 0),
 * and program state messages with the names and values of the program's variables that lines
 * "[global] name = literal" set. It pauses a program at the label of each "breakpoint add" label and says
 * so with a breakpoint hit message; "step" of a paused program pauses it again at the next label.
 * A line typed on its standard input names a safety mode to enter ("protective stop", "emergency stop",
 * "violation", "fault", "normal"), optionally followed by the error code to report with it (1: the robot
 * restarted after its joint positions disagreed); "set unlock protective stop" ends a protective stop, and
 * "power on" ends the others.
 */
package standin;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInController {

    static final int SCRIPT = 1, ROBOT_STATE = 16, ROBOT_MESSAGE = 20, HMC_MESSAGE = 21, MODBUS_INFO = 22, KINEMATICS_INFO = 23,
            CONFIGURATION_DATA = 24, PROGRAM_STATE = 25;
    static final int VARIABLES_SETUP = 0, VARIABLES_UPDATE = 1, TYPE_BOOL = 5, TYPE_FLOAT = 8;
    static final int TEXT = 0, PROGRAM_LABEL_THREADS = 1, VERSION = 3, SAFETY_MODE = 5, RUNTIME_EXCEPTION = 10, BREAKPOINT_HIT = 11;
    static final int MODE_POWER_OFF = 3, MODE_IDLE = 5, MODE_RUNNING = 7, SAFETY_NORMAL = 1, SAFETY_PROTECTIVE_STOP = 4;
    /** Safety mode names by id, as typed on standard input. */
    static final List<String> SAFETY_MODES = java.util.Arrays.asList("", "normal", "reduced", "validate joint id",
            "protective stop", "recovery", "emergency stop", "violation", "fault");
    static final int JOINT_POWER_OFF = 4, JOINT_IDLE = 1, JOINT_RUNNING = 2;
    static final double JOINT_SPEED = 1.0;
    static final double TICK = 0.1;
    private static final Pattern NUMBER_LIST = Pattern.compile("(p?)\\[([^\\]]*)\\]");
    private static final Pattern ASSIGNMENT = Pattern.compile("(?:global\\s+)?([A-Za-z_]\\w*)\\s*=\\s*(True|False|-?\\d+(?:\\.\\d*)?)\\s*");
    private static final Pattern LABEL = Pattern.compile("\\$ (\\d+) \"(.*)\"");
    private static final Pattern CONSOLE_LINE = Pattern.compile("([a-z ]*[a-z])\\s*(\\d*)");
    private static final Pattern BREAKPOINT = Pattern.compile("breakpoint (add|remove) (\\d+) .*");
    private static final Pattern MODBUS = Pattern.compile("modbus_(add_signal|delete_signal|set_output_signal|set_output_register|set_signal_update_frequency)"
            + "\\(\"([^\"]*)\"(?:, \\d+, \\d+, \\d+, \"([^\"]*)\")?(?:,\\s*([^,)]+))?.*");
    private static final Pattern SET_OUT = Pattern.compile("set_(standard|configurable|tool)_(digital|analog)_out\\((\\d+),\\s*([^)]+)\\)");

    private final Object lock = new Object();
    double[] q = {0, -1.57, 1.57, -1.57, -1.57, 0};
    double[] target;
    int robotMode = MODE_POWER_OFF;
    int safetyMode = SAFETY_NORMAL;
    boolean real;
    boolean programRunning;
    boolean programPaused;
    String programName = "";
    List<String> programLines = new ArrayList<String>();
    int programLine;
    /** When the program started: the timestamp of its program state messages, which ties them to it. */
    long programStart;
    /** Per program line, the line that comes next when it is not the following one, else -1. */
    int[] jumps = new int[0];
    double sleepLeft;
    /** The labels to pause at; stepping pauses at the next label. */
    final java.util.Set<Integer> breakpoints = new java.util.HashSet<Integer>();
    boolean stepping;
    long digitalOutputs;
    /** Per Modbus signal that the program added: its unit's address, update frequency and value. */
    final java.util.Map<String, String[]> modbusSignals = new java.util.LinkedHashMap<String, String[]>();
    final java.util.Map<String, Object> variables = new java.util.LinkedHashMap<String, Object>();
    final double[] analogOutputs = new double[2];
    private DataOutputStream out;

    public static void main(String[] args) throws IOException {
        InetAddress host = InetAddress.getByName(System.getProperty("controller.host", "localhost"));
        int port = Integer.getInteger("controller.port", 30101);
        try (ServerSocket server = new ServerSocket(port, 1, host)) {
            System.out.println("Stand-in controller listening on " + host + ":" + port);
            StandInController controller = new StandInController();
            Thread console = new Thread(() -> controller.readConsole(new java.util.Scanner(System.in)), "stand-in console");
            console.setDaemon(true);
            console.start();
            while (true) {
                controller.serve(server.accept());
            }
        }
    }

    void serve(Socket socket) {
        try (Socket client = socket) {
            out = new DataOutputStream(client.getOutputStream());
            sendVersion();
            sendText("Stand-in controller ready");
            sendPackage(KINEMATICS_INFO, Kinematics.calibration());
            sendConfiguration();
            Thread ticker = new Thread(this::tickLoop, "stand-in ticks");
            ticker.setDaemon(true);
            ticker.start();
            DataInputStream in = new DataInputStream(new BufferedInputStream(client.getInputStream()));
            while (true) {
                int length = in.readInt();
                int type = in.readUnsignedByte();
                byte[] payload = new byte[length];
                in.readFully(payload);
                if (type == SCRIPT) {
                    handleScript(new String(payload, StandardCharsets.UTF_8));
                } else if (type == HMC_MESSAGE) {
                    DataInputStream request = new DataInputStream(new java.io.ByteArrayInputStream(payload));
                    int id = request.readInt();
                    byte[] text = new byte[length - 4];
                    request.readFully(text);
                    ByteArrayOutputStream answer = new ByteArrayOutputStream();
                    DataOutputStream data = new DataOutputStream(answer);
                    data.writeInt(id);
                    Hmc.answer(this, new String(text, StandardCharsets.UTF_8), data);
                    sendPackage(HMC_MESSAGE, answer.toByteArray());
                }
            }
        } catch (IOException e) {
            System.out.println("Client left: " + e.getMessage());
        } finally {
            out = null;
        }
    }

    void handleScript(String script) throws IOException {
        String command = script.trim();
        Matcher breakpoint = BREAKPOINT.matcher(command);
        synchronized (lock) {
            if (breakpoint.matches() && breakpoint.group(1).equals("add")) {
                breakpoints.add(Integer.valueOf(breakpoint.group(2)));
            } else if (breakpoint.matches()) {
                breakpoints.remove(Integer.valueOf(breakpoint.group(2)));
            } else if (command.equals("breakpoint clear")) {
                breakpoints.clear();
            } else if (command.equals("step")) {
                stepping = programPaused;
            } else if (command.startsWith("sec ")) {
                for (String line : command.split("\n")) {
                    execute(line.trim());
                }
            } else if (command.startsWith("def ") || command.contains("\n")) {
                startProgram(command);
            } else if (command.equals("power on")) {
                robotMode = MODE_IDLE;
                setSafetyMode(SAFETY_NORMAL, 0);
            } else if (command.equals("set unlock protective stop") && safetyMode == SAFETY_PROTECTIVE_STOP) {
                setSafetyMode(SAFETY_NORMAL, 0);
            } else if (command.equals("power off")) {
                robotMode = MODE_POWER_OFF;
                stopProgram();
            } else if (command.equals("brake release") || command.equals("set robotmode run")) {
                robotMode = robotMode == MODE_POWER_OFF || safetyMode >= SAFETY_PROTECTIVE_STOP ? robotMode : MODE_RUNNING;
            } else if (command.equals("set real")) {
                real = true;
            } else if (command.equals("set sim")) {
                real = false;
            } else if (command.equals("stop program")) {
                stopProgram();
            } else if (command.equals("pause program")) {
                programPaused = programRunning;
            } else if (command.equals("resume program") || command.equals("run program")) {
                programPaused = false;
            } else {
                sendText("Command: " + command);
            }
        }
    }

    /** Runs a script program line by line; a line with unbalanced parentheses is a runtime exception. */
    private void startProgram(String script) throws IOException {
        if (robotMode != MODE_RUNNING || safetyMode >= SAFETY_PROTECTIVE_STOP) {
            sendText("Robot is not running: program not started");
            return;
        }
        programLines = new ArrayList<String>();
        programName = "";
        String[] lines = script.split("\n");
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].trim();
            if (count(line, '(') != count(line, ')') || count(line, '[') != count(line, ']')) {
                sendRuntimeException(i + 1, 1, "syntax_error_on_line:" + (i + 1) + ":" + line);
                return;
            }
            if (line.startsWith("def ") && programName.isEmpty()) {
                programName = line.substring(4, line.indexOf('(') < 0 ? line.length() : line.indexOf('(')).trim();
            }
            programLines.add(line);
        }
        programLine = 0;
        programStart = System.currentTimeMillis();
        jumps = new int[programLines.size()];
        java.util.Arrays.fill(jumps, -1);
        java.util.Deque<Integer> openers = new java.util.ArrayDeque<Integer>();
        for (int i = 0; i < programLines.size(); i++) {
            String line = programLines.get(i);
            if (line.matches("(def|thread|while|if|for)\\b.*:")) {
                openers.push(i);
            } else if (line.equals("end") && !openers.isEmpty()) {
                int opener = openers.pop();
                if (programLines.get(opener).matches("while\\s*\\(?\\s*True\\s*\\)?\\s*:")) {
                    jumps[i] = opener;
                } else if (opener > 0 && programLines.get(opener).matches("(def|thread)\\b.*")) {
                    jumps[opener] = i + 1;
                }
            }
        }
        variables.clear();
        for (String each : programLines) {
            Matcher assignment = ASSIGNMENT.matcher(each);
            if (assignment.matches()) {
                variables.put(assignment.group(1), 0f);
            }
        }
        sendVariables(VARIABLES_SETUP);
        target = null;
        sleepLeft = 0;
        programRunning = true;
        programPaused = false;
    }

    /** Takes each line of the console that names a safety mode as the robot's new safety mode. */
    void readConsole(java.util.Scanner console) {
        while (console.hasNextLine()) {
            Matcher line = CONSOLE_LINE.matcher(console.nextLine().trim().toLowerCase());
            int mode = line.matches() ? SAFETY_MODES.indexOf(line.group(1)) : -1;
            try {
                synchronized (lock) {
                    if (mode > 0) {
                        setSafetyMode(mode, line.group(2).isEmpty() ? 0 : Integer.parseInt(line.group(2)));
                    }
                }
            } catch (IOException e) {
                System.out.println("Safety mode not sent: " + e.getMessage());
            }
        }
    }

    /** A stop stops the program; one worse than a protective stop powers the arm off. */
    private void setSafetyMode(int mode, int errorCode) throws IOException {
        if (mode == safetyMode) {
            return;
        }
        safetyMode = mode;
        if (mode >= SAFETY_PROTECTIVE_STOP) {
            stopProgram();
        }
        if (mode > SAFETY_PROTECTIVE_STOP) {
            robotMode = MODE_POWER_OFF;
        }
        ByteArrayOutputStream bytes = robotMessageHeader(SAFETY_MODE);
        DataOutputStream data = new DataOutputStream(bytes);
        data.writeByte(mode);
        data.writeInt(errorCode);
        data.writeInt(0);
        sendPackage(ROBOT_MESSAGE, bytes.toByteArray());
    }

    private void stopProgram() {
        programRunning = false;
        programPaused = false;
        target = null;
    }

    private static int count(String text, char c) {
        int result = 0;
        for (char each : text.toCharArray()) {
            result += each == c ? 1 : 0;
        }
        return result;
    }

    private void tickLoop() {
        try {
            while (out != null) {
                synchronized (lock) {
                    step();
                }
                sendState();
                sendModbusInfo();
                if (programRunning) {
                    sendVariables(VARIABLES_UPDATE);
                }
                Thread.sleep((long) (TICK * 1000));
            }
        } catch (IOException | InterruptedException e) {
            System.out.println("State stream ended: " + e.getMessage());
        }
    }

    /** Moves toward the target and carries out program lines until one takes time. */
    void step() {
        if (programRunning && programPaused) {
            return;
        }
        if (target != null) {
            boolean arrived = true;
            for (int i = 0; i < 6; i++) {
                double delta = Math.max(-JOINT_SPEED * TICK, Math.min(JOINT_SPEED * TICK, target[i] - q[i]));
                q[i] += delta;
                arrived &= Math.abs(target[i] - q[i]) < 1e-9;
            }
            if (arrived) {
                q = target.clone();
                target = null;
            }
            return;
        }
        if (!programRunning) {
            return;
        }
        if (sleepLeft > 0) {
            sleepLeft -= TICK;
            return;
        }
        while (programLine < programLines.size() && target == null && sleepLeft <= 0 && !programPaused) {
            int line = programLine++;
            execute(programLines.get(line));
            if (jumps[line] >= 0) {
                programLine = jumps[line];
                if (programLine < line) {
                    break;
                }
            }
        }
        if (programLine >= programLines.size() && target == null && sleepLeft <= 0) {
            programRunning = false;
        }
    }

    private void execute(String line) {
        Matcher label = LABEL.matcher(line);
        if (label.matches()) {
            int id = Integer.parseInt(label.group(1));
            sendLabel(id, label.group(2));
            if (programRunning && breakpoints.contains(id)) {
                sendBreakpointHit(id);
            }
            programPaused |= programRunning && (stepping || breakpoints.contains(id));
            stepping &= !programPaused;
        }
        Matcher list = NUMBER_LIST.matcher(line);
        Matcher set = SET_OUT.matcher(line);
        Matcher assignment = ASSIGNMENT.matcher(line);
        Matcher modbus = MODBUS.matcher(line);
        if ((line.startsWith("movej(") || line.startsWith("movel(") || line.startsWith("movep(")) && list.find()) {
            double[] values = parseList(list.group(2));
            target = list.group(1).isEmpty() ? values : Kinematics.inverse(values, q);
        } else if (line.startsWith("stopj(") || line.startsWith("stopl(")) {
            target = null;
        } else if (line.startsWith("sleep(")) {
            sleepLeft = Double.parseDouble(line.substring(6, line.indexOf(')')).trim());
        } else if (assignment.matches()) {
            String value = assignment.group(2);
            variables.put(assignment.group(1), value.equals("True") || value.equals("False") ? (Object) value.equals("True") : (Object) Float.parseFloat(value));
        } else if (modbus.matches()) {
            String[] signal = modbusSignals.get(modbus.group(2));
            if (modbus.group(1).equals("add_signal")) {
                modbusSignals.put(modbus.group(3), new String[] {modbus.group(2), "10", "0"});
            } else if (modbus.group(1).equals("delete_signal")) {
                modbusSignals.remove(modbus.group(2));
            } else if (signal != null && modbus.group(4) != null) {
                String value = modbus.group(4).trim();
                signal[modbus.group(1).endsWith("frequency") ? 1 : 2] = value.equals("True") ? "1" : value.equals("False") ? "0" : value;
            }
        } else if (set.find()) {
            int index = Integer.parseInt(set.group(3));
            String value = set.group(4).trim();
            if (set.group(2).equals("analog")) {
                analogOutputs[index] = Double.parseDouble(value);
            } else {
                int bit = index + (set.group(1).equals("configurable") ? 8 : set.group(1).equals("tool") ? 16 : 0);
                boolean high = value.equalsIgnoreCase("True") || value.equals("1");
                digitalOutputs = high ? digitalOutputs | 1L << bit : digitalOutputs & ~(1L << bit);
            }
        }
    }

    static double[] parseList(String text) {
        String[] parts = text.split(",");
        double[] result = new double[parts.length];
        for (int i = 0; i < parts.length; i++) {
            result[i] = Double.parseDouble(parts[i].trim());
        }
        return result;
    }

    void sendState() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(bytes);
        synchronized (lock) {
            boolean powered = robotMode != MODE_POWER_OFF;
            data.writeLong(System.currentTimeMillis());
            data.writeByte(robotMode);
            data.writeByte(safetyMode);
            for (int i = 0; i < 6; i++) {
                data.writeByte(!powered ? JOINT_POWER_OFF : robotMode == MODE_RUNNING ? JOINT_RUNNING : JOINT_IDLE);
            }
            data.writeBoolean(real);
            data.writeBoolean(powered);
            data.writeBoolean(programRunning && !programPaused); // a paused program is not running
            data.writeBoolean(programPaused);
            data.writeBoolean(false);
            data.writeBoolean(false);
            data.writeBoolean(false);
            data.writeDouble(1.0);
            writeDoubles(data, q);
            writeDoubles(data, target == null ? q : target);
            writeDoubles(data, Kinematics.forward(q));
            writeDoubles(data, new double[6]);
            writeDoubles(data, new double[6]);
            data.write(new byte[] {0, 0});
            data.writeLong(0);
            data.writeLong(digitalOutputs);
            writeDoubles(data, new double[4]);
            writeDoubles(data, analogOutputs);
            data.writeUTF(programName);
        }
        sendPackage(ROBOT_STATE, bytes.toByteArray());
    }

    /** Sends the program's variable names (setup) or their values (update) as a program state message. */
    void sendVariables(int subtype) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(bytes);
        data.writeLong(programStart);
        data.writeByte(subtype);
        data.writeShort(0);
        synchronized (lock) {
            for (java.util.Map.Entry<String, Object> each : variables.entrySet()) {
                if (subtype == VARIABLES_SETUP) {
                    data.write((each.getKey() + "\n").getBytes(StandardCharsets.UTF_8));
                } else if (each.getValue() instanceof Boolean) {
                    data.writeByte(TYPE_BOOL);
                    data.writeBoolean((Boolean) each.getValue());
                    data.writeByte(0);
                } else {
                    data.writeByte(TYPE_FLOAT);
                    data.writeFloat((Float) each.getValue());
                    data.writeByte(0);
                }
            }
        }
        sendPackage(PROGRAM_STATE, bytes.toByteArray());
    }

    /**
     * Reports each Modbus signal the program added as connected, with the value last set (inputs read 0) and
     * its update frequency, and each unit with no failed connects: the stand-in answers for the units itself.
     */
    void sendModbusInfo() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(bytes);
        java.util.Set<String> units = new java.util.LinkedHashSet<String>();
        synchronized (lock) {
            data.writeInt(modbusSignals.size());
            for (java.util.Map.Entry<String, String[]> each : modbusSignals.entrySet()) {
                String[] signal = each.getValue();
                units.add(signal[0]);
                data.writeShort(each.getKey().length());
                data.write(each.getKey().getBytes(StandardCharsets.ISO_8859_1));
                data.writeShort((int) Double.parseDouble(signal[2]));
                data.writeShort(0);
                data.writeShort(0);
                data.writeByte(2);
                data.writeShort(0);
                data.writeShort(0);
                data.writeShort((int) (10 * Double.parseDouble(signal[1])));
            }
        }
        data.writeShort(units.size());
        for (String each : units) {
            data.writeShort(24);
            data.write(java.util.Arrays.copyOf(each.getBytes(StandardCharsets.ISO_8859_1), 16));
            data.writeShort(0);
            data.writeShort(0);
            data.writeShort(0);
        }
        sendPackage(MODBUS_INFO, bytes.toByteArray());
    }

    private static void writeDoubles(DataOutputStream data, double[] values) throws IOException {
        for (double each : values) {
            data.writeDouble(each);
        }
    }

    /** Joint limits of +-2 pi, speeds of pi rad/s and accelerations of 40 rad/s^2, and the default speeds. */
    private void sendConfiguration() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(bytes);
        for (double each : new double[] {-2 * Math.PI, 2 * Math.PI, Math.PI, 40}) {
            writeDoubles(data, new double[] {each, each, each, each, each, each});
        }
        writeDoubles(data, new double[] {1.05, 1.4, 0.25, 1.2, 0.1});
        sendPackage(CONFIGURATION_DATA, bytes.toByteArray());
    }

    /** Tells which node of the main program runs now (the label line "$ id "name"" it passed). */
    private void sendLabel(int id, String name) {
        try {
            ByteArrayOutputStream bytes = robotMessageHeader(PROGRAM_LABEL_THREADS);
            DataOutputStream data = new DataOutputStream(bytes);
            data.writeByte(1);
            data.writeInt(id);
            data.writeShort(0);
            byte[] text = name.getBytes(StandardCharsets.UTF_8);
            data.writeShort(text.length);
            data.write(text);
            sendPackage(ROBOT_MESSAGE, bytes.toByteArray());
        } catch (IOException e) {
            System.out.println("Label not sent: " + e.getMessage());
        }
    }

    /** Tells that the program paused at the breakpoint of the node with the given label. */
    private void sendBreakpointHit(int id) {
        try {
            ByteArrayOutputStream bytes = robotMessageHeader(BREAKPOINT_HIT);
            new DataOutputStream(bytes).writeInt(id);
            sendPackage(ROBOT_MESSAGE, bytes.toByteArray());
        } catch (IOException e) {
            System.out.println("Breakpoint hit not sent: " + e.getMessage());
        }
    }

    private void sendVersion() throws IOException {
        ByteArrayOutputStream bytes = robotMessageHeader(VERSION);
        DataOutputStream data = new DataOutputStream(bytes);
        byte[] name = "Stand-in controller".getBytes(StandardCharsets.UTF_8);
        data.writeByte(name.length);
        data.write(name);
        data.writeByte(1);
        data.writeByte(0);
        data.writeInt(0);
        data.writeInt(1);
        data.write("2026-01-01".getBytes(StandardCharsets.UTF_8));
        sendPackage(ROBOT_MESSAGE, bytes.toByteArray());
    }

    void sendText(String text) throws IOException {
        ByteArrayOutputStream bytes = robotMessageHeader(TEXT);
        bytes.write(text.getBytes(StandardCharsets.UTF_8));
        sendPackage(ROBOT_MESSAGE, bytes.toByteArray());
    }

    private void sendRuntimeException(int line, int column, String text) throws IOException {
        ByteArrayOutputStream bytes = robotMessageHeader(RUNTIME_EXCEPTION);
        DataOutputStream data = new DataOutputStream(bytes);
        data.writeInt(line);
        data.writeInt(column);
        data.write(text.getBytes(StandardCharsets.UTF_8));
        sendPackage(ROBOT_MESSAGE, bytes.toByteArray());
    }

    private static ByteArrayOutputStream robotMessageHeader(int robotMessageType) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(bytes);
        data.writeLong(System.currentTimeMillis());
        data.writeByte(-1);
        data.writeByte(robotMessageType);
        return bytes;
    }

    synchronized void sendPackage(int type, byte[] payload) throws IOException {
        DataOutputStream stream = out;
        if (stream != null) {
            stream.writeInt(payload.length);
            stream.writeByte(type);
            stream.write(payload);
            stream.flush();
        }
    }
}
