/*
 * Stand-in for the EasyAdapter library's exception: thrown when a view type has no holder class
 * or layout.
 */
package me.prinevio.easyadapterlib;

public class EasyAdapterException extends Exception {
    public EasyAdapterException(String message) {
        super(message);
    }
}
