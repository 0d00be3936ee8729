/*
 * Empty type whose instances stand for the rows that LoadingViewBinder draws.
 */
package com.quasarix.wenantiqu.util.entity;

public class LoadingBean {//加载中，进度条
}
