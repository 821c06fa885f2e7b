package c.b.c.d;

import android.text.TextUtils;

public class d_2 {
    public static boolean a(String s) {
        return TextUtils.isEmpty(s);
    }
}
