/*
 * Accepts every name ending with the project text-file suffix constant, in any directory.
 */
import java.io.File;
import java.io.FilenameFilter;

class FloorFilenameFilter implements FilenameFilter {

    public boolean accept(File dir, String name) {
        return name.endsWith( ConstantString.TEXT_FILE_POSFIX );
    }
}
