/*
 * Type of the position argument that ActivityHooks.onActivityCreate takes.
 */
package com.GalmeTix.Ewe;

/**
 * Where an add-on joins a screen's content layout; the app has none, so only NONE.
 */
public enum ContentPosition {
    NONE
}
