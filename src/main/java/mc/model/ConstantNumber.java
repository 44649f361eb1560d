/*
 * INPUT_SCALE: stored lengths are this many times the lengths shown to the user, so the
 * entities, the project info and the layout report divide by it for display.
 */
package mc.model;

    class ConstantNumber {
            static float INPUT_SCALE = 10.0f;
    }
