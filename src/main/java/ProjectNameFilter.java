import java.io.File;
import java.io.FilenameFilter;

/**
 * Filter accepting file names that end with a given suffix
 */
class ProjectNameFilter implements FilenameFilter {
    private String m_suffix;

    /**
     * Sets the file name suffix to accept
     */
    ProjectNameFilter(String suffix) {
        m_suffix = suffix;

    }


    /**
     * @see java.io.FilenameFilter#accept
     */
    public boolean accept(File file, String name) {
        System.err.println("File name=" + name);
        if (name.endsWith(m_suffix))
            return true;
        return false;
    }
}
