/*
 * Eagerly created singleton with a private constructor; getInstance always returns the one object
 * built when the class is initialized.
 */
package com.vv51.mvbox.module;

/**
 * Process-wide holder of the module objects; pages fetch it once when they open.
 */
public class ModuleManager {
    private static final ModuleManager instance = new ModuleManager();

    private ModuleManager() {
    }

    public static ModuleManager getInstance() {
        return instance;
    }
}
