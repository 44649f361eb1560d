/*
 * Opens a fixed question page in the system browser, through BrowserControl's static displayURL,
 * whenever the action fires.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CmdAqoSite implements ActionListener {

    private GlobalEnv m_global_env;
    BrowserControl m_bctr;

    CmdAqoSite(GlobalEnv global_env) {
        m_global_env = global_env;
        m_bctr = new BrowserControl();
    }

    public void actionPerformed(ActionEvent e) {
        BrowserControl.displayURL("http://vendor.example/question.htm");
    }

}
