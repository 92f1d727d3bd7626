/*
 * Single constant passed to YYSDK.isRightSign.
 */
package com.youyi.yyviewsdklibrary;

/**
 * Stand-in for the view library's signature names (the library is not served).
 */
public enum SignEnum {
    rensalia
}
