/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.braberel.view.photos.imageLoader;

public class ListImageDirPopupWindow
{
}
