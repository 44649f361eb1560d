/*
 * Writes each string as a line ending in a CR LF pair.
 */
package mc.model;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

class TextWriteUtil {
    private static byte [] new_line = {(byte)0x0d, (byte)0x0a};
    private DataOutputStream m_dout;

    TextWriteUtil(DataOutputStream dout) {
        m_dout = dout;
    }

    /**
     * writeBytes keeps only each char's low byte; an IOException is passed on unchecked, so the
     * save that called it fails.
     */
    void write(String s) {
        try {
            m_dout.writeBytes(s);
            m_dout.write(new_line);
        }
        catch(IOException ioe)
        { throw new UncheckedIOException(ioe); }
    }
}
