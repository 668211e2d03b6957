/*
 * Declares an empty class with no fields or methods.
 */
package com.cyrovia.converter.manashive.tabbar;

class Placeholder {
}
