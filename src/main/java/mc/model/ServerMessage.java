/*
 * Prints prefixed server messages of three kinds, debug and exception to standard error and output
 * to standard out, each gated by its own flag.
 */
package mc.model;

class ServerMessage {
    /**
     * Static flags, so a setter affects every caller in the process; all start on.
     */
    private static boolean output_msg_mode = true;
    private static boolean debug_msg_mode = true;
    private static boolean exception_msg_mode = true;

    static void debugMsg(String s) {
	if (debug_msg_mode) System.err.println("PMJ Server Debug Msg: " + s);
    }
    static void outputMsg(String s) {
	if (output_msg_mode) System.out.println("PMJ Server Output Msg: " + s);
    }
    static void exceptionMsg(String s) {
	if (exception_msg_mode) System.err.println("PMJ Server Exception Msg: " + s);
    }
    static void setOutputMsgMode(boolean b) {
	output_msg_mode = b;
    }
    static void setDebugMsgMode(boolean b) {
	debug_msg_mode = b;
    }
    static void setExceptionMsgMode(boolean b) {
	exception_msg_mode = b;
    }
}
