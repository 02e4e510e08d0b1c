/*
 * Declares a public class in this package with no members.
 */
package com.caltefen.ydgjapp.method;

public class ShopManageInterFace {

}
