/*
 * Mutable holder for two strings, first and second, with plain getters and setters and no
 * validation.
 */
package app.util;

/**
 * 两个字符串封装的键值对
 */
public class StringPair {
    public String first;

    public String second;

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
