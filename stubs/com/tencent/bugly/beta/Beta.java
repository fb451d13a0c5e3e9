// Stand-in for Tencent's update service (com.tencent.bugly.beta), whose client talks to its maker's
// update server, which no machine here may reach: with no update server this is the newest version.
package com.tencent.bugly.beta;

import com.brabevel.yyviewsdklibrary.YYSDK;

public class Beta {
    public static void checkUpgrade() {
        YYSDK.toast(YYSDK.YToastEnum.success, "当前已是最新版本");
    }
}
