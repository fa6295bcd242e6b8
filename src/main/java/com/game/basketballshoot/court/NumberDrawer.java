/*
 * Draws non-negative integers as rows of digit sprites, where frameIds[d] is the sprite for digit
 * d. Each drawing method counts digits with countDigits, walks the decimal places with a
 * place/divisor pair and sends one draw per digit to Gbd.renderer. Align 0 grows right from x, 1
 * grows left from x starting with the last digit, and 2 centres on x. Negative numbers and unknown
 * align values draw nothing; the methods differ only in scaling and tint.
 */
package com.game.basketballshoot.court;

import com.rabbit.gbd.Gbd;

public final class NumberDrawer {
    /**
     * Capped at 8: any value of 10,000,000 or more counts as 8, and negatives count as 1, though
     * every caller skips negatives.
     */
    private static int countDigits(int value) {
        return value < 10 ? 1 : (value < 100 ? 2 : (value < 1000 ? 3 : (value < 10000 ? 4 : (value < 100000 ? 5 : (value < 1000000 ? 6 : (value < 10000000 ? 7 : 8))))));
    }

    public static final void drawNumber(int number, int x, int y, float scale, int[] frameIds) {
        // Fixed layer 6, spacing 50 and left alignment; scale applies only vertically, because
        // scaleX stays 1 and spacing stays 50.
        drawScaledNumber(number, x, y, 6, 50, 0, 1.0f, scale, 1.0f, 1.0f, frameIds);
    }

