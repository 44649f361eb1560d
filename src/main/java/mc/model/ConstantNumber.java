/*
 * INPUT_SCALE divides scaled sizes when Closet draws its dimensions.
 */
package mc.model;

    class ConstantNumber {
            static float INPUT_SCALE = 10.0f;
    }
