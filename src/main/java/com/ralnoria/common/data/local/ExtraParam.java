/*
 * Shared string keys, each equal to its own lowercase name, so the code that writes a value and
 * the code that reads it agree by using the same constant.
 */
package com.ralnoria.common.data.local;

public class ExtraParam {
    public static final String TYPE = "type";
    /**
     * Numbered keys such as type2, id2 and object2 are separate entries beside their unnumbered
     * pairs.
     */
    public static final String TYPE2 = "type2";
    public static final String TITLE = "title";
    public static final String CODE = "code";
    public static final String URL = "url";
    public static final String POSITION = "position";
    public static final String OBJECT = "object";
    public static final String OBJECT2 = "object2";
    public static final String LIST = "list";
    public static final String ID = "id";
    public static final String ID2 = "id2";
    public static final String NAME = "name";
    public static final String PHONE = "phone";
    public static final String IS = "is";
    public static final String JSON = "json";
    public static final String CONTENT = "content";
    public static final String REASON = "reason";
}
