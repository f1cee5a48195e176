/*
 * The kind of JSON value a message field must hold (see FormatValidation).
 */
package com.brirara.threeds.android;

enum ResponseFieldType {
    STRING,
    UUID,
    NUMBER,
    BOOLEAN,
    ARRAY,
    OBJECT,
    COMPLEX
}
