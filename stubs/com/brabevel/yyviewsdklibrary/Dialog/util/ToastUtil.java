// Stand-in for the maker's view library (com.brabevel.yyviewsdklibrary): success and error toasts.
package com.brabevel.yyviewsdklibrary.Dialog.util;

import com.brabevel.yyviewsdklibrary.YYSDK;

public class ToastUtil {
    public static void success(String text) {
        YYSDK.toast(YYSDK.YToastEnum.success, text);
    }

    public static void err(String text) {
        YYSDK.toast(YYSDK.YToastEnum.err, text);
    }
}
