/*
 * Writes each string as a line ending in a CR LF pair.
 */
package mc.model;

import java.io.DataOutputStream;
import java.io.IOException;

class TextWriteUtil {
    private static byte [] new_line = {(byte)0x0d, (byte)0x0a};
    private DataOutputStream m_dout;

    TextWriteUtil(DataOutputStream dout) {
        m_dout = dout;
    }

    /**
     * writeBytes keeps only each char's low byte; IOExceptions are dropped, so a failed write is
     * silent.
     */
    void write(String s) {
        try {
            m_dout.writeBytes(s);
            m_dout.write(new_line);
        }
        catch(IOException ioe)
        { }
    }
}
