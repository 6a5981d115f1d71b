// Stand-in for the maker's photo-picker library (not served by any registry): a picked photo, as a file path.
package com.youyi.yychosesdk.models.album.entity;

public class Photo {
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
