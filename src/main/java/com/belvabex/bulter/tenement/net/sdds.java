/*
 * Declares an empty public class with no fields or methods.
 */
package com.belvabex.bulter.tenement.net;

public class sdds {
}