    /**
     * Tints red and green with blue fixed at 1, and stretches spacing by scaleX, truncated to
     * whole pixels: spacing 50 at scaleX 0.75 becomes 37.
     */
    public static final void drawScaledNumber(int number, int x, int y, int layerPriority, int digitSpacing, int align, float scaleX, float scaleY, float red, float green, int[] frameIds) {
        int digit;
        int place;
        if (number >= 0) {
            digitSpacing = (int) (((float) digitSpacing) * scaleX);
            int digits = countDigits(number);
            int drawX = x;
            switch (align) {
                case 0:
                    // place starts at 10^8 and drops one decade per missing digit, leaving place
                    // at 10^digits and divisor at 10^(digits-1); for 305 that is 1000 and 100,
                    // giving digits 3, 0, 5.
                    place = 100000000;
                    int divisor = 10000000;
                    for (int i = 0; i < 8 - digits; i++) {
                        place /= 10;
                        divisor = place / 10;
                    }
                    for (int i = 0; i < digits; i++) {
                        // The modulo strips higher digits, so for 9-digit numbers only the low 8
                        // are drawn, since place never exceeds 10^8.
                        digit = (number % place) / divisor;
                        place /= 10;
                        divisor = place / 10;
                        Gbd.renderer.drawTransformed(frameIds[digit], drawX, y, layerPriority, red, green, 1.0f, scaleX, scaleY, 0.0f, false);
                        drawX += digitSpacing;
                    }
                    return;
                case 1:
                    // Right alignment reads digits from the ones place upward and steps left, so x
                    // is where the last digit goes: 305 at spacing 50 draws 5 at x, 0 at x-50, 3
                    // at x-100.
                    place = 10;
                    divisor = 1;
                    for (int i = 0; i < digits; i++) {
                        digit = (number % place) / divisor;
                        place *= 10;
                        divisor = place / 10;
                        Gbd.renderer.drawTransformed(frameIds[digit], drawX, y, layerPriority, red, green, 1.0f, scaleX, scaleY, 0.0f, false);
                        drawX -= digitSpacing;
                    }
                    return;
                case 2:
                    place = 100000000;
                    divisor = 10000000;
                    for (int i = 0; i < 8 - digits; i++) {
                        place /= 10;
                        divisor = place / 10;
                    }
                    // Centring shifts left by half the span from first to last digit: 3 digits at
                    // spacing 50 start at x-50, so the middle digit lands on x.
                    drawX -= ((digits - 1) * digitSpacing) >> 1;
                    for (int i = 0; i < digits; i++) {
                        digit = (number % place) / divisor;
                        place /= 10;
                        divisor = place / 10;
                        Gbd.renderer.drawTransformed(frameIds[digit], drawX, y, layerPriority, red, green, 1.0f, scaleX, scaleY, 0.0f, false);
                        drawX += digitSpacing;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Same layout as drawScaledNumber; only the blue channel is tinted, and red and green stay 1.
     */
    public static final void drawTintedNumber(int number, int x, int y, int layerPriority, int digitSpacing, int align, float scaleX, float scaleY, float blue, int[] frameIds) {
        int digit;
        int place;
        if (number >= 0) {
            digitSpacing = (int) (((float) digitSpacing) * scaleX);
            int digits = countDigits(number);
            int drawX = x;
            switch (align) {
                case 0:
                    place = 100000000;
                    int divisor = 10000000;
                    for (int i = 0; i < 8 - digits; i++) {
                        place /= 10;
                        divisor = place / 10;
                    }
                    for (int i = 0; i < digits; i++) {
                        digit = (number % place) / divisor;
                        place /= 10;
                        divisor = place / 10;
                        Gbd.renderer.drawTransformed(frameIds[digit], drawX, y, layerPriority, 1.0f, 1.0f, blue, scaleX, scaleY, 0.0f, false);
                        drawX += digitSpacing;
                    }
                    return;
                case 1:
                    place = 10;
                    divisor = 1;
                    for (int i = 0; i < digits; i++) {
                        digit = (number % place) / divisor;
                        place *= 10;
                        divisor = place / 10;
                        Gbd.renderer.drawTransformed(frameIds[digit], drawX, y, layerPriority, 1.0f, 1.0f, blue, scaleX, scaleY, 0.0f, false);
                        drawX -= digitSpacing;
                    }
                    return;
                case 2:
                    place = 100000000;
                    divisor = 10000000;
                    for (int i = 0; i < 8 - digits; i++) {
                        place /= 10;
                        divisor = place / 10;
                    }
                    drawX -= ((digits - 1) * digitSpacing) >> 1;
                    for (int i = 0; i < digits; i++) {
                        digit = (number % place) / divisor;
                        place /= 10;
                        divisor = place / 10;
                        Gbd.renderer.drawTransformed(frameIds[digit], drawX, y, layerPriority, 1.0f, 1.0f, blue, scaleX, scaleY, 0.0f, false);
                        drawX += digitSpacing;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Unscaled and untinted: spacing is used as given and each digit goes through the plain draw
     * call.
     */
    public static final void drawNumberSimple(int number, int x, int y, int layer, int digitSpacing, int align, int[] frameIds) {
        int digit;
        int i;
        int currentX;
        // These starting values serve alignments 0 and 2; alignment 1 resets them to 10 and 1.
        int place = 100000000;
        int placeDivisor = 10000000;
        if (number >= 0) {
            int numDigits = countDigits(number);
            switch(align) {
                case 0:
                    for (i = 0; i < 8 - numDigits; i++) {
                        place /= 10;
                        placeDivisor = place / 10;
                    }
                    currentX = x;
                    for (i = 0; i < numDigits; i++) {
                        digit = (number % place) / placeDivisor;
                        place /= 10;
                        placeDivisor = place / 10;
                        Gbd.renderer.draw(frameIds[digit], currentX, y, layer);
                        currentX += digitSpacing;
                    }
                    break;
                case 1:
                    place = 10;
                    placeDivisor = 1;
                    currentX = x;
                    for (i = 0; i < numDigits; i++) {
                        digit = (number % place) / placeDivisor;
                        place *= 10;
                        placeDivisor = place / 10;
                        Gbd.renderer.draw(frameIds[digit], currentX, y, layer);
                        currentX -= digitSpacing;
                    }
                    break;
                case 2:
                    for (i = 0; i < 8 - numDigits; i++) {
                        place /= 10;
                        placeDivisor = place / 10;
                    }
                    currentX = x - (((numDigits - 1) * digitSpacing) >> 1);
                    for (i = 0; i < numDigits; i++) {
                        digit = (number % place) / placeDivisor;
                        place /= 10;
                        placeDivisor = place / 10;
                        Gbd.renderer.draw(frameIds[digit], currentX, y, layer);
                        currentX += digitSpacing;
                    }
                    break;
            }
        }
    }
}
