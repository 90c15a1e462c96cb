/*
 * Holds a name and an image URL in package-private fields without accessors.
 */
package com.app.haconvention.models;

public class Action {
    String name;
    String imageUrl;
}
