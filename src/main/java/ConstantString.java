//store something string constant
class ConstantString {
  static String UNTITLED = "Untitled";
  static String TEXT_FILE_POSFIX = ".flr";
  /**
   * Both product names end in two spaces, so appended text starts after a gap.
   */
  static String PRODUCT_NAME = "FloorEstimate Pro  ";
  static String VIEWERPRODUCT_NAME = "FloorEstimate Viewer  ";
  static String VERSION = "2.1";
  
 
}
