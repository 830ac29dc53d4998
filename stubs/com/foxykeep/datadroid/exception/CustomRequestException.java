// Stand-in for DataDroid's CustomRequestException (DataDroid is not served by any registry here).
package com.foxykeep.datadroid.exception;

/**
 * Thrown by an operation when its request fails.
 */
public class CustomRequestException extends Exception {
}
