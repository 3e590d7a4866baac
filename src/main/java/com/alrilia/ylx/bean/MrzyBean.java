/*
 * Declares no members of its own, so it behaves exactly as LoginBean does.
 */
package com.alrilia.ylx.bean;

public class MrzyBean extends LoginBean{

}
