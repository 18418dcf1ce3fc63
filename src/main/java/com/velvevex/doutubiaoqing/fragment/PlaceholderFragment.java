/*
 * Declares an empty class with no fields or methods.
 */
package com.velvevex.doutubiaoqing.fragment;

public class PlaceholderFragment {}
