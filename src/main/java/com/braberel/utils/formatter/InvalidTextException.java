/*
 * Checked exception with no fields, messages or constructors of its own beyond the default.
 */
package com.braberel.utils.formatter;

public class InvalidTextException extends Exception {

}
