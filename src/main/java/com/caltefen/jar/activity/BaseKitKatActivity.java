/*
 * Empty subclass of BaseKitKatFragmentActivity with no added behaviour.
 */
package com.caltefen.jar.activity;

public class BaseKitKatActivity extends BaseKitKatFragmentActivity{

}
