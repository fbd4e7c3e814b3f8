/*
 * Holds a settings entry's index, name and enabled flag, which start at -1, empty and false. It
 * also holds public static key strings that any code may reassign.
 */
package com.vv51.mvbox.module;

public class AppSettings
{
    private int id = -1;
    private boolean isEnabled = false;
    private String name = "";
    public static String versionKey = "version";
    public static String userIdKey = "userID";
    public static String showNavKey = "show_nav";

    /**
     * The index is kept in the id field, so getIndex returns -1 until setIndex runs.
     */
    public int getIndex() {
        return this.id;
    }

    public void setIndex(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public String getName() {
        return this.name;
    }

    public boolean isEnabled() {
        return this.isEnabled;
    }
}
