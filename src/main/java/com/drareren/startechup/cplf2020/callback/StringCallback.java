/*
 * Single-method listener that hands one String value to its implementer.
 */
package com.drareren.startechup.cplf2020.callback;

public interface StringCallback {
    void onResult(String value);
}
