/*
 * Opens a URL in an external browser by starting an operating-system command, and
 * isWindowsPlatform picks which commands to use from the os.name property. On Windows it tries the
 * rundll32 file-protocol handler, then an iexplore start command, then the handler with a fixed
 * address. It moves to the next command only when exec throws IOException. On other systems it
 * runs a start/netscape command, waits for it, and on a nonzero exit, or when there is no start
 * command, runs netscape directly with the URL. Failures are only printed to standard error;
 * nothing is returned or thrown.
 */
import java.io.IOException;

class BrowserControl
{
    private final static String WIN_ID = "Windows";
    private final static String WIN_PATH = "rundll32";
    private final static String WIN_FLAG = "url.dll,FileProtocolHandler";
    private final static String UNIX_PATH = "netscape";
    private final static String UNIX_FLAG = "-remote openURL";
    private final static String CMDSTART_IEXPLORE = "cmd /c start /B iexplore ";
    private final static String CMDSTART_NETSCAPE = "cmd /c start /B netscape ";
    private final static String START_IEXPLORE = "start COMMAND /B /MIN iexplore ";
    private final static String START_NETSCAPE = "start /B netscape "; 
    /**
     * Display a url in the system browser.
     *
     * @param url the url to display.
     */
    public static void displayURL(String url)
    {
	    boolean windows = isWindowsPlatform();
	    String cmd = null;
        if (windows)
        {
            try
            {
            	// exec(String) splits the command on whitespace, so a URL that contains spaces
            	// turns into several arguments.
            	cmd = WIN_PATH + " " + WIN_FLAG + " " + url + "#";
                System.err.println("command=" + cmd);
                Runtime.getRuntime().exec(cmd);
                System.err.println("after running command=" + cmd);
            }
            catch (IOException x)
            {
                try
                {
                	// Reached only when the first exec throws; a process that starts and then
                	// fails does not lead here.
                	cmd = CMDSTART_IEXPLORE + url;
                    System.err.println("command=" + cmd);
                    Runtime.getRuntime().exec(cmd);
                    System.err.println("after running command=" + cmd);
                }
                catch (IOException y)
                {
                    try
                    {
                        // This last Windows fallback ignores the requested URL and opens a fixed
                        // address instead.
                        Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler http://www.vendor.example");
                    } catch (IOException e)
                    {
	                    System.err.println("Could not invoke browser, command=" + cmd);
                        System.err.println("Caught: " + e);
                    }
                }
            }
         } else
         {
             try
             {
            	 cmd = START_NETSCAPE + url;
            	 Process p = Runtime.getRuntime().exec(cmd);
                 try
                 {
                     // waitFor blocks the caller until the start command exits, and its exit code
                     // decides whether the direct netscape command is tried.
                     int exitCode = p.waitFor();
                     if (exitCode != 0)
                     {
                    	 cmd = UNIX_PATH + " "  + url;
                         Runtime.getRuntime().exec(cmd);
                     }
                 } catch (InterruptedException x)
                 {
	                System.err.println("Error bringing up browser, cmd='" +
	                                   cmd + "'");
                    System.err.println("Caught: " + x);
                }
            } catch (IOException x)
            {
                // No start command on this system: run netscape directly with the URL.
                try
                {
                    cmd = UNIX_PATH + " "  + url;
                    Runtime.getRuntime().exec(cmd);
                } catch (IOException y)
                {
                    System.err.println("Could not invoke browser, command=" + cmd);
                    System.err.println("Caught: " + y);
                }
            }
        }
       
    }

    public static boolean isWindowsPlatform()
    {
        String os = System.getProperty("os.name");
        System.err.println("os name is: " + os);
        boolean retVal = false;

        // A null os.name gives false; otherwise the name must begin with "Windows" or "windows",
        // so "WINDOWS" would not match.
        if ((os != null) && ((os.startsWith(WIN_ID) ||
                             os.startsWith("windows"))))
        {
            retVal = true;
        }
        return retVal;
    }
}
