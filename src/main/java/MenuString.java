/**
 * Holds display text as public static strings: a short label for each entry and, for many entries,
 * a companion field ending in _H with a one-sentence description of that entry. Entries are
 * grouped under a title constant (Project, Edit, View, Insert, Estimate, Account, Statistics,
 * Help) followed by its items. The fields are not final, so any code that can reach the class can
 * reassign a label at run time.
 */
public class MenuString {

    /**
     * Project group: file handling entries, from creating and opening a project through saving,
     * deleting, printing and exiting.
     */
    public static String PROJECT = "Project";
    public static String PROJECT_NEW = "New";
    public static String PROJECT_NEW_H = "Create a new project file.";
    public static String PROJECT_OPEN = "Open";
    public static String PROJECT_OPEN_H = "Open an existing project file.";
    public static String PROJECT_SAVE = "Save";
    public static String PROJECT_SAVE_H = "Save current project file.";
    public static String PROJECT_SAVE_AS = "Save As...";
    public static String PROJECT_SAVE_AS_H = "Save current project as another file name.";
    public static String PROJECT_DELETE = "Delete";
    public static String PROJECT_DELETE_H = "Delete current project file.";
    public static String PROJECT_INFO = "Project Info";
    public static String PROJECT_INFO_H = "Display and configure current project related information.";
	/**
	 * Project search entry; its description reads almost the same as its label.
	 */
	public static String SEARCH_FLR_FILE = "Search Projects";
	public static String SEARCH_FLR_FILE_H = "Search Project Files";
    /**
     * The import and export entries have no _H description.
     */
    public static String PROJECT_IMPORT_FILE = "Import From File";
    public static String PROJECT_EXPORT_FILE = "Export To File";
    public static String PROJECT_PRINT = "Print";
    public static String PROJECT_PRINT_H = "Print current project window.";
    public static String PROJECT_EXIT = "Exit";
    public static String PROJECT_EXIT_H = "Exit the software.";

    /**
     * Edit group: arranging the layout, rotating, resizing and relabelling, changing floor
     * dimensions, and acting on selected floor entities.
     */
    public static String EDIT = "Edit";
    public static String EDIT_MOVE_LAYOUT = "Arrange Floor Layout";
    public static String EDIT_MOVE_LAYOUT_H =
	"Arrange floor plan layout.";
	/**
	 * Both fields of the resize entry hold the same text.
	 */
	public static String EDIT_ROTATE = "Rotate Direction";
	public static String EDIT_ROTATE_H = "Rotate floor object direction";
	public static String EDIT_RESIZE = "Change Size, Label and Seam";
	public static String EDIT_RESIZE_H = "Change Size, Label and Seam";
    public static String EDIT_CHANGE_LAYOUT = "Change Floor Dimension";
    public static String EDIT_CHANGE_LAYOUT_H =
	"Change floor area dimension.";
    public static String EDIT_SELECT = "Select";
    public static String EDIT_SELECT_H =
	"Select one or more floor entities.";
    public static String EDIT_SELECT_ALL = "Select All";
    public static String EDIT_SELECT_ALL_H =
	"Select all floor entities in a floor plan.";
    /**
     * The delete, activate and deactivate labels are declared together, ahead of their three
     * descriptions, which follow in the same order.
     */
    public static String EDIT_DELETE = "Delete";
    public static String EDIT_ACTIVATE = "Activate";
    public static String EDIT_DEACTIVATE = "Deactivate";
    public static String EDIT_DELETE_H =
	"Delete selected floor entities.";
    public static String EDIT_ACTIVATE_H =
	"Activate selected floor entities.";
    public static String EDIT_DEACTIVATE_H =
	"Deactivate selected floor entities.";
    /**
     * The dimension scale entry has no _H description.
     */
    public static String EDIT_DIMENSION_SCALE = "Set Dimension Scale";

    /**
     * View group: display toggles for labels, dimensions and cut links, plus an estimate entry.
     */
    public static String VIEW = "View";
    public static String VIEW_LABEL = "Labeling";
	public static String VIEW_DIMENSION = "Dimensions";
    public static String VIEW_DRAW_LINK = "Cut Link";
    public static String VIEW_MATERIAL_CUT = "Estimate";
    public static String VIEW_LABEL_H =
	"Toggle floor entity label display.";
	public static String VIEW_DIMENSION_H =
	"Toggle floor entity dimension display.";
    public static String VIEW_DRAW_LINK_H =
	"Toggle material cut link display.";
    /**
     * This description repeats its label word for word.
     */
    public static String VIEW_MATERIAL_CUT_H = "Estimate";

