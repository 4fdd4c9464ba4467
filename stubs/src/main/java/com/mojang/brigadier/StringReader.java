// Stand-in for Brigadier's StringReader: a cursor over a command line that reads words, quoted strings and floats.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public boolean canRead() {
        return cursor < string.length();
    }

    public char peek() {
        return string.charAt(cursor);
    }

    public char read() {
        return string.charAt(cursor++);
    }

    public void skip() {
        cursor++;
    }

    public String getRemaining() {
        return string.substring(cursor);
    }

    /** The text from the cursor up to the next space (or the end), without moving the cursor. */
    public String peekWord() {
        int end = string.indexOf(' ', cursor);
        return string.substring(cursor, end < 0 ? string.length() : end);
    }

    public static boolean isAllowedInUnquotedString(char c) {
        return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z'
                || c == '_' || c == '-' || c == '.' || c == '+';
    }

    public String readUnquotedString() {
        int start = cursor;
        while (canRead() && isAllowedInUnquotedString(peek())) {
            skip();
        }
        return string.substring(start, cursor);
    }

    /** Reads text between double quotes; inside, \" and \\ are the only escapes. */
    public String readQuotedString() throws CommandSyntaxException {
        if (!canRead() || peek() != '"') {
            throw new CommandSyntaxException("Expected quote to start a string", this);
        }
        skip();
        StringBuilder result = new StringBuilder();
        boolean escaped = false;
        while (canRead()) {
            char c = read();
            if (escaped) {
                if (c != '"' && c != '\\') {
                    cursor--;
                    throw new CommandSyntaxException("Invalid escape sequence '\\" + c + "' in quoted string", this);
                }
                result.append(c);
                escaped = false;
            } else if (c == '\\') {
                escaped = true;
            } else if (c == '"') {
                return result.toString();
            } else {
                result.append(c);
            }
        }
        throw new CommandSyntaxException("Unclosed quoted string", this);
    }

    /** A "quoted string" or a non-empty unquoted word. */
    public String readString() throws CommandSyntaxException {
        // Only a double quote starts a quoted string here; Brigadier's readString also accepts a
        // single quote and reads until the matching quote character.
        if (canRead() && peek() == '"') {
            return readQuotedString();
        }
        String word = readUnquotedString();
        // An empty unquoted word throws here, whereas Brigadier's readString returns an empty
        // string for it.
        if (word.isEmpty()) {
            throw new CommandSyntaxException("Expected string", this);
        }
        return word;
    }

    public float readFloat() throws CommandSyntaxException {
        int start = cursor;
        while (canRead() && (peek() >= '0' && peek() <= '9' || peek() == '.' || peek() == '-')) {
            skip();
        }
        String number = string.substring(start, cursor);
        if (number.isEmpty()) {
            throw new CommandSyntaxException("Expected float", this);
        }
        try {
            return Float.parseFloat(number);
        } catch (NumberFormatException e) {
            cursor = start;
            throw new CommandSyntaxException("Invalid float '" + number + "'", this);
        }
    }
}
