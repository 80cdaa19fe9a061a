/*
 * Builds a 16-character string in which each character is drawn, with equal chance per kind, as an
 * uppercase ASCII letter, a lowercase ASCII letter or a digit.
 */
package app.archive;

import java.util.Random;

public final class RandomStringGenerator {
    public static String generate() {
        Random random = new Random();
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            int nextInt = random.nextInt(3);
            switch (nextInt) {
                case 0:
                    // Math.round(r * 25 + 65) ranges over 65..90, which is 'A'..'Z'; e.g. r = 0.5
                    // gives 77.5, rounding to 78, 'N'. Rounding gives 'A' and 'Z' half the chance
                    // of the other letters.
                    result.append(String.valueOf((char) (Math.round(Math.random() * 25 + 65))));
                    break;
                case 1:
                    // The same mapping starting at 97 yields 'a'..'z'.
                    result.append(String.valueOf((char) (Math.round(Math.random() * 25 + 97))));
                    break;
                case 2:
                    result.append(String.valueOf(new Random().nextInt(10)));
                    break;
                // Unreachable, since nextInt(3) returns only 0, 1 or 2.
                default:
                    throw new IllegalStateException("Unexpected value: " + nextInt);
            }
        }
        return result.toString();
    }
}