    /**
     * Insert group: one entry for each kind of floor entity that can be added, each with a
     * description naming what it inserts.
     */
    public static String INSERT = "Insert";
    public static String INSERT_MAIN_FLOOR = "Floor Area";
    public static String INSERT_HALLWAY = "Hallway";
    public static String INSERT_ROOM = "Room";
    public static String INSERT_CLOSET = "Closet";
    public static String INSERT_STAIRWAY = "Stairway";
    public static String INSERT_LANDING = "Landing";
    public static String INSERT_MAIN_FLOOR_H =
	"Insert a free-drawing floor area into floor plan.";
    public static String INSERT_HALLWAY_H =
	"Insert a hallway into floor plan.";
    public static String INSERT_ROOM_H =
	"Insert a room into floor plan.";
    public static String INSERT_CLOSET_H =
	"Insert a closet into floor plan.";
    public static String INSERT_STAIRWAY_H =
	"Insert a stairway into floor plan.";
    public static String INSERT_LANDING_H =
	"Insert a landing into floor plan.";

    /**
     * Estimate group: three cut directions (automatic, horizontal, vertical) with descriptions,
     * then area, cost and option entries.
     */
    public static String ESTIMATE = "Estimate";
    public static String ESTIMATE_LAYOUT = "Material Cut Layout";
    public static String ESTIMATE_AUTOMATIC = "Automatic";
    public static String ESTIMATE_HORIZONTAL = "Horizontal";
    public static String ESTIMATE_VERTICAL = "Vertical";
    public static String ESTIMATE_AUTOMATIC_H =
	"Estimate optimal material cut with minimum waste.";
    public static String ESTIMATE_HORIZONTAL_H =
	"Estimate material cut in horizontal direction.";
    public static String ESTIMATE_VERTICAL_H =
	"Estimate material cut in vertical direction.";
    /**
     * These three entries have no _H description; ESTIMATE_AREA holds the same text as
     * INSERT_MAIN_FLOOR.
     */
    public static String ESTIMATE_AREA = "Floor Area";
    public static String ESTIMATE_COST = "Cost List";
    public static String ESTIMATE_COST_VAR = "Cost Variables";
    /**
     * Options entry; its description covers seam control and material width.
     */
    public static String ESTIMATE_LAYOUT_OPTION = "Options";
    public static String ESTIMATE_LAYOUT_OPTION_H =
	"Change seam control, material width options";

    /**
     * The Account and Statistics groups each hold a title and a single entry, none with a
     * description.
     */
    public static String ACCOUNT = "Account";
    public static String ACCOUNT_INFO = "Account Info";

    public static String STATISTICS = "Statistics";
    public static String STATISTICS_RESULT = "Result";

    /**
     * Help group: index, agreement, license key, four web-page entries and an about entry.
     */
    public static String HELP = "Help";
    public static String HELP_INDEX_CONTENT = "Index and Contents";
    public static String HELP_READ_ME = "Software Agreement";
    public static String HELP_LICENSE_KEY = "License Key";
	/**
	 * Each of the four web-page entries pairs a label with a description of the page it names.
	 */
	public static String HELP_WEB_SITE = "Launch Web Site";
	public static String HELP_WEB_SITE_H = "Launch browser to product web site";
	public static String HELP_FAQ = "Frequently Asked Questions";
	public static String HELP_FAQ_H = "Frequently Asked Questions web page";
	public static String HELP_AQO = "Ask Questions Online";
	public static String HELP_AQO_H = "Ask questions online web page";
	public static String HELP_PFP = "Purchase FloorEstimate Pro";
	public static String HELP_PFP_H = "Purchase FloorEstimate Pro web page";
    /**
     * Descriptions for the agreement and license key entries, declared after the web-page entries.
     */
    public static String HELP_READ_ME_H =
	"Read installation guide, release notes, license agreement";
    public static String HELP_LICENSE_KEY_H =
	"Install or read license key";
    /**
     * About entry, with no _H description.
     */
    public static String HELP_ABOUT_SOFTWARE =
	"About FloorEstimate Pro";
}
