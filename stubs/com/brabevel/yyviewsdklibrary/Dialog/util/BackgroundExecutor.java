// Stand-in for the maker's view library (com.brabevel.yyviewsdklibrary): runs work off the main thread.
package com.brabevel.yyviewsdklibrary.Dialog.util;

public class BackgroundExecutor {
    public static void execute(Runnable runnable) {
        new Thread(runnable).start();
    }
}
