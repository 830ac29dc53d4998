// Stand-in for DataDroid's DataException (DataDroid is not served by any registry here).
package com.foxykeep.datadroid.exception;

/**
 * Thrown by an operation when its request fails.
 */
public class DataException extends Exception {
}
