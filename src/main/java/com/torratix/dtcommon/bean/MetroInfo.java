/*
 * Read-only pair of strings, a name and a line, both getter-only.
 */
package com.torratix.dtcommon.bean;

public class MetroInfo {
    private String name;
    private String line;

    public String getName() {
        return name;
    }

    public String getLine() {
        return line;
    }
}
