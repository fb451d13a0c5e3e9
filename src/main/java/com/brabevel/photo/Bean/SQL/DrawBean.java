/*
 * Plain entity for one DRAW_BEAN row. DrawBeanDao builds it from a cursor and reads it back
 * through the getters when binding statements.
 */
package com.brabevel.photo.Bean.SQL;

/**
 * One saved photo of the history, deleted by its drawID.
 */
public class DrawBean {

    /**
     * Null until the row is inserted; DrawBeanDao then sets it to the new row id. A null id lets
     * SQLite assign the next AUTOINCREMENT value.
     */
    private Long id;
    private String drawID;
    private String imgPath;
    private String srcPath;

    public DrawBean(Long id, String drawID, String imgPath, String srcPath) {
        this.id = id;
        this.drawID = drawID;
        this.imgPath = imgPath;
        this.srcPath = srcPath;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDrawID() {
        return this.drawID;
    }

    public void setDrawID(String drawID) {
        this.drawID = drawID;
    }

    public String getImgPath() {
        return this.imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getSrcPath() {
        return this.srcPath;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }
}
