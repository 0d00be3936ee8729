/*
 * Empty type with no fields or methods; an instance carries nothing beyond its class.
 */
package com.quasarix.wenantiqu.util.entity;

public class VipHeadEntity {
}
