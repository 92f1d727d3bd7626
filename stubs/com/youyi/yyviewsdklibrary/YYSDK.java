/*
 * One shared instance, and the argument is ignored.
 */
package com.youyi.yyviewsdklibrary;

/**
 * Stand-in for the view library's signature check. The maker's signing key can't be matched here,
 * so every check refuses.
 */
public class YYSDK {
    private static final YYSDK INSTANCE = new YYSDK();

    public static YYSDK getInstance() {
        return INSTANCE;
    }

    public boolean isRightSign(SignEnum signEnum) {
        return false;
    }
}
