/*
 * Empty package-private class with no members or behavior.
 */
package com.cyrovia.converter.manashive.tabbar;

class TabbarPlaceholder {

}
