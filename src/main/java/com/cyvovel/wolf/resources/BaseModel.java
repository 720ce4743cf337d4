/*
 * Empty base type for models, with DefaultModel as its empty subclass.
 */
package com.cyvovel.wolf.resources;

public class BaseModel {
    public static class DefaultModel extends BaseModel { }
}
