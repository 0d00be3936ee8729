/*
 * Empty type; each instance in the list becomes a footer row drawn by VipFootViewBinder.
 */
package com.quasarix.wenantiqu.util.entity;

public class VipFootEntity {
}
