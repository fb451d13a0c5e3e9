// Stand-in for the maker's picture chooser (com.brabevel.yychosesdk): one chosen picture.
package com.brabevel.yychosesdk.models.album.entity;

public class Photo {
    public String path;
}
