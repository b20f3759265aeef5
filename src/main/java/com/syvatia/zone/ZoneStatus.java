/*
 * Zone states; ordinals go to clients, so order matters.
 */
package com.syvatia.zone;

public enum ZoneStatus {
    IDLE,
    SCANNING,
    COOLDOWN
}
