// Stand-in for the maker's permission library (not served by any registry): the result of a permission request.
package com.youyi.yypermissionlibrary.SDK;

public interface OnPerListener {
    void result(boolean granted, String msg);
}
