/*
 * Fixed list of ID-photo print sizes, each a display name plus width and height in millimetres.
 * IDCardFragment lists them in declaration order, and DataUtil saves the chosen one by its
 * constant name.
 */
package com.brabevel.photo.Card;

/**
 * ID-photo sizes, width and height in millimetres.
 */
public enum SizeEnum {
    /**
     * Order here is the row order on screen, because IDCardFragment indexes values() by row
     * position. Renaming a constant breaks a size already saved under the old name.
     */
    ONE_INCH("一寸", 25, 35),
    TWO_INCH("二寸", 35, 49),
    SMALL_ONE_INCH("小一寸", 22, 32),
    SMALL_TWO_INCH("小二寸", 35, 45),
    BIG_ONE_INCH("大一寸", 33, 48),
    BIG_TWO_INCH("大二寸", 35, 53);

    private final String name;
    private final int width;
    private final int height;

    SizeEnum(String name, int width, int height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    public String getName() {
        return name;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
