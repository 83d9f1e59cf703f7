/*
 * Enum type with no constants, so a variable of it can only be null.
 */
package com.miretor.gomeet.rfidapi;

public enum macAccessError {
}
