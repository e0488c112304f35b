package com.cynetor.focus.utils;

public class Cipher {

    // Undoes rotate() for the same key.
    public static String rotateBack(String in, int key) {
        // A key of 3 gives 23, and 3 + 23 = 26 returns each letter to itself.
        return rotate(in, 26 - key);
    }

    // Shifts every letter by key positions in its case's alphabet; other characters are kept.
    public static String rotate(String in, int key) {
        // Java's % keeps the sign, so a key of -3 gives -3 + 26 = 23; the sum stays positive and
        // the index stays in 0..25.
        key = (key % 26) + 26;
        StringBuilder builder = new StringBuilder();
        for (char c : in.toCharArray()) {
            if (Character.isLetter(c)) {
                if (Character.isUpperCase(c)) {
                    builder.append((char) ('A' + (c - 'A' + key) % 26));
                } else {
                    builder.append((char) ('a' + (c - 'a' + key) % 26));
                }
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
