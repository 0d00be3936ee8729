/*
 * Empty type; a LoadingEndBean in the list is drawn by LoadingEndViewBinder.
 */
package com.quasarix.wenantiqu.util.entity;

public class LoadingEndBean {
}
