/*
 * Plain entity with a nullable id, a time string and an img string. The WordBeanDao registered in
 * DaoMaster and DaoSession stores it.
 */
package com.brabevel.photo.Bean.SQL;

/**
 * A word record; TIME is unique in its table.
 */
public class WordBean {

    private Long id;
    private String time;
    private String img;

    public WordBean(Long id, String time, String img) {
        this.id = id;
        this.time = time;
        this.img = img;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getImg() {
        return this.img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
