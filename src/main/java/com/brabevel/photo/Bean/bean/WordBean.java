/*
 * Declares WordBean in the bean package as an empty class with no members.
 */
package com.brabevel.photo.Bean.bean;

public class WordBean {
}
