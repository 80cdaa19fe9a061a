package app.archive;

import java.util.Random;

public final class RandomStringGenerator {
    public static String generate() {
        Random random = new Random();
        StringBuilder char_numStr = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            int nextInt = random.nextInt(3);
            switch (nextInt) {
                case 0:
                    char_numStr.append(String.valueOf((char) (Math.round(Math.random() * 25 + 65))));
                    break;
                case 1:
                    char_numStr.append(String.valueOf((char) (Math.round(Math.random() * 25 + 97))));
                    break;
                case 2:
                    char_numStr.append(String.valueOf(new Random().nextInt(10)));
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + nextInt);
            }
        }
        return char_numStr.toString();
    }
}
