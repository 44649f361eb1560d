/**
 * Holds the single shared scale that dialogs and reports divide by for display and multiply input
 * by.
 */
class ConstantNumber{
	//scale between user-entered lengths and internal units
	static float INPUT_SCALE = 10f;
}
