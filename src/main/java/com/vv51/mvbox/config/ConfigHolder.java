package com.vv51.mvbox.config;

/**
 * Declares no members.
 */
class ConfigHolder {
}
