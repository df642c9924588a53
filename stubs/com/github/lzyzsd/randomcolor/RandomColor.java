// Stand-in for com.github.lzyzsd.randomcolor.RandomColor (RandomColor library, not served here):
// a random, fairly bright colour within the hue range of a named colour.
package com.github.lzyzsd.randomcolor;

import java.util.Random;

public class RandomColor {
    private final Random random = new Random();

    public RandomColor() {
    }

    /** A random colour (ARGB, opaque) whose hue lies in the range of the given colour. */
    public int randomColor(Color color) {
        float hue = color.minHue + random.nextFloat() * (color.maxHue - color.minHue);
        if (hue < 0) {
            hue += 360;
        }
        // Saturation and brightness kept in the middle-high band, so the colour reads well.
        float saturation = 0.55f + random.nextFloat() * 0.45f;
        float value = 0.6f + random.nextFloat() * 0.4f;
        return android.graphics.Color.HSVToColor(new float[]{hue, saturation, value});
    }

    /** Named colours and their hue ranges (degrees). */
    public enum Color {
        GREEN(63, 178),
        BLUE(179, 257);

        final float minHue;
        final float maxHue;

        Color(float minHue, float maxHue) {
            this.minHue = minHue;
            this.maxHue = maxHue;
        }
    }
}
