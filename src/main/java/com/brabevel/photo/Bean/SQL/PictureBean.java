/*
 * Plain entity for one PICTURE_BEAN row: a type label that groups pictures, and the image file
 * path.
 */
package com.brabevel.photo.Bean.SQL;

/**
 * A stored picture of one type.
 */
public class PictureBean {

    /**
     * Null before the insert; PictureBeanDao then sets it to the generated row id.
     */
    private Long id;
    private String type;
    /**
     * PictureBeanDao reads this field through getImgPath.
     */
    public String imgPath;

    public PictureBean(Long id, String type, String imgPath) {
        this.id = id;
        this.type = type;
        this.imgPath = imgPath;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImgPath() {
        return this.imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
