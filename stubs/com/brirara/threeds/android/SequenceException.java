/*
 * Stand-in for the renamed 3-D Secure SDK's failure of the ACS counter check (not in the repository):
 * a challenge response out of sequence.
 */
package com.brirara.threeds.android;

final class SequenceException extends RuntimeException {
    SequenceException() {
        super("The ACS counter is out of sequence");
    }
}
