package com.alrilia.ylx.bean;

/**
 * Reply of the old city list; nothing of it is read.
 */
public class Citys {
}
